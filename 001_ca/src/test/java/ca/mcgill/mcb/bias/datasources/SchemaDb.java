package ca.mcgill.mcb.bias.datasources;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.datasources.sql.SMManager;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.XMLTableParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.ResultSet;

/** Test databases with the tables of the shipped schema (as the README creates them), and small helpers. */
public class SchemaDb {
	public static final String TABLES = "ca/mcgill/mcb/bias/datasources/sql/tables.xml";

	public static MySqlQueries q;

	public interface Job { void run() throws Exception; }

	/** A fresh database with every table of tables.xml; its schema manager is registered as the "default" connection. */
	public static SchemaManager fresh(String db) throws Exception {
		q = TestDb.fresh(db);
		SchemaManager sm = XMLTableParser.getSchemaManager(SchemaDb.class.getClassLoader().getResourceAsStream(TABLES), q);
		q.query("SET foreign_key_checks=0");
		for (GenericEntity ge : sm.getAllEntities())
			ge.createTable();
		q.query("SET foreign_key_checks=1");
		SMManager.registerSM("default", sm);
		return sm;
	}

	/** What the job prints on System.out, without log4j's console lines. */
	public static String out(Job job) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			job.run();
		} finally {
			System.setOut(old);
		}
		StringBuilder text = new StringBuilder();
		for (String line : buf.toString().split("\n"))
			if (!line.matches("\\d+ \\[\\w+\\] (DEBUG|INFO|WARN|ERROR) .*"))
				text.append(line).append('\n');
		return text.toString();
	}

	/** The first column of the first row of a query on the last fresh database. */
	public static String value(String sql) throws Exception {
		ResultSet rs = q.query(sql);
		return rs.next() ? rs.getString(1) : null;
	}

	public static File file(File dir, String name, String text) throws Exception {
		File f = new File(dir, name);
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}
}
