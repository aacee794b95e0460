/*
 * Fills a fresh schema database with a species, two genes, three loci, a TRANSFAC gene with two
 * sites and three PSSM rows, then runs four query mains and checks what each prints. The rows go
 * in once for the whole class, so every test reads the same data, and release runs after all of
 * them.
 */
package ca.mcgill.mcb.bias.datasources;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.datasources.bio.BioQueryStore;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.transfac.SiteTuple;
import ca.mcgill.mcb.bias.datasources.transfac.ZeroPSSMTuple;
import ca.mcgill.mcb.bias.datasources.ucsc.GenBQueryStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** C5: the query mains on the "default" connection. */
public class BioQueriesTest {
	static SchemaManager sm;

	@BeforeClass
	public static void setUp() throws Exception {
		sm = SchemaDb.fresh("bias_test_schema_c5");
		// Foreign key checks are off while these rows go in, so they need not come with every
		// parent row the schema may require; the last statement turns the checks back on.
		String[] rows = {
			"SET foreign_key_checks=0",
			"INSERT INTO SPECIES VALUES (1,'Homo sapiens','hs',1,NULL)",
			"INSERT INTO GENE VALUES (1,'G1',1),(2,'G2',1)",
			"INSERT INTO LOCUS VALUES (1,1,1,10,20,NULL),(2,1,1,30,40,NULL),(3,2,1,50,60,NULL)",
			"INSERT INTO TRANSFAC_GENE (GENE_ID) VALUES (5)",
			"INSERT INTO SITE (SITE_REF_NO,GENE_REF_NO,BINDING_SEQ) VALUES (20,5,'ACGTTT'),(21,5,'GGG')",
			"INSERT INTO ZERO_PSSM VALUES (1,1,1,1,2,3,4),(1,1,2,5,6,7,8),(2,1,1,0,0,0,9)",
			"SET foreign_key_checks=1",
		};
		for (String r : rows)
			SchemaDb.q.query(r);
	}

	@Test
	public void lociOfGene1() throws Exception {
		// Gene 1 has loci 1 and 2, while locus 3 belongs to gene 2, so both stores' mains are
		// expected to print 2.
		assertEquals("2", SchemaDb.out(() -> BioQueryStore.main(new String[0])).trim());
		assertEquals("2", SchemaDb.out(() -> GenBQueryStore.main(new String[0])).trim());
	}

	@Test
	public void site20() throws Exception {
		assertEquals("ACGTTT", SchemaDb.out(() -> SiteTuple.main(new String[0])).trim());
	}

	@Test
	public void pssm() throws Exception {
		// The main prints two list lines, then eight values: matrix 1 holds 1,2,3,4 at position 1
		// and 5,6,7,8 at position 2, so reading by base, then by position, gives 1 5 2 6 3 7 4 8.
		String[] lines = SchemaDb.out(() -> ZeroPSSMTuple.main(new String[0])).trim().split("\n");
		assertEquals("[1, 2]", lines[0]);
		assertEquals("[1, 2]", lines[1]);
		// rows A, C, G, T of matrix 1, technique 1, positions 1 and 2
		assertEquals("1.0 5.0 2.0 6.0 3.0 7.0 4.0 8.0", String.join(" ", java.util.Arrays.copyOfRange(lines, 2, 10)));
	}

	@AfterClass
	public static void release() {
		SchemaDb.release();
	}
}
