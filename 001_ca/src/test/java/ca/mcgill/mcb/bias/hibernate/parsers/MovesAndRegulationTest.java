/*
 * Exercises migration and curated-data jobs. MoveProtProt and MoveExpr copy old-schema rows or
 * parse files, ParseCuratedProtGeneReg reads a sectioned regulation file with a bibtex companion,
 * AgilentGeneUpdater and HistoryParser are called directly, and AddToSig is driven through its
 * stdin menu. Most tests run main as a separate job through ParserJobs against a database of their
 * own and compare query rows joined with spaces. The others open a session or call static methods
 * and check what they return.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.hibernate.HibernateDb;
import ca.mcgill.mcb.bias.hibernate.bio.Species;
import ca.mcgill.mcb.bias.hibernate.parsers.AgilentParser.AgilentGeneUpdater;
import ca.mcgill.mcb.bias.modules.sig.AddToSig;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

import org.hibernate.Session;
import org.junit.Test;

/** F4, F5, F7: MoveProtProt, MoveExpr, ParseCuratedProtGeneReg, AgilentGeneUpdater, HistoryParser, AddToSig. */
public class MovesAndRegulationTest {
	/**
	 * The species row is inserted positionally. SIC1's systematic name is an Additional_name
	 * rather than an id annotation.
	 */
	static final String YEAST = "INSERT INTO SPECIES VALUES (1, 'Yeast', '', 1, 'SGD', 4932)";
	static final String GENES = "INSERT INTO GENE VALUES (1, 'CDC28', 1), (2, 'CLN2', 1), (3, 'SIC1', 1)";
	static final String ANNOTATIONS = "INSERT INTO GENE_ANNOTATION (GENE_ID, TYPE, SOURCE, DESCRIPTION) VALUES "
			+ "(1, 'id', 'SGD', 'YBR160W'), (2, 'id', 'SGD', 'YPL256C'), (3, 'Additional_name', 'SGD', 'YLR079W')";

	/** F4: old-schema genetic interactions copied with evidence (technique 8 -> 11, score from the source); a DIP .xin file parsed. */
	@Test
	public void moveProtProtCopiesGeneticInteractionsAndReadsDipFile() throws Exception {
		ParserJobs j = new ParserJobs("bias_test_parsers_move");
		// The old genetic interaction links CDC28 (gene 1) and SIC1 (gene 3) through reference set
		// 1, which holds literature reference 3. Its source "SGA score:0.75" is expected back
		// split into source SGA and evidence score 0.75.
		j.sql(YEAST, GENES, ANNOTATIONS, "INSERT INTO GenericProtein VALUES (1, 'Cdc28p', 1), (2, 'Cln2p', 2)",
				"INSERT INTO TechniqueDescription VALUES (8, 'synthetic genetic array')",
				"INSERT INTO Technique (ID, Technique_class, Name) VALUES (11, 'T', 'SGA')",
				"INSERT INTO LiteratureReference (ID, Authors, Year) VALUES (3, 'Tong', 2001)",
				"INSERT INTO Reference (ID, Reference_type, Pubmed, Year) VALUES (3, 'L', 11743205, 2001)",
				"INSERT INTO SetOfReferences VALUES (1)",
				"INSERT INTO ReferencesInSet (ID, LiteratureReference_ID, SetOfReferences_ID) VALUES (1, 3, 1)",
				"INSERT INTO GeneticInteraction VALUES (1, 1, 3)",
				"INSERT INTO GeneticInteractionDescription (ID, geneticInteraction_ID, source, techniqueDescription_ID, effect, setOfReferences_ID)"
						+ " VALUES (1, 1, 'SGA score:0.75', 8, 'synthetic lethal', 1)");

		j.run(MoveProtProt.class, "moveGeneticinteractions");

		assertEquals(List.of("CDC28 SIC1 SGA synthetic lethal 0.75 3 11"), j.rows("SELECT g1.NAME, g2.NAME, d.Source, d.Effect, e.Score,"
				+ " e.Reference_ID, e.Technique_ID FROM Genetic_Interaction i JOIN GENE g1 ON i.Gene_ID1 = g1.GENE_ID JOIN GENE g2 ON i.Gene_ID2 = g2.GENE_ID"
				+ " JOIN Genetic_InteractionDescription d ON d.GeneticInteraction_ID = i.ID"
				+ " JOIN Evidence2GeneticInteractionDescription x ON x.GeneticInteractionDescription_ID = d.ID JOIN Evidence e ON x.Evidence_ID = e.ID"));

		// Two DIP edges: e1 joins Cdc28p and Cln2p, and e2 joins Cdc28p to Far1p, which has no
		// yeast gene.
		j.file("dip.xin", "<?xml version=\"1.0\"?>\n<graph>\n"
				+ "<node id=\"n1\" dip=\"DIP:1N\" x=\"0\" y=\"0\"><att name=\"shn\">Cdc28p</att></node>\n"
				+ "<node id=\"n2\" dip=\"DIP:2N\" x=\"0\" y=\"0\"><att name=\"shn\">Cln2p</att></node>\n"
				+ "<node id=\"n3\" dip=\"DIP:3N\" x=\"0\" y=\"0\"><att name=\"shn\">Far1p</att></node>\n"
				+ "<edge id=\"e1\" label=\"DIP:100E\" source=\"DIP:1N\" target=\"DIP:2N\" w=\"1\"><att name=\"class\">DIP:two hybrid:core</att></edge>\n"
				+ "<edge id=\"e2\" label=\"DIP:101E\" source=\"DIP:1N\" target=\"DIP:3N\" w=\"1\"><att name=\"class\">DIP:coIP:core</att></edge>\n"
				+ "</graph>\n");
		String out = j.run(MoveProtProt.class, "dip.xin");
		// One interaction is added (e1); e2 is missed because Far1 has no gene.
		assertTrue(out, out.contains("added interactions: 1") && out.contains("missed proteins: 1") && out.contains("cant find yeast gene for Far1"));
	}

	/** F4: the old complexes of reference 24 become interactions of the states of their proteins' interactors, with DIP evidence. */
	@Test
	public void moveInteractionsFromOldComplexes() throws Exception {
		ParserJobs j = new ParserJobs("bias_test_parsers_moveppi");
		// Interaction 1 has two descriptions, technique 12 and technique 30, but only 12 has a
		// Technique row. Interactor 2 is the state of Cdc28p's protein interactor.
		j.sql(YEAST, "INSERT INTO GENE VALUES (1, 'CDC28', 1), (2, 'CLN2', 1)",
				"INSERT INTO TRANSLATION (TRANSLATION_ID, GENE_ID, AA_SEQUENCE) VALUES (1, 1, 'MSG'), (2, 2, 'MAS')",
				"INSERT INTO TechniqueDescription VALUES (12, 'two hybrid'), (30, 'other')",
				"INSERT INTO Technique (ID, Technique_class, Name) VALUES (12, 'T', 'two hybrid')",
				"INSERT INTO LiteratureReference (ID, Authors, Year) VALUES (24, 'DIP', 2004)",
				"INSERT INTO Reference (ID, Reference_type, Pubmed, Year) VALUES (24, 'L', 14681454, 2004)",
				"INSERT INTO SetOfReferences VALUES (1)",
				"INSERT INTO ReferencesInSet (ID, LiteratureReference_ID, SetOfReferences_ID) VALUES (1, 24, 1)",
				"INSERT INTO Complex (ID, SetOfReferences_ID) VALUES (1, 1)",
				"INSERT INTO ProteinInComplex (ID, TRANSLATION_ID, Complex_ID) VALUES (1, 1, 1), (2, 2, 1)",
				"INSERT INTO ProteinProteinInteraction (ID, ProteinInComplex_ID, SetOfReferences_ID) VALUES (1, 1, 1)",
				"INSERT INTO ProteinProteinInteractionDescription (ID, ProtProtInteraction_ID, Source, Technique_ID) VALUES (1, 1, 'DIP', 12), (2, 1, 'DIP', 30)",
				"INSERT INTO SIG_Interactor (id, interactor_class, name, type, translationId) VALUES (1, 'P', 'Cdc28p', 'protein', 1)",
				"INSERT INTO SIG_Interactor (id, interactor_class, name, type, interactorId) VALUES (2, 'T', 'Cdc28p active', 'state', 1)");

		j.run(MoveProtProt.class, "moveinteractions");

		// A single row is expected: the state interactor 2 joined to one evidence, with reference
		// 24 and technique 12.
		assertEquals(List.of("1 2 24 12"), j.rows("SELECT p.id, x.interactor_id, e.Reference_ID, e.Technique_ID FROM SIG_ProtProtInteraction p"
				+ " JOIN Interactor2ProtProtInteraction x ON x.interaction_id = p.id JOIN Evidence2ProtProtInteraction y ON y.interaction_id = p.id"
				+ " JOIN Evidence e ON y.evidence_id = e.ID"));
	}

	/** F4: MoveExpr prints the UPR rows with their measurements, and reads a range of Rosetta rows. */
	@Test
	public void moveExprPrintsUprRows() throws Exception {
		ParserJobs j = new ParserJobs("bias_test_parsers_expr");
		j.sql(YEAST, GENES, ANNOTATIONS);
		// One header line, then probe, ORF, name, description, process and twelve values.
		j.file("UPRgenes.txt", "header\n1234_at\tYBR160W\tCDC28\tkinase\tcell cycle\t0.1\t0.2\t0.3\t0.4\t0.5\t0.6\t0.7\t0.8\t0.9\t1.0\t1.1\t1.2\n");
		String out = j.run(MoveExpr.class, "UPRgenes.txt");
		assertTrue(out, out.contains("1234_at\tYBR160W\tkinase\tcell cycle\n") && out.contains("\t0.1\t0.2") && out.contains("Completed the UPR data"));

		// Rosetta: data lines start+1..end after four header lines (the third names the conditions), unknown ORFs reported
		j.file("geneerr.txt", "h1\nh2\nc1\tc2\nh4\nYBR160W\t100\t1.5\t0.1\t0.01\t200\t0.5\t0.2\t0.05\n"
				+ "YXX999W\t1\t1\t1\t1\t1\t1\t1\t1\nYXX998W\t1\t1\t1\t1\t1\t1\t1\t1\n");
		out = j.run(MoveExpr.class, "geneerr.txt", "0", "2");
		// Nine tokens on the first data line: the ORF and eight values. YXX999W is reported as
		// unknown.
		assertTrue(out, out.contains("found 2 conditions") && out.contains("tokens for line 1:9, ") && out.contains("bad gene buffer: YXX999W")
				&& !out.contains("YXX998W") && out.contains("completed rosetta data"));
	}

	/** F5: a curated regulation section: its reference from the bibtex file, conditions and one evidence per technique, all saved. */
	@Test
	public void curatedRegulationIsSaved() throws Exception {
		ParserJobs j = new ParserJobs("bias_test_parsers_gre");
		j.sql("INSERT INTO Technique (ID, Technique_class, Name) VALUES (1, 'T', 'EMSA'), (2, 'T', 'DNase footprint')");
		// The REFERENCE key Smith1998 is looked up in the bib file. "1,2" in the TECHNIQUE line
		// yields one evidence per technique, each with the same conditions.
		j.file("gre.txt", ">REGULATION\n>>REFERENCE\nSmith1998\tGR\n>>DESCRIPTION\nTAT\tGRE1\t-2500\n"
				+ ">>TECHNIQUE\nliver\tHepG2\t1,2\tgel shift and footprint\n>>COMMENT\nstrong site\n");
		j.file("gre.bib", "@article{Smith1998,\n  author = \"Smith, J. and Doe, A.\",\n  title = {Glucocorticoid response elements},\n"
				+ "  journal = {J Biol Chem},\n  volume = {273},\n  pages = {100-110},\n  year = {1998},\n}\n");

		j.run(ParseCuratedProtGeneReg.class, "gre.txt", "gre.bib");

		assertEquals(List.of("Glucocorticoid response elements J Biol Chem 273 100-110 1998 strong site"),
				j.rows("SELECT Title, Journal, Volume, Pages, Year, Comment FROM Reference"));
		assertEquals(List.of("C 1 liver HepG2 gel shift and footprint", "C 2 liver HepG2 gel shift and footprint"), j.rows("SELECT r.Regulation_type,"
				+ " e.Technique_ID, c.Tissue, c.Cell, e.Comment FROM ProtGeneRegulation r JOIN Evidence2ProtGeneRegulation x ON x.ProtGeneRegulation_ID = r.ID"
				+ " JOIN Evidence e ON x.Evidence_ID = e.ID JOIN ExperimentalConditions c ON e.ExperimentalConditions_ID = c.ID ORDER BY e.Technique_ID"));
	}

	/** F5: the Resourcerer file's identifiers become annotations of the (new) gene, as AgilentGeneUpdater's callers use it. */
	@Test
	public void resourcererFileAnnotatesGenes() throws Exception {
		Session s = HibernateDb.open("bias_test_parsers_agilent");
		Species human = new Species("Homo sapiens", "", true, "NCBI", 9606, new HashSet(), new HashSet());
		// The species is committed before parsing, because parseResourcererFile takes it as the
		// species of the genes it creates.
		s.beginTransaction();
		s.save(human);
		s.getTransaction().commit();
		File f = File.createTempFile("resourcerer", ".txt");
		// A title line and the quoted header come first. The first row fills every column; the
		// "Gene Symbol & Name" field splits at ";" and the RefSeq field holds two accessions
		// separated by a space.
		Files.writeString(f.toPath(), "Resourcerer export\n\"Probe ID\"\t\"Genbank Acc\"\t\"UniGene ID\"\t\"Systematic Name\"\t\"LocusLink ID\""
				+ "\t\"Gene Symbol & Name\"\t\"RefSeq Acc\"\t\"Phy Map\"\n"
				+ "A_23_P1\tU14680\tHs.194143\tNM_007294\t672\tBRCA1;breast cancer 1\tNM_007294 NM_007295\tchr17 q21\n"
				+ "A_23_P2\t\tHs.5\t\t\t\t\tchr1 p1\n"); // empty fields give no annotation

		AgilentGeneUpdater.parseResourcererFile("default", f.getPath(), human);
		f.delete();

		List<String> rows = TestDb.rows(new MySqlQueries(TestDb.HOST, "root", "", "bias_test_parsers_agilent"), "SELECT g.NAME, a.TYPE, a.SOURCE, a.DESCRIPTION FROM GENE g"
				+ " JOIN GENE_ANNOTATION a ON a.GENE_ID = g.GENE_ID ORDER BY a.GENE_ANNOTATION_ID");
		// Each gene is named after its UniGene id. "chr17 q21" yields chromosome 17, and each of
		// the two RefSeq accessions becomes its own NCBI annotation.
		assertEquals(List.of("Hs.194143 Additional_name ProbeID A_23_P1", "Hs.194143 Additional_name Genbank U14680",
				"Hs.194143 Additional_name UniGene Hs.194143", "Hs.194143 Additional_name Agilent NM_007294",
				"Hs.194143 Additional_name Locus Link 672", "Hs.194143 Additional_name Symbol BRCA1",
				"Hs.194143 Additional_name Name breast cancer 1", "Hs.194143 Additional_name NCBI NM_007294",
				"Hs.194143 Additional_name NCBI NM_007295", "Hs.194143 Chromosome Resourcerer 17", "Hs.5 Additional_name ProbeID A_23_P2",
				"Hs.5 Additional_name UniGene Hs.5", "Hs.5 Chromosome Resourcerer 1"), rows);
	}

	/** F5: a RefSeq history: replaced proteins map to the replacement (versions dropped), removed ones to "". */
	@Test
	public void refseqHistoryMapsReplacedAndRemovedProteins() throws Exception {
		File f = File.createTempFile("refseq", ".removed-records");
		// Three records: a replaced protein, a dead protein, and a replaced transcript (NM_) that
		// is expected not to appear in the map.
		Files.writeString(f.toPath(), "9606\t1\tNP_000001.1\t1\t1\t1\t1\treplaced by NP_000002.3\n"
				+ "9606\t1\tNP_000003.2\t1\t1\t1\t1\tdead protein\n"
				+ "9606\t1\tNM_000004.1\t1\t1\t1\t1\treplaced by NM_000005.1\n");
		Hashtable map = HistoryParser.refseqHistoryParser(f.getPath());
		f.delete();
		// The replacement keeps no version suffix: NP_000002.3 maps as NP_000002.
		assertEquals("NP_000002", map.get("NP_000001"));
		assertEquals("", map.get("NP_000003"));
		assertTrue(!map.containsKey("NM_000004"));
	}

	/** F7: AddToSig's menu on stdin: view (choose the connection), enter, quit. */
	@Test
	public void addToSigCountsInteractions() throws Exception {
		ParserJobs j = new ParserJobs("bias_test_parsers_addtosig");
		j.sql("INSERT INTO SIG_ProtProtInteraction (id, description) VALUES (1, 'a'), (2, 'b')");
		// The menu choices are fed in one per line, ending with 0. The stdin string and an empty
		// list are passed to run.
		String out = j.run("1\n1\n2\n0\n", List.of(), AddToSig.class);
		assertTrue(out, out.contains("(1) default root@") && out.contains("I currently have 2 interactions"));
		// Splitting on the banner gives one more piece than there are banners, so three banners
		// are expected in the output.
		assertEquals(3, out.split("Welcome to the Sig database").length - 1);
	}
}
