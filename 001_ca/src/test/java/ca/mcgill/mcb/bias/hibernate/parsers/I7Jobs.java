package ca.mcgill.mcb.bias.hibernate.parsers;

import static org.junit.Assert.assertTrue;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.hibernate.HibernateDb;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Issue-7 test helpers: a database with the tables of the mappings, and a main run in its own JVM as a
 * user runs it, with a preferences.xml ahead on the classpath whose "default" connection is that database.
 */
public class I7Jobs {
	final String db;
	final MySqlQueries sql;
	final File dir;

	I7Jobs(String db) throws Exception {
		this.db = db;
		HibernateDb.open(db).close();
		sql = new MySqlQueries(TestDb.HOST, "root", "", db);
		dir = Files.createTempDirectory("i7-job").toFile();
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			for (File f : dir.listFiles())
				f.delete();
			dir.delete();
		}));
		String[] hostPort = (TestDb.HOST + ":3306").split(":");
		Files.writeString(new File(dir, "preferences.xml").toPath(), "<bias><db_connections><connection><name>default</name>"
				+ "<classfile>ca.mcgill.mcb.bias.datasources.sql.MySqlQueries</classfile><properties>"
				+ "<property name=\"host\">" + hostPort[0] + "</property><property name=\"port\">" + hostPort[1] + "</property>"
				+ "<property name=\"database\">" + db + "</property><property name=\"user\">root</property>"
				+ "<property name=\"password\"></property><property name=\"driver\">org.mariadb.jdbc.Driver</property>"
				+ "</properties></connection></db_connections></bias>");
		Files.writeString(new File(dir, "log4j.bias.properties").toPath(), "log4j.rootLogger=WARN, A1\n"
				+ "log4j.appender.A1=org.apache.log4j.ConsoleAppender\nlog4j.appender.A1.layout=org.apache.log4j.SimpleLayout\n");
	}

	void sql(String... statements) throws Exception {
		for (String s : statements)
			sql.query(s);
	}

	List<String> rows(String select) throws Exception {
		return rows(sql, select);
	}

	static List<String> rows(MySqlQueries sql, String select) throws Exception {
		List<String> rows = new ArrayList<String>();
		ResultSet rs = sql.query(select);
		while (rs.next()) {
			StringBuilder row = new StringBuilder();
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
				row.append(i > 1 ? " " : "").append(rs.getString(i));
			rows.add(row.toString());
		}
		return rows;
	}

	File file(String name, String text) throws Exception {
		File f = new File(dir, name);
		Files.writeString(f.toPath(), text);
		return f;
	}

	/** java [jvmArgs] -cp dir:classes:libs main args, in dir, with stdin; returns what it printed. */
	String run(String stdin, List<String> jvmArgs, Class<?> main, String... args) throws Exception {
		String cp = dir + File.pathSeparator + new File("target/classes").getAbsolutePath() + File.pathSeparator
				+ Files.readString(new File("target/classpath.txt").toPath()).trim();
		List<String> cmd = new ArrayList<String>(List.of(System.getProperty("java.home") + "/bin/java"));
		cmd.addAll(jvmArgs);
		cmd.addAll(List.of("-cp", cp, main.getName()));
		cmd.addAll(List.of(args));
		File in = file("stdin.txt", stdin), out = new File(dir, "out.txt");
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).redirectInput(in).redirectOutput(out).start();
		assertTrue("timed out", p.waitFor(90, TimeUnit.SECONDS));
		return Files.readString(out.toPath());
	}

	String run(Class<?> main, String... args) throws Exception {
		return run("", List.of(), main, args);
	}
}
