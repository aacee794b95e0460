package ca.mcgill.mcb.bias.datasources;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.datasources.parsers.AddMouseGenome;
import ca.mcgill.mcb.bias.datasources.parsers.AddYeastGenome;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** C6, C7: the genome loaders, run from their mains on the "default" connection. */
public class GenomeLoadersTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void setUp() throws Exception {
		SchemaDb.fresh("bias_test_i4_genome");
		SchemaDb.q.query("INSERT INTO SPECIES VALUES (2092000003,'Mus musculus','C57BL/6',1,NULL),(2092000000,'Yeast','S288C',1,NULL)");
	}

	/** C6: one CHROMOSOME row per chr*.fa file and its sequence in a fragment; other files are skipped. */
	@Test
	public void mouseChromosomes() throws Exception {
		File dir = tmp.newFolder("mouse");
		File chr1 = SchemaDb.file(dir, "chr1.fa", ">chr1\nACGTACGTAC\nGGGGCCCCAA\nTT\n");
		File chrX = SchemaDb.file(dir, "chrX.fa.masked", ">chrX\nNNNNacgt\n");
		File other = SchemaDb.file(dir, "notes.txt", ">chr9\nAAAA\n");
		SchemaDb.out(() -> AddMouseGenome.main(new String[] {chr1.getPath(), chrX.getPath(), other.getPath()}));
		assertEquals("1,X", SchemaDb.value("SELECT GROUP_CONCAT(NAME ORDER BY CHROMOSOME_ID) FROM CHROMOSOME WHERE SPECIES_ID=2092000003"));
		assertEquals("0-22:ACGTACGTACGGGGCCCCAATT",
				SchemaDb.value("SELECT CONCAT(STARTING_POSITION,'-',ENDING_POSITION,':',F.SEQUENCE) FROM CHROMOSOME_FRAGMENT F JOIN CHROMOSOME C USING (CHROMOSOME_ID) WHERE C.NAME='1'"));
		assertEquals("2", SchemaDb.value("SELECT COUNT(*) FROM CHROMOSOME_FRAGMENT"));
	}

	/** C7: a chromosome (.fsa), proteins with their genes (.fasta), then ORF annotations (orf_trans.fasta). */
	@Test
	public void yeastGenome() throws Exception {
		File dir = tmp.newFolder("yeast");
		File fsa = SchemaDb.file(dir, "chr01.fsa",
				">ref|NC_001133| [org=Saccharomyces cerevisiae] [strain=S288C] [moltype=genomic] [chromosome=I]\nCCACACCACA\nCCCACACAC\n");
		File prot = SchemaDb.file(dir, "proteins.fasta",
				">sp|P1|Q1 TFC3 x\nMVLTIYPDEL\nVQIVSDK\n\n>sp|P2|Q2 EFB1 y\nMASTDFSK\n");
		File orfs = SchemaDb.file(dir, "orf_trans.fasta",
				">ORFP:YAL001C TFC3 SGDID:S0000001, Chr I from 151006-147594,151166-151097, reverse complement\nMVLTIYPDEL\nVQIVSDK\n"
				+ ">ORFP:YAL003W EFB1 SGDID:S0000003, Chr I from 142174-143160\nMASTDFSK\n");
		String out = SchemaDb.out(() -> AddYeastGenome.main(new String[] {fsa.getPath(), prot.getPath(), orfs.getPath()}));
		assertEquals("I|S288C|NC_001133 S288C|CCACACCACACCCACACAC", SchemaDb.value(
				"SELECT CONCAT_WS('|',C.NAME,S.VARIANT,C.SOURCE,C.SEQUENCE) FROM CHROMOSOME C JOIN SPECIES S USING (SPECIES_ID) WHERE C.SPECIES_ID=2092000000"));
		assertEquals("EFB1:MASTDFSK,TFC3:MVLTIYPDELVQIVSDK", SchemaDb.value(
				"SELECT GROUP_CONCAT(CONCAT(G.NAME,':',T.AA_SEQUENCE) ORDER BY G.NAME) FROM TRANSLATION T JOIN GENE G USING (GENE_ID) WHERE G.SPECIES_ID=2092000000"));
		assertEquals("151097-151166,142174-143160", SchemaDb.value(
				"SELECT GROUP_CONCAT(CONCAT(START_POS,'-',END_POS) ORDER BY TRANSLATION_ANNOTATION_ID) FROM TRANSLATION_ANNOTATION"));
		assertTrue(out.contains("S0000001\n"));
	}
}
