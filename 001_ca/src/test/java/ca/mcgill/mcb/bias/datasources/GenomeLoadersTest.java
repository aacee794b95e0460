/*
 * Loads mouse and yeast genome files through the loader mains into one fresh schema database that
 * the whole class shares. The tests check the rows with SQL and read sequences back through
 * ChromosomeTuple. Setup adds the two species the loaders attach data to, ids 2092000003 and
 * 2092000000. The temporary folder is a class rule, so each test makes its own subfolder in it.
 */
package ca.mcgill.mcb.bias.datasources;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.datasources.bio.ChromosomeTuple;
import ca.mcgill.mcb.bias.datasources.parsers.AddMouseGenome;
import ca.mcgill.mcb.bias.datasources.parsers.AddYeastGenome;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** C6, C7: the genome loaders, run from their mains on the "default" connection. */
public class GenomeLoadersTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	static SchemaManager sm;

	@BeforeClass
	public static void setUp() throws Exception {
		sm = SchemaDb.fresh("bias_test_schema_genome");
		SchemaDb.q.query("INSERT INTO SPECIES VALUES (2092000003,'Mus musculus','C57BL/6',1,NULL),(2092000000,'Yeast','S288C',1,NULL)");
	}

	/** C6: one CHROMOSOME row per chr*.fa file and its sequence in a fragment; other files are skipped. */
	@Test
	public void mouseChromosomes() throws Exception {
		File dir = tmp.newFolder("mouse");
		// chr1's three lines join into 22 bases. The .fa.masked file is loaded as chromosome X,
		// but notes.txt is skipped even though it holds a FASTA record.
		File chr1 = SchemaDb.file(dir, "chr1.fa", ">chr1\nACGTACGTAC\nGGGGCCCCAA\nTT\n");
		File chrX = SchemaDb.file(dir, "chrX.fa.masked", ">chrX\nNNNNacgt\n");
		File other = SchemaDb.file(dir, "notes.txt", ">chr9\nAAAA\n");
		SchemaDb.out(() -> AddMouseGenome.main(new String[] {chr1.getPath(), chrX.getPath(), other.getPath()}));
		// NAME<>'19' leaves out the chromosome the 10 Mb test loads, because both tests share the
		// database and may run in either order.
		assertEquals("1,X", SchemaDb.value("SELECT GROUP_CONCAT(NAME ORDER BY CHROMOSOME_ID) FROM CHROMOSOME WHERE SPECIES_ID=2092000003 AND NAME<>'19'"));
		// The single fragment spans 0 to 22, first position included and last excluded, and holds
		// all of chromosome 1.
		assertEquals("0-22:ACGTACGTACGGGGCCCCAATT",
				SchemaDb.value("SELECT CONCAT(STARTING_POSITION,'-',ENDING_POSITION,':',F.SEQUENCE) FROM CHROMOSOME_FRAGMENT F JOIN CHROMOSOME C USING (CHROMOSOME_ID) WHERE C.NAME='1'"));
		assertEquals("2", SchemaDb.value("SELECT COUNT(*) FROM CHROMOSOME_FRAGMENT JOIN CHROMOSOME C USING (CHROMOSOME_ID) WHERE C.NAME IN ('1','X')"));
		// read back whole from its fragment, and N-filled past its end
		ChromosomeTuple one = new ChromosomeTuple(Integer.parseInt(SchemaDb.value("SELECT CHROMOSOME_ID FROM CHROMOSOME WHERE NAME='1'")), sm);
		assertEquals("ACGTACGTACGGGGCCCCAATT", one.getSequence());
		// Positions 30 to 35 lie past the 22 stored bases, so all five come back as N.
		assertEquals("NNNNN", one.getSequence(30, 35, true, true));
	}

	/** A chromosome longer than 10 Mb comes in two fragments, read back across their boundary. */
	@Test
	public void mouseChromosomeOver10Mb() throws Exception {
		// 10,000,050 bases is just over the 10 Mb fragment size, so the loader must split this
		// chromosome into two fragments.
		StringBuilder seq = new StringBuilder(10000050);
		String bases = "ACGTTGCAAC";
		// Each pass appends two characters, one indexed by i and one by i/10. The pattern
		// therefore changes along the sequence instead of repeating every ten bases, and a read
		// from the wrong offset would not match.
		for (int i = 0; seq.length() < 10000050; i++)
			seq.append(bases.charAt(i % 10)).append(bases.charAt((i / 10) % 10));
		String plain = seq.toString();
		StringBuilder fasta = new StringBuilder(">chr19\n");
		// The FASTA lines hold 60 bases each, with a shorter last line.
		for (int i = 0; i < plain.length(); i += 60)
			fasta.append(plain, i, Math.min(i + 60, plain.length())).append('\n');
		File chr = SchemaDb.file(tmp.newFolder("big"), "chr19.fa", fasta.toString());
		SchemaDb.out(() -> AddMouseGenome.main(new String[] {chr.getPath()}));
		int id = Integer.parseInt(SchemaDb.value("SELECT CHROMOSOME_ID FROM CHROMOSOME WHERE NAME='19'"));
		assertEquals("2", SchemaDb.value("SELECT COUNT(*) FROM CHROMOSOME_FRAGMENT WHERE CHROMOSOME_ID=" + id));
		ChromosomeTuple chromosome = new ChromosomeTuple(id, sm);
		assertEquals(plain.length(), chromosome.getLength());
		// The window from 9,999,990 to 10,000,010 straddles the boundary at 10,000,000, so ten
		// bases come from each fragment.
		assertEquals(plain.substring(9999990, 10000010), chromosome.getSequence(9999990, 10000010, true));
	}

	/** C7: a chromosome (.fsa), proteins with their genes (.fasta), then ORF annotations (orf_trans.fasta). */
	@Test
	public void yeastGenome() throws Exception {
		File dir = tmp.newFolder("yeast");
		// Chromosome I: 19 bases over two lines, with the reference and strain in the header.
		File fsa = SchemaDb.file(dir, "chr01.fsa",
				">ref|NC_001133| [org=Saccharomyces cerevisiae] [strain=S288C] [moltype=genomic] [chromosome=I]\nCCACACCACA\nCCCACACAC\n");
		File prot = SchemaDb.file(dir, "proteins.fasta",
				">sp|P1|Q1 TFC3 x\nMVLTIYPDEL\nVQIVSDK\n\n>sp|P2|Q2 EFB1 y\nMASTDFSK\n");
		File orfs = SchemaDb.file(dir, "orf_trans.fasta",
				">ORFP:YAL001C TFC3 SGDID:S0000001, Chr I from 151006-147594,151166-151097, reverse complement\nMVLTIYPDEL\nVQIVSDK\n"
				+ ">ORFP:YAL003W EFB1 SGDID:S0000003, Chr I from 142174-143160\nMASTDFSK\n");
		String out = SchemaDb.out(() -> AddYeastGenome.main(new String[] {fsa.getPath(), prot.getPath(), orfs.getPath()}));
		// SOURCE is built from the reference and the strain in the header, and the whole sequence
		// is stored in CHROMOSOME.SEQUENCE.
		assertEquals("I|S288C|NC_001133 S288C|CCACACCACACCCACACAC", SchemaDb.value(
				"SELECT CONCAT_WS('|',C.NAME,S.VARIANT,C.SOURCE,C.SEQUENCE) FROM CHROMOSOME C JOIN SPECIES S USING (SPECIES_ID) WHERE C.SPECIES_ID=2092000000"));
		// a chromosome stored whole is read to its last base, then N-filled
		ChromosomeTuple chrI = new ChromosomeTuple(Integer.parseInt(SchemaDb.value("SELECT CHROMOSOME_ID FROM CHROMOSOME WHERE SPECIES_ID=2092000000")), sm);
		// Of the 19 bases, positions 15 to 18 are ACAC; positions 19 and 20 lie past the end and
		// are filled with N.
		assertEquals("ACACNN", chrI.getSequence(15, 21, true, true));
		assertEquals("EFB1:MASTDFSK,TFC3:MVLTIYPDELVQIVSDK", SchemaDb.value(
				"SELECT GROUP_CONCAT(CONCAT(G.NAME,':',T.AA_SEQUENCE) ORDER BY G.NAME) FROM TRANSLATION T JOIN GENE G USING (GENE_ID) WHERE G.SPECIES_ID=2092000000"));
		// The first ORF's header lists two ranges, but only 151166-151097 is expected, stored
		// smaller end first as 151097-151166.
		assertEquals("151097-151166,142174-143160", SchemaDb.value(
				"SELECT GROUP_CONCAT(CONCAT(START_POS,'-',END_POS) ORDER BY TRANSLATION_ANNOTATION_ID) FROM TRANSLATION_ANNOTATION"));
		// The first ORF's SGDID is expected at the end of a printed line.
		assertTrue(out.contains("S0000001\n"));
	}

	@AfterClass
	public static void release() {
		SchemaDb.release();
	}
}
