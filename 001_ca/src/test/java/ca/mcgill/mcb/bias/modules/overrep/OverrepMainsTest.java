package ca.mcgill.mcb.bias.modules.overrep;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.TestDb;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * D2: OverrepModule.main and Babette.main as a user runs them: in a directory holding the properties
 * file, with a preferences.xml ahead on the classpath whose "default" connection is a small test
 * database.
 */
public class OverrepMainsTest {

	/** java -cp dir:classes:libs main, in dir; what it prints. */
	static String run(String db, Class<?> main, String propertiesFile, String properties) throws Exception {
		File dir = Files.createTempDirectory("overrep-main").toFile();
		String[] hostPort = (TestDb.HOST + ":3306").split(":");
		Files.writeString(new File(dir, "preferences.xml").toPath(), "<bias><db_connections><connection><name>default</name>"
				+ "<classfile>ca.mcgill.mcb.bias.datasources.sql.MySqlQueries</classfile><properties>"
				+ "<property name=\"host\">" + hostPort[0] + "</property><property name=\"port\">" + hostPort[1] + "</property>"
				+ "<property name=\"database\">" + db + "</property><property name=\"user\">root</property>"
				+ "<property name=\"password\"></property><property name=\"driver\">org.mariadb.jdbc.Driver</property>"
				+ "<property name=\"schema\">ca/mcgill/mcb/bias/datasources/sql/tables.xml</property>"
				+ "</properties></connection></db_connections></bias>");
		Files.writeString(new File(dir, propertiesFile).toPath(), properties);
		String cp = dir + File.pathSeparator + new File("target/classes").getAbsolutePath() + File.pathSeparator
				+ Files.readString(new File("target/classpath.txt").toPath()).trim();
		List<String> cmd = new ArrayList<String>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", cp, main.getName()));
		File out = new File(dir, "out.log");
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).redirectOutput(out).start();
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		return Files.readString(out.toPath());
	}

	@Test
	public void overrepModuleMainPrintsPromoterWindowsMatchingTheMatrices() throws Exception {
		OverrepDb.fresh("bias_test_i5_main");
		String out = run("bias_test_i5_main", OverrepModule.class, "OverrepModule.properties",
				"species=" + OverrepDb.YEAST + "\nl=7\nw=7\nk=3\nbothStrands=true\n");
		assertTrue(out, out.contains("Got all 1 Chromosomes"));
		for (String gene : OverrepDb.GENES)
			assertTrue(out, out.contains("Gene " + gene + " " + OverrepDb.MOTIF + " matches 10 with score 1.0\n"));
	}

	@Test
	public void babetteMainTakesItsNamedGeneList() throws Exception {
		String[] a1 = Babette.getGeneNames(Babette.EARLY_INDUCED_A1);
		OverrepDb.fresh("bias_test_i5_babette", a1);
		String out = run("bias_test_i5_babette", Babette.class, "Babette.properties",
				"species=" + OverrepDb.YEAST + "\ngenes=" + Babette.EARLY_INDUCED_A1 + "\n");
		for (String gene : a1)
			assertTrue(out, out.contains("Gene " + gene + " " + OverrepDb.MOTIF + " matches 10 with score 1.0\n"));
	}
}
