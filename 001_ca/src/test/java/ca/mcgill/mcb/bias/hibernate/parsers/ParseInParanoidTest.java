/*
 * Seeds two species and their genes, with RefSeq protein ids both in GENE_ANNOTATION and in
 * EBI_GeneXRefs, plus the Technique and Reference rows. It then writes a three-group InParanoid
 * text file and runs ParseInParanoid's main on it. The single query reads back each Orthologs pair
 * joined to its Evidence row for that technique and reference, together with the evidence score.
 * Group 1 also holds a pair of unknown proteins, and groups 2 and 3 repeat the TP53 pair with
 * different bit scores, so the expected rows show which lines and groups the parser keeps.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import static ca.mcgill.mcb.bias.hibernate.HibernateDb.sql;
import static ca.mcgill.mcb.bias.hibernate.HibernateDb.value;
import static org.junit.Assert.assertEquals;

import ca.mcgill.mcb.bias.hibernate.HibernateDb;

import java.nio.file.Files;
import java.nio.file.Path;

import org.hibernate.Session;
import org.junit.Test;

/** ParseInParanoid run from its main: each kept group gives Orthologs pairs with evidence scored by the group's bit score. */
public class ParseInParanoidTest {

	@Test
	public void storesOrthologPairsWithEvidence() throws Exception {
		Session s = HibernateDb.open("bias_test_hibernate");
		// Human genes get ids 10 and 11 and mouse genes 20 and 21; these are the ids the expected
		// pairs are written in.
		sql(s, "insert into SPECIES (SPECIES_ID, NAME, NCBITAXAID) values (3, 'Homo sapiens', 9606), (2, 'Mus musculus', 10090)",
				"insert into GENE (GENE_ID, NAME, SPECIES_ID) values (10, 'BRCA1', 3), (11, 'TP53', 3), (20, 'Brca1', 2), (21, 'Trp53', 2)",
				"insert into GENE_ANNOTATION (GENE_ID, TYPE, SOURCE, DESCRIPTION) values (10, 'id', 'RefSeq', 'NP_000001'), "
						+ "(11, 'id', 'RefSeq', 'NP_000546'), (20, 'id', 'RefSeq', 'NP_100001'), (21, 'id', 'RefSeq', 'NP_100546')",
				"insert into EBI_GeneXRefs (chromosomeId, startPos, ensemblGeneID, geneSymbol, refSeqNP, refSeqXP) values "
						+ "(0, 0, 'NP_000001', 'BRCA1', 'NP_000001', ''), (0, 0, 'NP_000546', 'TP53', 'NP_000546', ''), "
						+ "(0, 0, 'NP_100001', 'Brca1', 'NP_100001', ''), (0, 0, 'NP_100546', 'Trp53', 'NP_100546', '')",
				"insert into Technique (ID, Technique_class, Name) values (106, 'T', 'InParanoid')",
				"insert into Reference (ID, Reference_type, Year, Pubmed, Title) values (1350, 'L', 2001, 11743721, 'InParanoid')");
		Path file = Files.createTempFile("inparanoid", ".txt");
		// The separator opens each group and also closes the last one.
		String sep = "______________________________________\n";
		// Each group states its best score in bits, and the test expects that score on the stored
		// evidence.
		Files.writeString(file, sep + "Group of orthologs #1. Best score 500 bits\n"
				+ "Score difference with first non-orthologous sequence 500 x\n"
				+ "header\n"
				+ "gi|1|NP_000001.\t1.000\tgi|2|NP_100001.\t1.000\n"
				+ "gi|9|NP_999999.\t1.000\tgi|8|NP_888888.\t1.000\n"
				+ sep + "Group of orthologs #2. Best score 900 bits\n"
				+ "Score difference with first non-orthologous sequence 900 x\n"
				+ "header\n"
				+ "gi|1|NP_000546.\t1.000\tgi|2|NP_100546.\t1.000\n"
				+ sep + "Group of orthologs #3. Best score 300 bits\n"
				+ "Score difference with first non-orthologous sequence 300 x\n"
				+ "header\n"
				+ "gi|1|NP_000546.\t1.000\tgi|2|NP_100546.\t1.000\n"
				+ sep);
		// Arguments are the input file, the two species names and, last, "default".
		HibernateDb.runMain("bias_test_hibernate", "ca.mcgill.mcb.bias.hibernate.parsers.ParseInParanoid", file.toString(),
				"Homo sapiens", "Mus musculus", "default");
		// group 2 is over the bit-score cut-off
		assertEquals("10-20:500 11-21:300", value(s, "select group_concat(concat(o.Gene_ID1, '-', o.Gene_ID2, ':', round(e.Score)) "
				+ "order by o.Gene_ID1 separator ' ') from Orthologs o join Evidence2Orthologs eo on eo.Orthologs_ID = o.ID "
				+ "join Evidence e on e.ID = eo.Evidence_ID where e.Technique_ID = 106 and e.Reference_ID = 1350"));
		s.close();
		// The temporary input file is removed once the run has been checked.
		Files.delete(file);
	}
}
