/*
 * Runs the interaction loaders PSIMLParser, ParseERData and ParseInteractionData as jobs through
 * ParserJobs. Each test uses its own database, seeded with SQL and small input files. Query
 * results come back as rows with their columns joined by spaces and are compared with literal
 * lists. The shared constants give one yeast species, three genes and their SGD annotations. The
 * last test calls generateNegativeInteractions directly on a session it opens itself.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.hibernate.HibernateDb;

import java.util.List;

import org.hibernate.Session;
import org.junit.Test;

/** F1-F3: PSIMLParser, ParseERData and ParseInteractionData run from their mains on small files. */
public class InteractionLoadersTest {
	/**
	 * Taxon 4932 is the ncbiTaxId the MIF organisms carry. The species row is inserted
	 * positionally, so its column order must match the table.
	 */
	static final String YEAST = "INSERT INTO SPECIES VALUES (1, 'Saccharomyces cerevisiae', '', 1, 'SGD', 4932)";
	static final String GENES = "INSERT INTO GENE VALUES (1, 'CNE1', 1), (2, 'KAR2', 1), (3, 'PDI1', 1)";
	static final String ANNOTATIONS = "INSERT INTO GENE_ANNOTATION (GENE_ID, TYPE, SOURCE, DESCRIPTION) VALUES "
			+ "(1, 'id', 'SGD', 'YAL058W'), (2, 'id', 'SGD', 'YJL034W'), (3, 'id', 'SGD', 'YCL043C')";

	/**
	 * One experiment, E1 (PubMed 11283351, two hybrid), two Swiss-Prot interactors and one
	 * interaction, DIP:100E, that refers to both of them by id.
	 */
	static final String MIF = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<entrySet level=\"1\" version=\"1\" xmlns=\"net:sf:psidev:mi\"><entry>\n"
			+ "<source><names><shortLabel>DIP</shortLabel></names></source>\n"
			+ "<experimentList><experimentDescription id=\"E1\">\n"
			+ " <bibref><xref><primaryRef db=\"pubmed\" id=\"11283351\"/></xref></bibref>\n"
			+ " <interactionDetection><names><shortLabel>two hybrid</shortLabel></names></interactionDetection>\n"
			+ "</experimentDescription></experimentList>\n"
			+ "<interactorList>\n"
			+ " <proteinInteractor id=\"P1\"><names><shortLabel>Cdc28p</shortLabel></names>\n"
			+ "  <xref><primaryRef db=\"SWP\" id=\"P00546\"/></xref>\n"
			+ "  <organism ncbiTaxId=\"4932\"><names><shortLabel>yeast</shortLabel><fullName>Saccharomyces cerevisiae</fullName></names></organism>\n"
			+ "  <sequence>MSGELANYKRLEKVGEG</sequence></proteinInteractor>\n"
			+ " <proteinInteractor id=\"P2\"><names><shortLabel>Cln2p</shortLabel></names>\n"
			+ "  <xref><primaryRef db=\"SWP\" id=\"P20438\"/></xref>\n"
			+ "  <organism ncbiTaxId=\"4932\"><names><shortLabel>yeast</shortLabel><fullName>Saccharomyces cerevisiae</fullName></names></organism>\n"
			+ "  <sequence>MASAEPRPRMGLVINLK</sequence></proteinInteractor>\n"
			+ "</interactorList>\n"
			+ "<interactionList><interaction><names><shortLabel>DIP:100E</shortLabel></names>\n"
			+ " <experimentList><experimentRef ref=\"E1\"/></experimentList>\n"
			+ " <participantList><proteinParticipant><proteinInteractorRef ref=\"P1\"/></proteinParticipant>\n"
			+ "  <proteinParticipant><proteinInteractorRef ref=\"P2\"/></proteinParticipant></participantList>\n"
			+ "</interaction></interactionList></entry></entrySet>\n";

	/** F1: load (fromDIP) makes genes, proteins, interactors, the interaction and its evidence, DIP's included. */
	@Test
	public void psimlLoadsInteractionWithDipEvidence() throws Exception {
		ParserJobs j = new ParserJobs("bias_test_parsers_psiml");
		// The DIP reference (PubMed 14681454) and the technique 'DIP curation' are expected as the
		// second evidence that fromDIP adds.
		j.sql("INSERT INTO Reference (ID, Reference_type, Pubmed, Title, Year) VALUES (5, 'L', 14681454, 'DIP', 2004)",
				"INSERT INTO Technique (ID, Technique_class, Name) VALUES (63, 'T', 'DIP curation')");
		j.file("dip.mif", MIF);

		j.run(PSIMLParser.class, "dip.mif", "load", "default", "fromDIP");

		assertEquals(List.of("1 DIP:100E"), j.rows("SELECT id, description FROM SIG_ProtProtInteraction"));
		// No genes are seeded here, so Cdc28 and Cln2 are expected as genes created from the
		// interactor labels with their trailing p dropped.
		assertEquals(List.of("Cdc28p Cdc28 P protein", "Cln2p Cln2 P protein"), j.rows("SELECT p.name, g.NAME, i.interactor_class, i.type"
				+ " FROM SIG_Interactor i JOIN GenericProtein p ON i.protein_id = p.id JOIN GENE g ON p.geneid = g.GENE_ID ORDER BY p.name"));
		assertEquals(List.of("1", "1"), j.rows("SELECT interaction_id FROM Interactor2ProtProtInteraction"));
		assertEquals(List.of("11283351 two hybrid", "14681454 DIP curation"), j.rows("SELECT r.Pubmed, t.Name FROM Evidence2ProtProtInteraction x"
				+ " JOIN Evidence e ON x.evidence_id = e.ID JOIN Reference r ON e.Reference_ID = r.ID JOIN Technique t ON e.Technique_ID = t.ID ORDER BY r.Pubmed"));
		assertEquals(List.of("SWP P00546", "SWP P20438"), j.rows("SELECT xref_dbname, xrefkey FROM SIG_dbxref ORDER BY xrefkey"));
		assertEquals(List.of("Saccharomyces cerevisiae 4932"), j.rows("SELECT NAME, NCBITAXAID FROM SPECIES"));

		// print only parses; verify only looks up
		assertTrue(j.run(PSIMLParser.class, "dip.mif", "print", "default").contains("Cln2p"));
		// The copy differs only in its second interactor, Far1p with a new accession, for which no
		// gene exists.
		j.file("new.mif", MIF.replace("Cln2p", "Far1p").replace("P20438", "P21268"));
		assertTrue(j.run(PSIMLParser.class, "new.mif", "verify:g", "default").contains("VERIFY:::::MISSING GENE: name: Far1"));
		// Counts unchanged at one interaction, two genes and two interactors, so print and verify
		// saved nothing.
		assertEquals(List.of("1 2 2"), j.rows("SELECT (SELECT COUNT(*) FROM SIG_ProtProtInteraction), (SELECT COUNT(*) FROM GENE),"
				+ " (SELECT COUNT(*) FROM SIG_Interactor)"));
	}

	/**
	 * F2: a general gene list (interacting proteins), the same genes with their ER localizations (domain states), the
	 * ER interactome with its PubMed ids, then the ER negatives: every other pair, a LERP/PERP pair with a second evidence.
	 */
	@Test
	public void erGeneListsInteractionsAndNegatives() throws Exception {
		ParserJobs j = new ParserJobs("bias_test_parsers_er");
		// The evidence and term ids are fixed because the later assertions expect the loader to
		// attach these exact rows.
		j.sql(YEAST, GENES, ANNOTATIONS, "INSERT INTO Technique (ID, Technique_class, Name) VALUES (105, 'T', 'curation')",
				"INSERT INTO Evidence (ID, Score) VALUES (593626519, 0), (48896844, 0), (54621508, 0)",
				"INSERT INTO term (id, name, term_type) VALUES (18392, 'MERP', 'cellular_component'), (18393, 'LERP', 'cellular_component'),"
						+ " (18394, 'PERP', 'cellular_component'), (18395, 'TERP', 'cellular_component'),"
						+ " (18396, 'N-PERP', 'cellular_component'), (18397, 'other', 'cellular_component')");
		j.file("er.txt", "CNE1\nKAR2\nPDI1\n");
		j.file("erloc.txt", "CNE1\tCne1p\tLERP\nKAR2\tKar2p\tPERP\nPDI1\tPdi1p\tTERP\n");
		j.file("erint.txt", "CNE1\tPDI1\t123,456\n");

		// The list argument splits at the colon into name "ERQC proteins" and comment "curated",
		// as the grouped row shows.
		j.run(ParseERData.class, "er.txt", "genelist", "ERQC proteins:curated", "Saccharomyces cerevisiae", "default");
		assertEquals(List.of("ERQC proteins curated 3"), j.rows("SELECT l.Name, l.Comment, COUNT(*) FROM GeneList l JOIN GeneList2Gene x ON x.GeneList_ID = l.ID GROUP BY l.ID"));
		assertEquals(List.of("CNE1", "KAR2", "PDI1"), j.rows("SELECT name FROM SIG_Interactor WHERE interactor_class = 'P' ORDER BY name"));
		// run again: the proteins keep their one interactor each
		j.run(ParseERData.class, "er.txt", "genelist", "ERQC proteins:curated", "Saccharomyces cerevisiae", "default");
		assertEquals(List.of("CNE1", "KAR2", "PDI1"), j.rows("SELECT name FROM SIG_Interactor WHERE interactor_class = 'P' ORDER BY name"));

		// The third column of each line names the compartment term that becomes the state of that
		// gene's protein.
		j.run(ParseERData.class, "erloc.txt", "genelist", "ERQC proteins|2", "Saccharomyces cerevisiae", "default");
		assertEquals(List.of("CNE1 LERP S", "KAR2 PERP S", "PDI1 TERP S"), j.rows("SELECT p.name, t.name, i.interactor_class FROM SIG_Interactor i"
				+ " JOIN ProteinDomainState s ON i.domain_state_id = s.id JOIN term t ON s.compartment_id = t.id"
				+ " JOIN ProteinDomain d ON s.domain_id = d.id JOIN GenericProtein p ON d.protein_id = p.id ORDER BY p.name"));

		// The interactions run is captured as output so it can be checked for DEBUG lines.
		// "123,456" gives two references, each with technique 105.
		String out = TestDb.java(j.dir, "", List.of(), true, ParseERData.class, "erint.txt", "interactions", "1", "Saccharomyces cerevisiae", "default");
		assertFalse(out, out.contains("DEBUG"));
		assertEquals(List.of("CNE1,PDI1"), j.rows("SELECT GROUP_CONCAT(i.name ORDER BY i.name) FROM Interactor2ProtProtInteraction x"
				+ " JOIN SIG_Interactor i ON x.interactor_id = i.id GROUP BY x.interaction_id"));
		assertEquals(List.of("123 105", "456 105"), j.rows("SELECT r.Pubmed, e.Technique_ID FROM Evidence e JOIN Reference r ON e.Reference_ID = r.ID ORDER BY r.Pubmed"));
		assertEquals(List.of("interaction"), j.rows("SELECT stateChange FROM SIG_InteractionResult"));

		// the known pair is a positive (evidence 48896844): only the two other pairs become negatives
		j.sql("INSERT INTO Evidence2ProtProtInteraction VALUES (48896844, 1)");
		TestDb.java(j.dir, "", List.of(), true, ParseERData.class, "-er", "Saccharomyces cerevisiae", "default");
		assertEquals(List.of("CNE1,KAR2 48896844,54621508 non-interaction", "KAR2,PDI1 48896844 non-interaction"), j.rows("SELECT"
				+ " (SELECT GROUP_CONCAT(i.name ORDER BY i.name) FROM Interactor2ProtProtInteraction x JOIN SIG_Interactor i ON x.interactor_id = i.id"
				+ " WHERE x.interaction_id = p.id), (SELECT GROUP_CONCAT(e.evidence_id ORDER BY e.evidence_id) FROM Evidence2ProtProtInteraction e"
				+ " WHERE e.interaction_id = p.id), r.stateChange FROM SIG_ProtProtInteraction p JOIN SIG_InteractionResult r ON r.interaction_id = p.id"
				+ " WHERE p.description = 'generated ER negative' ORDER BY 1"));

		// a pair naming an unknown gene is skipped; the other pairs are still saved
		j.file("erint2.txt", "NOPE1\tKAR2\nKAR2\tPDI1\n");
		// NOPE1 has no gene, so only KAR2/PDI1 is new. It is found together with the earlier
		// CNE1/PDI1 under evidence 593626519.
		j.run(ParseERData.class, "erint2.txt", "interactions", "1", "Saccharomyces cerevisiae", "default");
		assertEquals(List.of("CNE1,PDI1", "KAR2,PDI1"), j.rows("SELECT GROUP_CONCAT(i.name ORDER BY i.name) FROM Interactor2ProtProtInteraction x"
				+ " JOIN SIG_Interactor i ON x.interactor_id = i.id JOIN Evidence2ProtProtInteraction e ON e.interaction_id = x.interaction_id"
				+ " WHERE e.evidence_id = 593626519 GROUP BY x.interaction_id ORDER BY 1"));
	}

	/** F3: one negative (non-interaction) per protein of the file, with the evidence of the PubMed id. */
	@Test
	public void negativesFromFile() throws Exception {
		ParserJobs j = new ParserJobs("bias_test_parsers_neg");
		// The "negatives" argument 777 leads to reference 1, so evidence 9 is the one every
		// negative must carry.
		j.sql(YEAST, GENES, ANNOTATIONS, "INSERT INTO Reference (ID, Reference_type, Pubmed, Year) VALUES (1, 'L', 777, 2005)",
				"INSERT INTO Evidence (ID, Score, Reference_ID) VALUES (9, 0, 1)");
		// a line of one name is that protein; a longer line names it second
		j.file("neg.txt", "CNE1\nPDI1 KAR2\nPDI1\n");

		// Three proteins come out of three lines: CNE1, KAR2 from the two-name line, and PDI1.
		// Each appears once in the result.
		j.run(ParseInteractionData.class, "neg.txt", "negatives", "777", "Saccharomyces cerevisiae", "default");

		assertEquals(List.of("CNE1 non-interaction 9", "KAR2 non-interaction 9", "PDI1 non-interaction 9"), j.rows("SELECT i.name, r.stateChange, e.evidence_id"
				+ " FROM SIG_InteractionResult r JOIN Interactor2ProtProtInteraction x ON x.interaction_id = r.interaction_id"
				+ " JOIN SIG_Interactor i ON x.interactor_id = i.id JOIN Evidence2ProtProtInteraction e ON e.interaction_id = r.interaction_id ORDER BY i.name"));
	}

	/** F3: random negatives between the GO compartments (one gene each here) leave the caller's session open for main to close. */
	@Test(timeout = 300000)
	public void randomNegativesLeaveTheSessionOpen() throws Exception {
		Session s = HibernateDb.open("bias_test_random");
		// Each of the three GO gene products is associated with a different compartment, so three
		// distinct cross-compartment pairs exist.
		HibernateDb.sql(s, YEAST, GENES, ANNOTATIONS, "INSERT INTO Evidence (ID, Score) VALUES (52115653, 0)",
				"INSERT INTO species (id, ncbi_taxa_id) VALUES (1, 4932)",
				"INSERT INTO term (id, name, term_type) VALUES (1, 'nucleus', 'cellular_component'), (2, 'mitochondrion', 'cellular_component'),"
						+ " (3, 'vacuole', 'cellular_component')",
				"INSERT INTO gene_product (id, symbol, species_id) VALUES (1, 'CNE1', 1), (2, 'KAR2', 1), (3, 'PDI1', 1)",
				"INSERT INTO association (term_id, gene_product_id) VALUES (1, 1), (2, 2), (3, 3)");
		// Asking for 3 returns all three pairs.
		assertEquals(3, ParseInteractionData.generateNegativeInteractions(s, 3, 4932).size());
		// every pair is stored now: asking for more ends with none
		assertEquals(0, ParseInteractionData.generateNegativeInteractions(s, 1, 4932).size());
		assertTrue(s.isOpen());
		s.close();
	}
}
