package ca.mcgill.mcb.bias.modules.overrep;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * D2: OverrepModule.main and Babette.main as a user runs them: in a directory holding the properties
 * file, with a preferences.xml ahead on the classpath whose "default" connection is a small test
 * database.
 */
public class OverrepMainsTest {

	/** java jvmArgs -cp dir:classes:libs main, in dir; what it prints. */
	static String run(String db, Class<?> main, String propertiesFile, String properties, String... jvmArgs) throws Exception {
		File dir = Files.createTempDirectory("overrep-main").toFile();
		TestDb.preferences(dir, db, "ca/mcgill/mcb/bias/datasources/sql/tables.xml");
		Files.writeString(new File(dir, propertiesFile).toPath(), properties);
		return TestDb.java(dir, null, List.of(jvmArgs), false, main);
	}

	@Test
	public void overrepModuleMainPrintsPromoterWindowsMatchingTheMatrices() throws Exception {
		OverrepDb.fresh("bias_test_overrep_main");
		String out = run("bias_test_overrep_main", OverrepModule.class, "OverrepModule.properties",
				"species=" + OverrepDb.YEAST + "\nl=7\nw=7\nk=3\nbothStrands=true\n");
		assertTrue(out, out.contains("Got all 1 Chromosomes"));
		for (String gene : OverrepDb.GENES)
			assertTrue(out, out.contains("Gene " + gene + " " + OverrepDb.MOTIF + " matches 10 with score 1.0\n"));
	}

	/** Babette.main: the matches, then its Teiresias search compared with the matrices. */
	@Test
	public void babetteMainTakesItsNamedGeneList() throws Exception {
		String[] a1 = Babette.getGeneNames(Babette.EARLY_INDUCED_A1);
		OverrepDb.fresh("bias_test_overrep_babette", a1);
		String out = run("bias_test_overrep_babette", Babette.class, "Babette.properties",
				"species=" + OverrepDb.YEAST + "\ngenes=" + Babette.EARLY_INDUCED_A1 + "\nl=7\nw=7\nk=3\n",
				"-Dteiresias.char=" + OverrepDb.TEIRESIAS_CHAR, "-Dteiresias.order=" + OverrepDb.ORDER_PATTERN_FILE);
		for (String gene : a1)
			assertTrue(out, out.contains("Gene " + gene + " " + OverrepDb.MOTIF + " matches 10 with score 1.0\n"));
		assertTrue(out, out.contains("Patterns compared\n") && out.contains(" 10(0)   14.00 " + OverrepDb.MOTIF + "\n"));
	}

	/** Babette: a gene of the list that the database lacks is passed over; a motif ending a promoter is scored. */
	@Test
	public void babetteMainPassesOverAMissingGene() throws Exception {
		String[] a1 = Babette.getGeneNames(Babette.EARLY_INDUCED_A1);
		SchemaManager sm = OverrepDb.fresh("bias_test_overrep_missing", Arrays.copyOfRange(a1, 1, a1.length));
		String out = run("bias_test_overrep_missing", Babette.class, "Babette.properties",
				"species=" + OverrepDb.YEAST + "\ngenes=" + Babette.EARLY_INDUCED_A1 + "\n");
		assertTrue(out, out.contains("oops " + a1[0] + "\n"));
		for (int i = 1; i < a1.length; i++)
			assertTrue(out, out.contains("Gene " + a1[i] + " " + OverrepDb.MOTIF + " matches 10 with score 1.0\n"));

		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Babette.martinMethod(OverrepDb.YEAST, new String[] { "ACGT" + OverrepDb.MOTIF },
					new GeneTuple[] { GeneTuple.geneFromName(a1[1], sm) }, 0.85, sm);
		} finally {
			System.setOut(stdout);
		}
		assertTrue(printed.toString(), printed.toString().contains("Gene " + a1[1] + " " + OverrepDb.MOTIF + " matches 10"));
	}
}
