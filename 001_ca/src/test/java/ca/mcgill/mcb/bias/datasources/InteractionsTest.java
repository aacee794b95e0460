/*
 * Runs the BIND and UPR expression parsers on tab-separated files against a fresh schema database.
 * The database holds three yeast genes under species 4 and a human gene with the same name under
 * species 5. ParseExpr gets host, user, password and database after -db on its command line. Each
 * test checks the rows written and the printed output.
 */
package ca.mcgill.mcb.bias.datasources;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.datasources.parsers.ParseBind;
import ca.mcgill.mcb.bias.datasources.parsers.ParseExpr;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** C11: BIND interactions and the UPR expression file, on yeast genes. */
public class InteractionsTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void setUp() throws Exception {
		SchemaDb.fresh("bias_test_schema_bind");
		SchemaDb.q.query("INSERT INTO SPECIES VALUES (4,'Saccharomyces cerevisiae','S288C',1,NULL),(5,'Homo sapiens','hs',1,NULL)");
		// Gene 4 has the same name as gene 1, YAL001C, but belongs to the human species, so a
		// lookup by name alone could match either.
		SchemaDb.q.query("INSERT INTO GENE VALUES (1,'YAL001C',4),(2,'YAL003W',4),(3,'YAL005C',4),(4,'YAL001C',5)");
	}

	/** Only lines whose two proteins are yeast genes known to GENE become BIND_INTERACTION rows. */
	@Test
	public void bindFileToInteractions() throws Exception {
		File tdf = SchemaDb.file(tmp.getRoot(), "yeast.tdf", "BIND_ID\tgene1\texpressed1\tspecies1\tgene2\texpressed2\tspecies2\n"
				+ "101\tYAL001C\tTFC3\tSaccharomyces cerevisiae\tYAL003W\tEFB1\tSaccharomyces cerevisiae\n"
				+ "102\tYAL001C\tTFC3\tHomo sapiens\tYAL005C\tSSA1\tSaccharomyces cerevisiae\n"
				+ "103\tYAL005C\tSSA1\tSaccharomyces cerevisiae\tYZZ999\tNONE\tSaccharomyces cerevisiae\n"
				+ "104\tYAL005C\tSSA1\tSaccharomyces cerevisiae\tYAL001C\tTFC3\tSaccharomyces cerevisiae\n");
		// A second file is passed as well; the table is expected to hold only rows from yeast.tdf.
		String out = SchemaDb.out(() -> ParseBind.main(new String[] {tdf.getPath(), SchemaDb.file(tmp.getRoot(), "other.txt", "x\n").getPath()}));
		assertEquals("101:1-2,104:3-1", SchemaDb.value("SELECT GROUP_CONCAT(CONCAT(BIND_IID,':',GENE_ID_1,'-',GENE_ID_2) ORDER BY BIND_IID) FROM BIND_INTERACTION"));
		assertTrue(out, out.contains("bad species: Homo sapiens"));
		assertTrue(out, out.contains("Can't add 103, YAL005C is good YZZ999 is null"));
	}

	/** ParseExpr prints each probe and ORF of UPRgenes.txt, saying which ORFs are not yeast genes. */
	@Test
	public void uprExpressionFile() throws Exception {
		// ParseExpr looks up a species named "yeast", which holds YHR079C; YFL031W is in no
		// species, so it is reported.
		SchemaDb.q.query("INSERT INTO SPECIES VALUES (6,'yeast','any',1,NULL)");
		SchemaDb.q.query("INSERT INTO GENE VALUES (10,'YHR079C',6)");
		File upr = SchemaDb.file(tmp.getRoot(), "UPRgenes.txt", "affy\torf\tgene\tfunction\trole\tv1\tv2\tv3\tv4\tv5\tv6\tv7\tv8\tv9\tv10\tv11\tv12\n"
				+ "7001_at\tYHR079C\tIRE1\tkinase\tsignal\t1\t2\t3\t4\t5\t6\t7\t8\t9\t10\t11\t12\n"
				+ "7002_at\tYFL031W\tf\tr\t1\t2\t3\t4\t5\t6\t7\t8\t9\t10\t11\t12\n");
		String out = SchemaDb.out(() -> ParseExpr.main(new String[] {"-db", TestDb.HOST, "root", "", "bias_test_schema_bind", upr.getPath()}));
		// The second data row has fewer columns than the header. Its not-found message is expected
		// straight after the ORF, with no line break between them.
		assertTrue(out, out.contains("7001_at\tYHR079C\n7002_at\tYFL031Wno gene found for: YFL031W\nCompleted the UPR data"));
	}

	@AfterClass
	public static void release() {
		SchemaDb.release();
	}
}
