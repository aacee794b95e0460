/*
 * Fills one test database with two schemas side by side: GO tables (species, term, term2term,
 * gene_product, synonyms, association) and gene tables (SPECIES, GENE, GENE_ANNOTATION). GOTools
 * links them for one species, matching gene product symbols or synonyms to genes. GoDag gives the
 * term-to-term and term-to-product links for one term type and taxon. HyperGeometric.getListpValue
 * then scores term gene sets against a small gene list. One session serves the whole test and is
 * closed at its end.
 */
package ca.mcgill.mcb.bias.libraries.geneOntology;

import static ca.mcgill.mcb.bias.hibernate.HibernateDb.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.mcgill.mcb.bias.hibernate.GO.GOSpecies;
import ca.mcgill.mcb.bias.hibernate.GO.GeneProduct;
import ca.mcgill.mcb.bias.hibernate.GO.Process;
import ca.mcgill.mcb.bias.hibernate.GO.Term;
import ca.mcgill.mcb.bias.hibernate.HibernateDb;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.hibernate.Session;
import org.junit.Test;

/** GOTools and GoDag on a small GO graph mapped to genes, and HyperGeometric.getListpValue on the result. */
public class GOToolsTest {

	/**
	 * A sorted set of names lets results be compared regardless of order or repeats.
	 */
	private static Set<String> names(List<Gene> genes) {
		Set<String> names = new TreeSet<String>();
		for (Gene g : genes)
			names.add(g.getName());
		return names;
	}

	@Test
	public void findsGenesUnderTermsAndTheirPValues() throws Exception {
		Session s = HibernateDb.open("bias_test_hibernate");
		// Term 1 is the parent of term 2. BRCA1 is annotated to terms 1 and 3, TP53_HUMAN to terms
		// 2 and 4, and MYC to term 1 but in the mouse species. P53BP's synonym TP53BP1 matches
		// gene 53BP1's HGNC name.
		sql(s, "insert into species (id, ncbi_taxa_id, genus, species) values (1, 9606, 'Homo', 'sapiens'), (2, 10090, 'Mus', 'musculus')",
				"insert into term (id, name, term_type, acc) values (1, 'cell cycle', 'biological_process', 'GO:0007049'), "
						+ "(2, 'mitotic cell cycle', 'biological_process', 'GO:0000278'), (3, 'DNA repair', 'biological_process', 'GO:0006281'), "
						+ "(4, 'nucleus', 'cellular_component', 'GO:0005634')",
				"insert into term2term (term1_id, term2_id) values (1, 2)",
				"insert into gene_product (id, symbol, species_id) values (1, 'BRCA1', 1), (2, 'TP53_HUMAN', 1), (3, 'MYC', 2), (4, 'P53BP', 1)",
				"insert into gene_product_synonym (gene_product_id, product_synonym) values (1, 'RNF53'), (4, 'TP53BP1')",
				"insert into association (term_id, gene_product_id) values (1, 1), (2, 2), (1, 3), (3, 1), (4, 2)",
				"insert into SPECIES (SPECIES_ID, NAME, NCBITAXAID) values (3, 'Homo sapiens', 9606)",
				"insert into GENE (GENE_ID, NAME, SPECIES_ID) values (10, 'BRCA1', 3), (11, 'TP53', 3), (12, 'MYC', 3), (13, '53BP1', 3)",
				"insert into GENE_ANNOTATION (GENE_ID, TYPE, SOURCE, DESCRIPTION) values (10, 'Additional_name', 'HGNC', 'RNF53'), "
						+ "(11, 'id', 'Ensembl', 'ENSG11'), (12, 'id', 'Ensembl', 'ENSG12'), (13, 'Additional_name', 'HGNC', 'TP53BP1')");

		GOSpecies human = GOTools.getSpecies(s, 9606);
		assertEquals(Integer.valueOf(9606), human.getNcbiTaxa());
		assertTrue(s.get(Term.class, 1) instanceof Process);
		// the term's own genes, its child's, none of another species; found by symbol or by synonym
		assertEquals(Set.of("BRCA1", "TP53"), names(GOTools.getGenesUnderTerm(s, "%cell cycle", human)));
		assertEquals(Set.of("BRCA1"), names(GOTools.getGenesUnderTerm(s, "DNA repair", human)));
		// An unmatched term gives an empty list rather than null, since names iterates over it.
		assertEquals(Set.of(), names(GOTools.getGenesUnderTerm(s, "no such term", human)));

		GoDag dag = new GoDag(s, "biological_process", 9606);
		Term cellCycle = (Term) s.get(Term.class, 1);
		GeneProduct brca1 = (GeneProduct) s.get(GeneProduct.class, 1);
		// getTermGenes holds only direct human annotations: BRCA1, without the child's TP53_HUMAN
		// and without mouse MYC.
		assertEquals(Set.of(brca1), dag.getTermGenes(cellCycle));
		assertEquals(Set.of(s.get(Term.class, 2)), dag.getTermChildren(cellCycle));
		assertEquals(Set.of(cellCycle), dag.getTermParents((Term) s.get(Term.class, 2)));
		assertEquals(Set.of(cellCycle, s.get(Term.class, 3)), dag.getGeneTerms(brca1));
		// The term-object form with the DAG must agree with the search by name.
		assertEquals(Set.of("BRCA1", "TP53"), names(GOTools.getGenesUnderTerm(s, cellCycle, human, 0, dag)));

		Gene g53bp1 = (Gene) s.get(Gene.class, 13);
		// Gene 53BP1 reaches product P53BP only through the synonym TP53BP1, since the symbols
		// differ.
		assertEquals(List.of(s.get(GeneProduct.class, 4)), GOTools.getGeneProductFromGene(s, g53bp1, human));

		// genes of each term against a list of two genes among 10
		Map<String, Set<Gene>> terms = new HashMap<String, Set<Gene>>();
		terms.put("cell cycle", new HashSet<Gene>(GOTools.getGenesUnderTerm(s, "cell cycle", human)));
		terms.put("empty", new HashSet<Gene>());
		// BRCA1 and MYC form the list; of these, only BRCA1 is in the human cell cycle set.
		Set<Gene> ours = new HashSet<Gene>(List.of((Gene) s.get(Gene.class, 10), (Gene) s.get(Gene.class, 12)));
		// 10 is the size of the whole gene population the hypergeometric draw is taken from.
		Map<String, Double> p = new HyperGeometric().getListpValue(terms, ours, 10);
		// P(X >= 1) for X hypergeometric with N=10, s=2, n=2: 1 - C(2,0)C(8,2)/C(10,2) = 17/45
		assertEquals(17.0 / 45, p.get("cell cycle"), 1e-9);
		// An empty term set makes P(X >= 0) = 1.
		assertEquals(1.0, p.get("empty"), 0);
		// Closing the session ends the test's use of the database.
		s.close();
	}
}
