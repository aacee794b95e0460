/*
 * Loads one positive and one negative Tong file through ParsePPI, with its database connection
 * passed as ppi system properties. It then lists the stored interactions in insertion order, each
 * with its gene names, source, technique, effect and reference set.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import static org.junit.Assert.assertEquals;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.datasources.parsers.ParsePPI;

import java.util.List;

import org.junit.Test;

/**
 * F6: ParsePPI's Tong files through the JDBC layer into the older genetic-interaction tables.
 */
public class ParsePPITest {
	@Test
	public void tongPositivesAndNegatives() throws Exception {
		ParserJobs j = new ParserJobs("bias_test_parsers_ppi");
		// Technique 8 and reference sets 1 and 7 are the ids the expected rows carry.
		j.sql("INSERT INTO SPECIES VALUES (1, 'yeast', '', 1, 'SGD', 4932)", "INSERT INTO GENE VALUES (1, 'CDC28', 1), (2, 'CLN2', 1), (3, 'SIC1', 1)",
				"INSERT INTO TechniqueDescription VALUES (8, 'SGA')", "INSERT INTO SetOfReferences VALUES (1), (7)");
		// The CDC45-1 line is absent from the expected rows; the CDC28 line gives "synthetic sick"
		// with score 0.5 and reference set 1.
		j.file("x_p.tong", "gene1\tgene2\tgene2sys\tscore\teffect\tauthor\tyear\nCDC45-1\tSIC1\tYLR079W\t0.75\tSL\n"
				+ "CDC28\tSIC1\tYLR079W\t0.5\tSS\t\"Tong,\"\t2001\n");
		// Y and N become interaction and non-interaction with set 7; CLNX is not in GENE, but the
		// expected row names CLN2, its gene2sys value.
		j.file("x_n.tong", "gene1\tgene2\tgene2sys\teffect\nCDC28\tSIC1\tYLR079W\tY\nCDC28\tCLNX\tCLN2\tN\n");
		j.run("", List.of("-Dppi.host=" + TestDb.HOST, "-Dppi.user=root", "-Dppi.password=", "-Dppi.database=bias_test_parsers_ppi"),
				ParsePPI.class, "x_p.tong", "x_n.tong");

		assertEquals(List.of("CDC28 SIC1 score:0.5 8 synthetic sick 1", "CDC28 SIC1 neighborhood density analysis 8 interaction 7",
				"CDC28 CLN2 neighborhood density analysis 8 non-interaction 7"),
				j.rows("SELECT g1.NAME, g2.NAME, d.source, d.techniqueDescription_ID, d.effect, d.setOfReferences_ID FROM GeneticInteraction i"
						+ " JOIN GENE g1 ON i.gene_id1 = g1.GENE_ID JOIN GENE g2 ON i.gene_id2 = g2.GENE_ID"
						+ " JOIN GeneticInteractionDescription d ON d.geneticInteraction_ID = i.ID ORDER BY d.ID"));
	}
}
