package ca.mcgill.mcb.bias.datasources;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.bio.SpeciesTuple;
import ca.mcgill.mcb.bias.datasources.sql.CannedQueries;
import ca.mcgill.mcb.bias.datasources.transfac.ZeroPSSMTuple;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** C12: the canned queries behind the Overrep module's promoter sequences and the loaders' gene look-ups. */
public class CannedQueriesTest {
	static SchemaManager sm;

	@BeforeClass
	public static void setUp() throws Exception {
		sm = SchemaDb.fresh("bias_test_schema_canned");
		String[] rows = {
			"INSERT INTO SPECIES VALUES (2092000000,'Yeast','S288C',1,NULL),(9606,'Homo sapiens','hs',1,NULL)",
			"INSERT INTO CHROMOSOME VALUES (1,2092000000,'I','test',NULL)",
			// fragments as AddMouseGenome writes them: first position included, last excluded
			"INSERT INTO CHROMOSOME_FRAGMENT VALUES (1,1,0,10,'ACGTACGTAC'),(2,1,10,20,'GGGGCCCCAA')",
			"INSERT INTO GENE VALUES (1,'G1',2092000000),(2,'G2',2092000000),(3,'H1',9606)",
			"INSERT INTO LOCUS VALUES (1,1,1,12,18,NULL),(2,2,1,7,3,NULL)",
			"INSERT INTO GENE_ANNOTATION VALUES (1,2,'Additional_name','SGD','EFB1'),(2,3,'Additional_name','HGNC','EFB1')",
			"INSERT INTO TRANSFAC_GENE VALUES (1,'GAL4','yeast'),(2,'TP53','human')",
			"INSERT INTO SPECIES_TF VALUES (1,'Gal4p',881,NULL,NULL,1,'yeast'),(2,'p53',393,NULL,NULL,2,'human')",
			"INSERT INTO TECHNIQUE VALUES (1,'counts',NULL)",
			"INSERT INTO MATRIX_INFO VALUES (10,2,1),(20,1,2)",
			"INSERT INTO ZERO_PSSM VALUES (10,1,1,1,0,0,9),(10,1,2,0,9,1,0),(20,1,1,2,2,3,3)",
		};
		for (String r : rows)
			SchemaDb.q.query(r);
	}

	/** Overrep's path: the species' chromosomes, then 3 bases upstream of each gene, across fragments and on the minus strand. */
	@Test
	public void promoterSequences() throws Exception {
		SpeciesTuple yeast = new SpeciesTuple(2092000000, sm);
		HashMap chromosomes = yeast.getAllChromosomes();
		assertEquals(1, chromosomes.size());
		HashMap promoters = yeast.getGeneSequences(true, -3, false, 0, true, chromosomes);
		assertEquals("CGG", promoters.get(1));
		assertEquals("GT", promoters.get(2));
		assertEquals("CGG", GeneTuple.geneFromName("G1", sm).getGeneSequence(true, -3, false, 0, true, chromosomes));
		assertEquals(2, SpeciesTuple.getAllGenes(2092000000, sm).size());
	}

	/** The Overrep module's matrices: their numbers by TF species, each read as four rows (A, C, G, T) by position. */
	@Test
	public void pssmsBySpecies() throws Exception {
		assertEquals("[10]", ZeroPSSMTuple.getMatrixRefNo(1, sm, new String[] {"yeast"}).toString());
		assertEquals("[10, 20]", ZeroPSSMTuple.getMatrixRefNo(1, sm, new String[] {"yeast", "human"}).toString());
		java.util.ArrayList matrices = ZeroPSSMTuple.getAllMatrices(1, sm);
		assertEquals(2, matrices.size());
		double[][] m = ZeroPSSMTuple.getOneMatrix(10, 1, sm);
		assertArrayEquals(new double[] {1, 0}, m[0], 0);
		assertArrayEquals(new double[] {9, 0}, m[3], 0);
		java.sql.ResultSet tf = sm.getCannedQueries().getTfFromMatrix(20);
		assertTrue(tf.next());
		assertEquals("p53", tf.getString("TF_NAME"));
	}

	/** A gene is found by an additional name, within a species when one is given. */
	@Test
	public void genesByAdditionalName() throws Exception {
		CannedQueries cq = sm.getCannedQueries();
		assertEquals(2, cq.getGeneFromAdditionalNameAndSpecies("EFB1", 2092000000).getID());
		assertEquals(3, cq.getGeneFromAdditionalNameAndSpecies("EFB1", 9606).getID());
		assertNull(cq.getGeneFromAdditionalNameAndSpecies("EFB1", 7));
		assertEquals(2, GeneTuple.geneFromNameAndSpecies("EFB1", SpeciesTuple.speciesFromName("Yeast", sm), sm).getID());
		assertEquals(1, GeneTuple.geneFromName("G1", sm).getID());
	}

	@AfterClass
	public static void release() {
		SchemaDb.release();
	}
}
