/*
 * Tests the PSI-MI XML parser's two modes against one small file holding a single interaction
 * between two proteins. Print mode writes a text summary to standard output, and load mode fills
 * the SIG interaction tables of a fresh database. setUp builds the schema database and writes the
 * XML once. Both tests then read that same file, and release drops the "default" registration
 * after the last test.
 */
package ca.mcgill.mcb.bias.datasources;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.datasources.parsers.PSIMLParser;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** C10: PSI-MI XML printed, or loaded into the SIG tables. */
public class PsiMlTest {
	/**
	 * A class rule, not a per-test rule, so the folder already exists when the static setUp writes
	 * into it and lasts until every test has run.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Static because setUp is static; both tests read the path from here.
	 */
	static File psi;

	@BeforeClass
	public static void setUp() throws Exception {
		// This creates every table of tables.xml and registers the manager as "default", the
		// connection name passed as the third argument to the parser's main below.
		SchemaDb.fresh("bias_test_schema_psi");
		// One experiment, e1, is referenced by the interaction, and two interactors, p1 and p2,
		// each carry a uniprot xref and a sequence; participants carry bait and prey roles, and
		// the loads test checks each of these values in the database.
		psi = SchemaDb.file(tmp.getRoot(), "smad.psi.xml", ""
			+ "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<entrySet level=\"1\" version=\"1\" xmlns=\"net:sf:psidev:mi\">\n"
			+ " <entry>\n"
			+ "  <source><names><shortLabel>test</shortLabel></names></source>\n"
			+ "  <experimentList>\n"
			+ "   <experimentDescription id=\"e1\">\n"
			+ "    <names><shortLabel>smith-2004-1</shortLabel></names>\n"
			+ "    <bibref><xref><primaryRef db=\"pubmed\" id=\"12345\"/></xref></bibref>\n"
			+ "    <interactionDetection>\n"
			+ "     <names><shortLabel>two hybrid</shortLabel></names>\n"
			+ "     <xref><primaryRef db=\"psi-mi\" id=\"MI:0018\"/></xref>\n"
			+ "    </interactionDetection>\n"
			+ "   </experimentDescription>\n"
			+ "  </experimentList>\n"
			+ "  <interactorList>\n"
			+ "   <proteinInteractor id=\"p1\">\n"
			+ "    <names><shortLabel>smad2</shortLabel><fullName>mothers against dpp 2</fullName></names>\n"
			+ "    <xref><primaryRef db=\"uniprot\" id=\"Q15796\"/></xref>\n"
			+ "    <organism ncbiTaxId=\"9606\"><names><shortLabel>human</shortLabel></names></organism>\n"
			+ "    <sequence>MSSILPFTPP</sequence>\n"
			+ "   </proteinInteractor>\n"
			+ "   <proteinInteractor id=\"p2\">\n"
			+ "    <names><shortLabel>smad4</shortLabel></names>\n"
			+ "    <xref><primaryRef db=\"uniprot\" id=\"Q13485\"/></xref>\n"
			+ "    <organism ncbiTaxId=\"9606\"><names><shortLabel>human</shortLabel></names></organism>\n"
			+ "    <sequence>MDNMSITNTP</sequence>\n"
			+ "   </proteinInteractor>\n"
			+ "  </interactorList>\n"
			+ "  <interactionList>\n"
			+ "   <interaction>\n"
			+ "    <names><shortLabel>smad2-smad4</shortLabel></names>\n"
			+ "    <experimentList><experimentRef ref=\"e1\"/></experimentList>\n"
			+ "    <participantList>\n"
			+ "     <proteinParticipant><proteinInteractorRef ref=\"p1\"/><role>bait</role></proteinParticipant>\n"
			+ "     <proteinParticipant><proteinInteractorRef ref=\"p2\"/><role>prey</role></proteinParticipant>\n"
			+ "    </participantList>\n"
			+ "   </interaction>\n"
			+ "  </interactionList>\n"
			+ " </entry>\n"
			+ "</entrySet>\n");
	}

	@Test
	public void prints() throws Exception {
		// out captures System.out and drops log4j lines, so the assertion sees only what the
		// parser prints itself.
		String out = SchemaDb.out(() -> PSIMLParser.main(new String[] {psi.getPath(), "print", "default"}));
		// Expected shape: a header line ending in the interaction's short label, then one line per
		// participant with its role, in document order; passing out as the message shows the whole
		// output on failure.
		assertTrue(out, out.contains("-- interaction --smad2-smad4\nsmad2 (bait)\nsmad4 (prey)\n"));
	}

	@Test
	public void loads() throws Exception {
		// The printed output is discarded here; only the rows written by load mode are checked.
		SchemaDb.out(() -> PSIMLParser.main(new String[] {psi.getPath(), "load", "default"}));
		assertEquals("smad2-smad4", SchemaDb.value("SELECT description FROM SIG_ProtProtInteraction"));
		// Joins partner, interactor state, interactor, translation and xref; GROUP_CONCAT ordered
		// by name turns both rows into one fixed string, smad2 before smad4, each as
		// name:sequence:uniprot id.
		assertEquals("smad2:MSSILPFTPP:Q15796,smad4:MDNMSITNTP:Q13485", SchemaDb.value(
				"SELECT GROUP_CONCAT(CONCAT_WS(':',I.name,T.AA_SEQUENCE,X.xrefkey) ORDER BY I.name) FROM SIG_interactionPartners P"
				+ " JOIN SIG_ProtInteractorState S ON S.id=P.interactorId JOIN SIG_Interactor I ON I.id=S.interactorId"
				+ " JOIN TRANSLATION T ON T.TRANSLATION_ID=I.translationId JOIN SIG_dbxrefSet D ON D.id=I.xrefSetId JOIN SIG_dbxref X ON X.id=D.dbxref_id"));
		// Follows the evidence chain both ways: to the evidence type name and its psi-mi xref, and
		// through the bibliography set to the literature source and number, so the experiment's
		// detection method and bibref must both be stored.
		assertEquals("two hybrid:MI:0018:pubmed 12345", SchemaDb.value(
				"SELECT CONCAT(T.name,':',X.xrefkey,':',L.Source,' ',L.Number) FROM SIG_ProtProtInteraction PPI JOIN SIG_EvidenceSet ES ON ES.id=PPI.evidence"
				+ " JOIN SIG_Evidence E ON E.id=ES.evidenceId JOIN SIG_EvidenceType T ON T.id=E.evidenceType JOIN SIG_dbxrefSet D ON D.id=T.xrefSetId"
				+ " JOIN SIG_dbxref X ON X.id=D.dbxref_id JOIN ReferencesInSet R ON R.SetOfReferences_ID=E.bibliographyId JOIN LiteratureReference L ON L.ID=R.LiteratureReference_ID"));
	}

	@AfterClass
	public static void release() {
		// Unregisters "default" so later test classes do not pick up this database.
		SchemaDb.release();
	}
}
