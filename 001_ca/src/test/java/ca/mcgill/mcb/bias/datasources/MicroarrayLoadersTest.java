/*
 * Runs three microarray loaders against one fresh schema database. The database is seeded with two
 * species, three analysis schemes, their spots, and two MA rows with serial numbers. The Agilent
 * batch main gets its connection details on its command line; the updater's Resourcerer step takes
 * sm directly. Results are read back as single GROUP_CONCAT strings. After each test, auto-commit
 * is set back on sm, so whatever a loader leaves it at does not carry into the next test.
 */
package ca.mcgill.mcb.bias.datasources;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.datasources.parsers.AgilentParser.AgilentBatchParser;
import ca.mcgill.mcb.bias.datasources.parsers.AgilentParser.AgilentGeneUpdater;
import ca.mcgill.mcb.bias.datasources.parsers.ResourcererPrintSchemeParser;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import java.io.File;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** C8: the Agilent batch, the Agilent gene updater and the Resourcerer print scheme. */
public class MicroarrayLoadersTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	static SchemaManager sm;

	@BeforeClass
	public static void setUp() throws Exception {
		sm = SchemaDb.fresh("bias_test_schema_array");
		// Scheme 2 has two spots for probe A_23_P1, and scheme 3 has one for A_24_P9. The serial
		// numbers of MA rows 1 and 2 match the barcodes in the two feature file names.
		String[] rows = {
			"INSERT INTO SPECIES VALUES (9606,'Homo sapiens','hs',1,NULL),(9607,'Mus musculus','C57',1,NULL)",
			"INSERT INTO ANALYSIS_SCHEME VALUES (2,'Agilent Human Oligo 22K V2'),(3,'Agilent Human Oligo 44K V1'),(5,'Operon Mouse Chip v2')",
			"INSERT INTO SCHEME_SPOT (ID,SCHEME_ID,ProbeName) VALUES (1,2,'A_23_P1'),(2,2,'A_23_P1'),(3,3,'A_24_P9')",
			"INSERT INTO MA (maID,serialNumber) VALUES (1,'25120981012345'),(2,'25120981099999')",
		};
		for (String r : rows)
			SchemaDb.q.query(r);
	}

	@After
	public void autoCommit() throws Exception {
		sm.setAutoCommit(true);
	}

	/** The batch: the Agilent SOFTWARE row, one HybSample per block/tissue/TN, and the MA of each barcode gets its date and samples. */
	@Test
	public void agilentBatch() throws Exception {
		File dir = tmp.newFolder("agilent");
		// Three tab-separated sections, FEPARAMS, STATS and FEATURES, each with a TYPE line and a
		// header line; a line holding * ends each of the first two.
		String fe = "TYPE\ttext\tinteger\nFEPARAMS\tSpotFinder_NumRows\tSpotFinder_NumCols\nDATA\t105\t215\n*\n"
				+ "TYPE\tfloat\tfloat\nSTATS\tgDarkOffsetAverage\tgDarkOffsetMedian\nDATA\t30.5\t29\n*\n"
				+ "TYPE\tinteger\tinteger\tfloat\nFEATURES\tRow\tCol\tLogRatio\nDATA\t1\t1\t0.25\nDATA\t1\t2\t-0.5\n";
		// The barcode sits between the first and second underscores of the file name and matches
		// the serial number of MA 1 (and of MA 2 in the next file).
		File a = SchemaDb.file(dir, "US22502705_25120981012345_S01_GE1.txt", fe);
		File b = SchemaDb.file(dir, "US22502705_25120981099999_S01_GE1.txt", fe);
		// The last argument is the folder path with a trailing slash; datafiles.txt and
		// Samples.csv must sit in that folder.
		SchemaDb.file(dir, "datafiles.txt", a.getPath() + "\n" + b.getPath() + "\n");
		SchemaDb.file(dir, "Samples.csv", "patient,block,TN,cell,amp,label,barcode,date\n"
				+ "P1,B2,T,Epithelium,a1,Cy3,25120981012345,3/15/2005\n"
				+ "P1,B2,N,Stroma,a2,Cy5,25120981012345,3/15/2005\n"
				+ "P1,B2,T,Epithelium,a3,Cy5,25120981099999,4/1/2005\n");
		SchemaDb.out(() -> AgilentBatchParser.main(new String[] {TestDb.HOST, "root", "", "bias_test_schema_array", dir.getPath() + "/"}));
		assertEquals("Agilent", SchemaDb.value("SELECT GROUP_CONCAT(NAME) FROM SOFTWARE"));
		// The first two sample lines share block B2 but differ in TN and tissue, which gives two
		// HybSample rows. The third line repeats P1-B2 with T, and only two rows are expected, so
		// it reuses sample 1.
		assertEquals("1:P1-B2:Epithelium:T,2:P1-B2:Stroma:N", SchemaDb.value(
				"SELECT GROUP_CONCAT(CONCAT_WS(':',ID,BLOCK_ID,tissueType,TN) ORDER BY ID) FROM HybSample"));
		// Barcode ...012345 gets Cy3 sample 1 and Cy5 sample 2 from its two lines. ...099999 has
		// only a Cy5 line, so Cy3Sample stays null and IFNULL shows it as empty. Dates change
		// form, e.g. 3/15/2005 becomes 2005-03-15.
		assertEquals("2005-03-15:1:2,2005-04-01::1", SchemaDb.value(
				"SELECT GROUP_CONCAT(CONCAT_WS(':',maDateReceived,IFNULL(Cy3Sample,''),Cy5Sample) ORDER BY maID) FROM MA"));
	}

	/** The gene updater's probe sequence files: spots of each probe counted in schemes 2 and 3; its Resourcerer file: genes and their annotations. */
	@Test
	public void agilentGeneUpdater() throws Exception {
		File seq22 = SchemaDb.file(tmp.getRoot(), "G4110B_SequenceList.txt", "ProbeID\tSequence\nA_23_P1\tACGTACGT\nA_23_P2\tGGGG\n");
		File seq44 = SchemaDb.file(tmp.getRoot(), "G4112A_SequenceList.txt", "ProbeID\tSequence\nA_24_P9\tTTTT\n");
		String out = SchemaDb.out(() -> AgilentGeneUpdater.main(new String[] {seq22.getPath(), seq44.getPath()}));
		// The count is the number of scheme spots with that probe: two for A_23_P1 in scheme 2,
		// none for A_23_P2, and one for A_24_P9 in scheme 3.
		assertTrue(out, out.contains("Adding 2 probes A_23_P1 with sequence ACGTACGT"));
		assertTrue(out, out.contains("Adding 0 probes A_23_P2 with sequence GGGG"));
		assertTrue(out, out.contains("Adding 1 probes A_24_P9 with sequence TTTT"));

		// A title line, then quoted headers and a row split on "!". "Gene Symbol & Name" holds the
		// symbol and the name separated by ";", and the chromosome number comes from Phy Map's
		// "chr12 p13".
		File res = SchemaDb.file(tmp.getRoot(), "agilent22k.txt", "Agilent Human 22K\n"
				+ "\"Probe ID\"!\"UniGene ID\"!\"Genbank Acc\"!\"Systematic Name\"!\"LocusLink ID\"!\"Gene Symbol & Name\"!\"RefSeq Acc\"!\"Phy Map\"\n"
				+ "A_23_P1!Hs.1234!AK0001!NM_000014!2!A2M;alpha-2-macroglobulin!NM_000014!chr12 p13\n");
		// Under species 9606, the gene takes its UniGene ID as its name. Expected annotations:
		// each filled field, with Systematic Name under Agilent, RefSeq under NCBI, and chromosome
		// 12 from Phy Map.
		AgilentGeneUpdater.parseResourcererFile(sm, new String[] {res.getPath()}, 9606);
		assertEquals("Hs.1234", SchemaDb.value("SELECT NAME FROM GENE WHERE SPECIES_ID=9606"));
		assertEquals("Additional_name/Agilent/NM_000014,Additional_name/Genbank/AK0001,Additional_name/Locus Link/2,"
				+ "Additional_name/Name/alpha-2-macroglobulin,Additional_name/NCBI/NM_000014,Additional_name/ProbeID/A_23_P1,"
				+ "Additional_name/Symbol/A2M,Chromosome/Resourcerer/12", SchemaDb.value(
				"SELECT GROUP_CONCAT(CONCAT_WS('/',TYPE,SOURCE,DESCRIPTION) ORDER BY TYPE,SOURCE) FROM GENE_ANNOTATION A JOIN GENE G USING (GENE_ID) WHERE G.SPECIES_ID=9606"));
		// empty fields give no annotation
		SchemaDb.file(tmp.getRoot(), "agilent22k.txt", "Agilent Human 22K\n" + "\"Probe ID\"!\"UniGene ID\"!\"Genbank Acc\"!\"Systematic Name\"!\"LocusLink ID\"!"
				+ "\"Gene Symbol & Name\"!\"RefSeq Acc\"!\"Phy Map\"\n" + "A_23_P3!Hs.99!!NM_9!!!!chr1 q1\n");
		// res still names agilent22k.txt, which the line above rewrote. The second parse reads the
		// new row, whose Genbank, LocusLink, symbol, name and RefSeq fields are empty, so only its
		// Agilent, ProbeID and Chromosome annotations are expected.
		AgilentGeneUpdater.parseResourcererFile(sm, new String[] {res.getPath()}, 9606);
		assertEquals("Additional_name/Agilent/NM_9,Additional_name/ProbeID/A_23_P3,Chromosome/Resourcerer/1", SchemaDb.value(
				"SELECT GROUP_CONCAT(CONCAT_WS('/',TYPE,SOURCE,DESCRIPTION) ORDER BY TYPE,SOURCE) FROM GENE_ANNOTATION A JOIN GENE G USING (GENE_ID) WHERE G.NAME='Hs.99'"));
	}

	/** Resourcerer: a gene per probe of the print scheme, named from the annotation file, with its annotations. */
	@Test
	public void resourcererPrintScheme() throws Exception {
		// The row holds the meta row and column, the row and column, then probe M200000001, which
		// ties it to the annotation file's row.
		File rowCol = SchemaDb.file(tmp.getRoot(), "AnalysisSchemeMouse.csv", "mrow,mcol,row,col,probe,sys,unigene\n1,1,1,1,M200000001,sys1,12345\n");
		// These headers are unquoted and have no Systematic Name column, so no Agilent annotation
		// is expected for this gene.
		File operon = SchemaDb.file(tmp.getRoot(), "OPERON_MOUSEv2.csv", "Operon Mouse v2\n"
				+ "Probe ID!UniGene ID!Genbank Acc!LocusLink ID!Gene Symbol & Name!RefSeq Acc!Phy Map\n"
				+ "M200000001!Mm.12345!AK000001!11111!Abc1;ATP binding cassette 1!NM_013454!chr2 A1\n");
		SchemaDb.out(() -> ResourcererPrintSchemeParser.main(new String[] {operon.getPath(), rowCol.getPath()}));
		// Species 9607 gets one gene, named Mm.12345 from the annotation file's UniGene column
		// rather than the print scheme's 12345.
		assertEquals("1:Mm.12345", SchemaDb.value("SELECT CONCAT(COUNT(*),':',MAX(NAME)) FROM GENE WHERE SPECIES_ID=9607"));
		assertEquals("Additional_name/Genbank/AK000001,Additional_name/Locus Link/11111,Additional_name/Name/ATP binding cassette 1,"
				+ "Additional_name/NCBI/NM_013454,Additional_name/ProbeID/M200000001,Additional_name/Symbol/Abc1,Chromosome/Resourcerer/2", SchemaDb.value(
				"SELECT GROUP_CONCAT(CONCAT_WS('/',TYPE,SOURCE,DESCRIPTION) ORDER BY TYPE,SOURCE) FROM GENE_ANNOTATION A JOIN GENE G USING (GENE_ID) WHERE G.SPECIES_ID=9607"));
		// the scheme's spot of the probe, on that gene
		assertEquals("1,1,1,1,M200000001,Mm.12345", SchemaDb.value("SELECT CONCAT_WS(',',META_ROW,META_COL,ROW_NUM,COL,ProbeName,G.NAME)"
				+ " FROM SCHEME_SPOT S JOIN GENE G USING (GENE_ID) WHERE S.SCHEME_ID=5"));
	}

	@AfterClass
	public static void release() {
		SchemaDb.release();
	}
}
