/*
 * Runs the three ER motif-analysis mains against a fresh test database built by HeraDb and checks
 * their output. Each test seeds proteins, localizations and characteristics with SQL, then calls
 * main with the connection arguments plus an output path where one is written. ERAnalyzer writes
 * tallies by solubility and signal class, and ERAnalyzerFor2Hybrid writes protein IDs per motif;
 * both are compared as the file's non-empty lines. PatternFinderRegexp prints its counts to
 * standard output, which the test captures.
 */
package ca.mcgill.mcb.bias.modules.hera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.mcgill.mcb.bias.modules.hera.ERAnalyzer.ERAnalyzer;
import ca.mcgill.mcb.bias.modules.hera.ERAnalyzer.ERAnalyzerFor2Hybrid;
import ca.mcgill.mcb.bias.modules.hera.ERAnalyzer.PatternFinderRegexp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Motif tallies over the ER proteins (modules.hera.ERAnalyzer). */
public class ERAnalyzersTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void erAnalyzerTalliesBySolubilitySignalAndMotif() throws Exception {
		// Protein 4 sits at localization 3 (cytoplasm) and protein 5 has only criterion 'g'. The
		// expected header counts three ER proteins, so neither of these enters the tally.
		HeraDb db = new HeraDb("eranalyzer");
		db.protein(1, null, "P1", 9606, "MAAAAAAKDEL");
		db.protein(2, null, "P2", 9606, "MARRKAAAKKAA");
		db.protein(3, null, "P3", 9606, "MAAAAADTEL");
		db.protein(4, null, "P4", 9606, "MAAAAAAKDEL");
		db.protein(5, null, "P5", 9606, "MAAAAAAKDEL");
		db.exec("INSERT INTO Is_located_in (Protein_ID, Localization_ID, Classification_criteria) VALUES "
				+ "(1, 1, 'c'), (2, 1, 'g,e'), (3, 1, 'c'), (4, 3, 'c'), (5, 1, 'g')");
		db.exec("INSERT INTO Protein_characteristics (Protein_ID, Topology, Signal_type) VALUES "
				+ "(1, 'o', 'S'), (2, 'i12-34o', 'A'), (3, 'i', 'Q'), (4, 'o', 'S'), (5, 'o', 'S')");
		File out = new File(tmp.getRoot(), "solubility.txt");
		ERAnalyzer.main(db.args(out.getPath()));
		// Traced case by case: protein 1 has topology 'o' and signal S, so it is soluble with a
		// signal peptide, and its KDEL end counts as both kinds of EL. Protein 3 ('i', Q, ending
		// DTEL) is soluble q and only a custom EL-like. Protein 2 has a helix span in 'i12-34o'
		// and signal A, so it is insoluble with a signal anchor; its RR start and KKAA end give
		// the kk, kk-like and rr hits.
		assertEquals(Arrays.asList("Out of the 3 human ER proteins,",
				"1 are soluble and have a signal peptide, 1 of which are Prosite-like ELs, 1 of which are custom EL-likes, 0 are kk, 0 are kk-like and 0 are rr",
				"0 are soluble and have a signal anchor, 0 of which are Prosite-like ELs, 0 of which are custom EL-likes, 0 are kk, 0 are kk-like and 0 are rr",
				"1 are soluble and are q, 0 of which are Prosite-like ELs, 1 of which are custom EL-likes, 0 are kk, 0 are kk-like and 0 are rr",
				"0 are insoluble and have a signal peptide, 0 of which are Prosite-like ELs, 0 of which are custom EL-likes, 0 are kk, 0 are kk-like and 0 are rr",
				"1 are insoluble and have a signal anchor, 0 of which are Prosite-like ELs, 0 of which are custom EL-likes, 1 are kk, 1 are kk-like and 1 are rr",
				"0 are insoluble and are q, 0 of which are Prosite-like ELs, 0 of which are custom EL-likes, 0 are kk, 0 are kk-like and 0 are rr"),
				HeraDb.lines(out));
	}

	@Test
	public void twoHybridListsYeastProteinsPerMotif() throws Exception {
		HeraDb db = new HeraDb("twohybrid");
		// Only taxon 4932 proteins are considered. Human protein 14 is absent from the expected
		// lists even though it ends in HDEL.
		db.protein(11, null, "Y1", 4932, "MAAAAAHDEL");
		db.protein(12, null, "Y2", 4932, "MAKRAAAKKAA");
		db.protein(13, null, "Y3", 4932, "MAAAAACVIM");
		db.protein(14, null, "H1", 9606, "MAAAAAHDEL");
		db.protein(15, null, "Y4", 4932, "MAA1HDEL"); // a letter that is no residue: passed over
		File out = new File(tmp.getRoot(), "2hybrid.txt");
		ERAnalyzerFor2Hybrid.main(db.args(out.getPath()));
		// Protein 11 ends HDEL (KDEL-like), 12 starts MAKR and ends KKAA (both kkxx-like and
		// xxrr-like), and 13 ends CVIM (CAAX-like).
		assertEquals(Arrays.asList("Out of the 3 proteins,", "KDEL-like:", "11", "kkxx-like:", "12", "xxrr-like:", "12", "CAAX-like:", "13"),
				HeraDb.lines(out));
	}

	@Test
	public void patternFinderCountsMotifInErAndOtherProteins() throws Exception {
		HeraDb db = new HeraDb("pattern");
		// Proteins 1 and 2 are ER and 3 is cytoplasm. Proteins 1 and 3 carry the RAR stretch that
		// 2 lacks, which gives the expected 2/1 ER and 1/1 non-ER counts.
		db.protein(1, null, "P1", 9606, "MARARAAAAA");
		db.protein(2, null, "P2", 9606, "MAAAAAAAAA");
		db.protein(3, null, "P3", 9606, "MRARAAAAAA");
		db.exec("INSERT INTO Is_located_in (Protein_ID, Localization_ID) VALUES (1, 1), (2, 1), (3, 3)");
		// The autoflushing stream sends each println into the buffer. The finally block puts the
		// real stdout back even if main throws, so later tests print normally.
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			PatternFinderRegexp.main(db.args());
		} finally {
			System.setOut(stdout);
		}
		// The check uses contains so that other printed text does not matter, and it passes the
		// whole output as the failure message.
		assertTrue(printed.toString(), printed.toString().contains("ERcount: 2\nERpatternCount: 1\nnonERcount: 1\nnonERpatternCount: 1\n"));
	}
}
