/*
 * Runs Hera's command-line tools against a database that HeraDb fills for each test and reads
 * their files back. The random-set makers split the proteins into ER and non-ER FASTA files.
 * AttributeValuesGenerator turns a FASTA set into comma-separated attribute rows, partly from
 * database columns. Exp8 replays a fixed tree over validation rows and reports the right and wrong
 * ones, and treeToJava turns a printed tree into Java tests. Each test uses its own database name
 * and writes into the TemporaryFolder.
 */
package ca.mcgill.mcb.bias.modules.hera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator.AAComposition;
import ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator.AttributeValuesGenerator;
import ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator.NonERMotifLocator;
import ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator.PostTranslationalMod;
import ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator.RandomSetMaker;
import ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator.RandomSetMakerForYeast;
import ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator.RandomSetMakerJackKnife;
import ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator.TeiresiasMotifLocator;
import ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator.treeToJava;
import ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator.javaTrees.Exp8;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.SequenceIterator;
import org.biojava.bio.seq.io.SeqIOTools;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Training/validation sets from the ER database, their attribute rows, and the C4.5 tree tools. */
public class AttributeSetsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The FASTA names in the files together. */
	Set<String> ids(File dir, String... names) throws Exception {
		// A header name that shows up twice, in one file or across the given files, fails the
		// assertion. So a union taken here also shows that the files share no protein.
		Set<String> ids = new HashSet<String>();
		for (String n : names) {
			for (String l : HeraDb.lines(new File(dir, n))) {
				if (l.startsWith(">")) assertTrue(n + " " + l, ids.add(l.substring(1)));
			}
		}
		return ids;
	}

	static Set<String> set(String... s) {
		return new HashSet<String>(Arrays.asList(s));
	}

	@Test
	public void randomSetsSplitTheErAndNonErProteins() throws Exception {
		HeraDb db = new HeraDb("randomsets");
		// Ids 11 to 13 get taxon 4932, which the yeast maker picks up, and the others get 9606.
		// Protein 13's sequence is stored with a space in it.
		for (int id : new int[] {1, 2, 3, 1530, 1531, 1532, 11, 12, 13}) {
			db.protein(id, null, "P" + id, id > 10 && id < 20 ? 4932 : 9606, id == 13 ? "MKA ILV" : "MKAILV");
		}
		// The rows vary localization and classification criteria. In the outcomes asserted below,
		// protein 3 ends in no ER file and 1532 ends only in the jack-knife ER files.
		db.exec("INSERT INTO Is_located_in (Protein_ID, Localization_ID, Classification_criteria) VALUES "
				+ "(1, 1, 'c'), (2, 12, 'e'), (3, 1, 'g'), (1530, 3, 'c'), (1531, 4, 'e'), (1532, 1, 'c'), (11, 1, 'c'), (12, 12, 'c')");
		db.exec("INSERT INTO Protein_characteristics (Protein_ID, Topology) VALUES (1, 'o'), (2, 'i'), (3, 'o1-20i'), (1530, 'o'), (1531, 'i'), (1532, 'o5-25i')");
		File dir = tmp.newFolder("sets");

		// The output directory is passed with a trailing slash, as a prefix for the file names
		// each maker writes.
		RandomSetMaker.main(db.args(dir.getPath() + "/"));
		// The ER union must be exactly {1, 2}. The non-ER files are only checked to hold nothing
		// outside {1530, 1531}, so a maker may leave some out.
		assertEquals(set("1", "2"), ids(dir, "ValidationER-EXP14.txt", "TrainingER-EXP14.txt"));
		assertTrue(set("1530", "1531").containsAll(ids(dir, "ValidationNonER-EXP14.txt", "TrainingNonER-EXP14.txt")));

		RandomSetMakerForYeast.main(db.args(dir.getPath() + "/"));
		assertEquals(set("11", "12"), ids(dir, "ValidationYeastER-EXP9.txt", "TrainingYeastER-EXP9.txt"));
		assertEquals(set("13"), ids(dir, "ValidationYeastNonER-EXP9.txt", "TrainingYeastNonER-EXP9.txt"));
		List<String> nonEr = new ArrayList<String>(HeraDb.lines(new File(dir, "ValidationYeastNonER-EXP9.txt")));
		nonEr.addAll(HeraDb.lines(new File(dir, "TrainingYeastNonER-EXP9.txt")));
		assertTrue(nonEr.toString(), nonEr.contains("MKAILV")); // stored with a space, written without

		// The jack-knife maker writes into this subfolder, which is created here first.
		new File(dir, "EXP1-Aug18").mkdir();
		RandomSetMakerJackKnife.main(db.args(dir.getPath() + "/"));
		File jk = new File(dir, "EXP1-Aug18");
		// Three ER folds together hold 1 and 1532. Each pair file, such as ER1-2, must hold
		// exactly the union of its two folds.
		assertEquals(set("1", "1532"), ids(jk, "ER1.txt", "ER2.txt", "ER3.txt"));
		assertEquals(ids(jk, "ER1.txt", "ER2.txt"), ids(jk, "ER1-2.txt"));
		assertEquals(ids(jk, "ER2.txt", "ER3.txt"), ids(jk, "ER2-3.txt"));
		assertTrue(set("2", "1530", "1531").containsAll(ids(jk, "nonER1.txt", "nonER2.txt", "nonER3.txt")));
		assertEquals(ids(jk, "nonER1.txt", "nonER3.txt"), ids(jk, "nonER1-3.txt"));
	}

	@Test
	public void attributeRowsTakeTopologyAndSignalFromTheDatabase() throws Exception {
		HeraDb db = new HeraDb("attributes");
		// Protein 21 ends in KDEL and has one TM row from 20 to 40. Protein 22 starts MARR, ends
		// KKAA and has no TM row.
		String s1 = "MKKLLSLLAAAAAAAAAAAAAAAAALLLLLLLLLLLLLLLLLLLLRRRRAAAAAAAAAAAAAAAAAKDEL";
		db.protein(21, null, "P21", 9606, s1);
		db.protein(22, null, "P22", 9606, "MARRSTAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAKKAA");
		db.exec("INSERT INTO Protein_characteristics (Protein_ID, Topology, Signal_type) VALUES (21, 'o20-40i', 'A'), (22, 'i', 'S')");
		db.exec("INSERT INTO TM (Protein_ID, ID, TM_start_position, TM_end_position, Topology_5_prime) VALUES (21, 1, 20, 40, 'o')");
		File in = HeraDb.write(tmp.getRoot(), "set.fasta", ">21\n" + s1 + "\n>22\nMARRSTAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAKKAA\n");
		File out = new File(tmp.getRoot(), "attributes.txt");
		AttributeValuesGenerator.main(db.args(in.getPath(), out.getPath()));

		List<String> rows = HeraDb.lines(out);
		assertEquals(2, rows.size());
		// the ER part: EL, KKXX, XXRR, number and mean length of the TMDs, signal peptide/anchor/none
		String[] er = {"true,false,false,1,20.0,false,true,false,", "false,true,true,0,0.0,true,false,false,"};
		SequenceIterator it = SeqIOTools.readFastaProtein(new BufferedReader(new FileReader(in)));
		for (int i = 0; i < 2; i++) {
			Sequence seq = it.nextSequence();
			// Only the row's start and end are checked. The start must be the composition,
			// modification and non-ER motif attributes followed by the ER part. The end must be
			// the Teiresias attributes followed by the class no.
			String before = new AAComposition(seq).toStringAllattributes() + new PostTranslationalMod(seq).toStringAllattributes()
					+ new NonERMotifLocator(seq).toStringAllattributes();
			String row = rows.get(i);
			assertTrue(row, row.startsWith(before + er[i]));
			assertTrue(row, row.endsWith(new TeiresiasMotifLocator(seq).toStringAllattributes() + "no"));
		}
	}

	@Test
	public void attributeRowOfAProteinWithoutCharacteristics() throws Exception {
		HeraDb db = new HeraDb("attributes_none");
		db.protein(23, null, "P23", 9606, "MARRSTAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAKKAA");
		File in = HeraDb.write(tmp.getRoot(), "none.fasta", ">23\nMARRSTAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAKKAA\n");
		File out = new File(tmp.getRoot(), "none.txt");
		AttributeValuesGenerator.main(db.args(in.getPath(), out.getPath()));
		List<String> rows = HeraDb.lines(out); // no Protein_characteristics row, still one row
		assertEquals(1, rows.size());
		// With no characteristics row, the row still ends with the class field.
		assertTrue(rows.get(0), rows.get(0).endsWith("no"));
	}

	/** Motifs that end at the protein's last residue are found too. */
	@Test
	public void motifsEndingTheProteinAreFound() throws Exception {
		// Each motif sits at the protein's very end, so a scan that stopped one residue early
		// would miss it.
		assertTrue(new NonERMotifLocator(ProteinTools.createProteinSequence("MAAFAYENE", "a")).checkFCYENE());
		NonERMotifLocator yqrl = new NonERMotifLocator(ProteinTools.createProteinSequence("MAAYQRL", "b"));
		assertTrue(yqrl.checkYQRL());
		assertEquals("[1, 1, 0]", Arrays.toString(yqrl.getOtherGolgiSeq()));
		assertTrue(new NonERMotifLocator(ProteinTools.createProteinSequence("MAAKFERQ", "c")).checkKFERQ());
		assertEquals("[1, 0]", Arrays.toString(new NonERMotifLocator(ProteinTools.createProteinSequence("MAANPAY", "d")).getNumEndoSeq()));
		// bipartite: two basic residues, and three among the residues 12 to 16 places on, the last one ending the protein
		assertEquals("[0, 0, 0, 1]", Arrays.toString(new NonERMotifLocator(
				ProteinTools.createProteinSequence("KK" + "A".repeat(12) + "KKK", "e")).getNumberNLS()));
	}

	/** A validation row of 114 fields: name, the given fields, "false" elsewhere, the class last. */
	static String row(String name, String result, String... fields) {
		// Fields come as index, value pairs that overwrite the defaults. Field 74 defaults to 1.
		// For example, row("103", "yes", "74", "0", "111", "true") sets field 74 to 0 and field
		// 111 to true.
		String[] v = new String[114];
		Arrays.fill(v, "false");
		v[0] = name;
		v[74] = "1";
		for (int i = 0; i < fields.length; i += 2) v[Integer.parseInt(fields[i])] = fields[i + 1];
		v[113] = result;
		return String.join(",", v);
	}

	@Test
	public void exp8ReplaysTheTreeOverValidationRows() throws Exception {
		// Only 102 is misclassified, so 2 of 3 are right. The float percentages print as
		// 66.666664% and 33.333332%, and the wrong line names 102 with the tree test and its line.
		File in = HeraDb.write(tmp.getRoot(), "validation.txt", row("101", "yes", "87", "true") + "\n"
				+ row("102", "no", "110", "true") + "\n" + row("103", "yes", "74", "0", "111", "true") + "\n");
		File out = new File(tmp.getRoot(), "results.txt");
		Exp8.main(new String[] {in.getPath(), out.getPath()});
		assertEquals(Arrays.asList("There were 3 validation proteins.", "Right ones: 66.666664%", "Wrong ones: 33.333332%",
				"Wrongly classified proteins:", "102 TeiresiasMotif24 line:3"), HeraDb.lines(out));
	}

	@Test
	public void treeToJavaWritesTheTestsOfThePrunedTree() throws Exception {
		// A two-level tree: EL at the top and, under EL = false, a split on NumTMDs at 0.
		File in = HeraDb.write(tmp.getRoot(), "tree.txt", "EL = true: yes (10.0)\nEL = false:\n"
				+ "|   NumTMDs <= 0 : no (5.0)\n|   NumTMDs > 0 : yes (3.0/1.0)\n");
		File out = new File(tmp.getRoot(), "exp8Java.java");
		treeToJava.main(new String[] {in.getPath(), out.getPath()});
		String java = new String(Files.readAllBytes(out.toPath()), "UTF-8");
		List<String> expected = new ArrayList<String>(Arrays.asList(
				"if (((String)val.getVector().elementAt(val.EL)).equals(\"true\")){",
				"if (((String)val.getVector().elementAt(val.result)).equals(\"yes\")) {",
				"wrongs += (String)val.getVector().elementAt(val.name) + \" EL\" + \" line:\" + \"1\" + \"\\n\";",
				" else {", "temp = (String)val.getVector().elementAt(val.NumTMDs);", "if (Integer.parseInt(temp) <= 0) {",
				"wrongs += (String)val.getVector().elementAt(val.name) + \" NumTMDs\" + \" line:\" + \"4\" + \"\\n\";"));
		// Each snippet is searched for from just past the previous match. The generated file must
		// hold them in this order, and any text between them is allowed.
		int at = 0;
		for (String e : expected) {
			int i = java.indexOf(e, at);
			assertTrue("missing in order: " + e + "\n" + java, i >= 0);
			at = i + e.length();
		}
	}
}
