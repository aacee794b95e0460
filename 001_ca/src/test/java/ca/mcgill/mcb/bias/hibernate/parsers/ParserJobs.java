package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.hibernate.HibernateDb;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Test helpers for the parsers: a database with the tables of the mappings, and a main run in its own JVM as a
 * user runs it, with a preferences.xml ahead on the classpath whose "default" connection is that database.
 */
public class ParserJobs {
	final String db;
	final MySqlQueries sql;
	final File dir;

	ParserJobs(String db) throws Exception {
		this.db = db;
		HibernateDb.open(db).close();
		sql = new MySqlQueries(TestDb.HOST, "root", "", db);
		dir = Files.createTempDirectory("parser-job").toFile();
		Runtime.getRuntime().addShutdownHook(new Thread(() -> TestDb.delete(dir)));
		TestDb.preferences(dir, db, null);
	}

	void sql(String... statements) throws Exception {
		for (String s : statements)
			sql.query(s);
	}

	List<String> rows(String select) throws Exception {
		return TestDb.rows(sql, select);
	}

	File file(String name, String text) throws Exception {
		File f = new File(dir, name);
		Files.writeString(f.toPath(), text);
		return f;
	}

	/** java [jvmArgs] -cp dir:classes:libs main args, in dir, with stdin; returns what it printed. */
	String run(String stdin, List<String> jvmArgs, Class<?> main, String... args) throws Exception {
		return TestDb.java(dir, stdin, jvmArgs, false, main, args);
	}

	String run(Class<?> main, String... args) throws Exception {
		return run("", List.of(), main, args);
	}
}
