package ca.mcgill.mcb.bias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The tests' databases on the local MariaDB (-Dbias.test.host, default 127.0.0.1:3306, root, no password). */
public class TestDb {
	public static final String HOST = System.getProperty("bias.test.host", "127.0.0.1:3306");

	/** Drops and creates the database, then opens it as the program does. */
	public static MySqlQueries fresh(String db) throws SQLException {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://" + HOST + "/", "root", "");
				Statement st = c.createStatement()) {
			st.execute("DROP DATABASE IF EXISTS " + db);
			st.execute("CREATE DATABASE " + db);
		}
		return new MySqlQueries(HOST, "root", "", db);
	}

	/**
	 * Writes dir/preferences.xml: "default" points at the test database db, then each further name, database pair
	 * (host given as host:port there, the Ensembl drivers read no port); root, no password, the MariaDB driver, and
	 * schema (when not null) as the "schema" property.
	 */
	public static void preferences(File dir, String db, String schema, String... more) throws Exception {
		String[] hostPort = (HOST + ":3306").split(":");
		StringBuilder xml = new StringBuilder("<bias><db_connections>");
		for (int i = -2; i < more.length; i += 2)
			xml.append("<connection><name>" + (i < 0 ? "default" : more[i]) + "</name>"
					+ "<classfile>ca.mcgill.mcb.bias.datasources.sql.MySqlQueries</classfile><properties>"
					+ "<property name=\"host\">" + (i < 0 ? hostPort[0] : HOST) + "</property><property name=\"port\">" + hostPort[1]
					+ "</property><property name=\"database\">" + (i < 0 ? db : more[i + 1]) + "</property><property name=\"user\">root"
					+ "</property><property name=\"password\"></property><property name=\"driver\">org.mariadb.jdbc.Driver</property>"
					+ (schema == null ? "" : "<property name=\"schema\">" + schema + "</property>") + "</properties></connection>");
		Files.writeString(new File(dir, "preferences.xml").toPath(), xml + "</db_connections></bias>");
	}

	/**
	 * Runs main as a user would: java [jvmArgs] -cp dir:target/classes:(target/classpath.txt) main args, in dir, with
	 * stdin (null: none); fails after 120 s, or, when zeroExit, unless it exits 0. Returns what it printed.
	 */
	public static String java(File dir, String stdin, List<String> jvmArgs, boolean zeroExit, Class<?> main, String... args)
			throws Exception {
		String cp = dir + File.pathSeparator + new File("target/classes").getAbsolutePath() + File.pathSeparator
				+ Files.readString(new File("target/classpath.txt").toPath()).trim();
		List<String> cmd = new ArrayList<String>(List.of(System.getProperty("java.home") + "/bin/java"));
		cmd.addAll(jvmArgs);
		cmd.addAll(List.of("-cp", cp, main.getName()));
		cmd.addAll(List.of(args));
		File out = new File(dir, "out.txt");
		ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).redirectOutput(out);
		if (stdin != null) {
			File in = new File(dir, "stdin.txt");
			Files.writeString(in.toPath(), stdin);
			pb.redirectInput(in);
		}
		Process p = pb.start();
		assertTrue("timed out", p.waitFor(120, TimeUnit.SECONDS));
		String log = Files.readString(out.toPath());
		if (zeroExit)
			assertEquals(log, 0, p.exitValue());
		return log;
	}

	/** Deletes a temp directory and its files. */
	public static void delete(File dir) {
		for (File f : dir.listFiles())
			f.delete();
		dir.delete();
	}

	/** The rows of a query on the test database db, their columns joined by spaces. */
	public static List<String> rows(String db, String sql) throws SQLException {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://" + HOST + "/" + db, "root", "");
				Statement st = c.createStatement()) {
			return rows(st.executeQuery(sql), " ");
		}
	}

	/** The rows of a query, their columns joined by spaces. */
	public static List<String> rows(MySqlQueries q, String sql) throws SQLException {
		return rows(q.query(sql), " ");
	}

	/** The rows of a result set, their columns joined by separator. */
	public static List<String> rows(ResultSet rs, String separator) throws SQLException {
		List<String> rows = new ArrayList<String>();
		int n = rs.getMetaData().getColumnCount();
		while (rs.next()) {
			StringBuilder row = new StringBuilder();
			for (int i = 1; i <= n; i++)
				row.append(i > 1 ? separator : "").append(rs.getString(i));
			rows.add(row.toString());
		}
		return rows;
	}
}
