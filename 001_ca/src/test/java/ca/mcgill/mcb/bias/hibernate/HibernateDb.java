package ca.mcgill.mcb.bias.hibernate;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.client.BiasCore;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.hibernate.Session;

/**
 * Opens the "default" connection of preferences.xml on a test database. Its tables are made from the
 * mappings once per test run (DDL is slow); later opens empty them instead.
 */
public class HibernateDb {
	private static final Set<String> made = new HashSet<String>();

	public static Session open(String db) throws Exception {
		Properties props = new Properties();
		props.setProperty("hibernate.connection.url", "jdbc:mysql://" + TestDb.HOST + "/" + db);
		if (made.add(db)) {
			TestDb.fresh(db).getConnection().close();
			props.setProperty("hibernate.hbm2ddl.auto", "create");
		}
		Session s = new BiasCore().connectToDatabase("default", props);
		List<String> tables = new ArrayList<String>();
		try (Statement st = s.connection().createStatement();
				ResultSet rs = st.executeQuery("select table_name from information_schema.tables where table_schema = '" + db + "'")) {
			while (rs.next())
				tables.add("delete from `" + rs.getString(1) + "`");
		}
		tables.add(0, "set foreign_key_checks = 0");
		tables.add("set foreign_key_checks = 1");
		sql(s, tables.toArray(new String[0]));
		return s;
	}

	/**
	 * Runs a program's main as a user would, with the "default" connection of preferences.xml
	 * pointing at the test database: the program gets a class loader of its own that finds a copy of
	 * preferences.xml naming that database first. Call open(db) first.
	 */
	public static void runMain(String db, String mainClass, String... args) throws Exception {
		Path dir = Files.createTempDirectory("prefs");
		String prefs = new String(HibernateDb.class.getResourceAsStream("/preferences.xml").readAllBytes(), "UTF-8");
		Files.writeString(dir.resolve("preferences.xml"),
				prefs.replace("<property name=\"database\">bias</property>", "<property name=\"database\">" + db + "</property>"));
		List<URL> urls = new ArrayList<URL>();
		urls.add(dir.toUri().toURL());
		urls.add(new File("target/test-classes/").toURI().toURL());
		urls.add(new File("target/classes/").toURI().toURL());
		for (String jar : Files.readString(Path.of("target/classpath.txt")).trim().split(File.pathSeparator))
			urls.add(new File(jar).toURI().toURL());
		Thread t = Thread.currentThread();
		ClassLoader old = t.getContextClassLoader();
		try (URLClassLoader cl = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())) {
			t.setContextClassLoader(cl);
			cl.loadClass(mainClass).getMethod("main", String[].class).invoke(null, (Object) args);
		} finally {
			t.setContextClassLoader(old);
			Files.delete(dir.resolve("preferences.xml"));
			Files.delete(dir);
		}
	}

	/** Runs plain SQL on the session's connection and commits. */
	public static void sql(Session s, String... statements) throws Exception {
		try (Statement st = s.connection().createStatement()) {
			for (String q : statements)
				st.execute(q);
		}
		s.connection().commit();
	}

	/** The first column of the first row of a query, as a string (read in a transaction of its own, so later changes show). */
	public static String value(Session s, String query) throws Exception {
		try (Statement st = s.connection().createStatement(); ResultSet rs = st.executeQuery(query)) {
			return rs.next() ? rs.getString(1) : null;
		} finally {
			s.connection().commit();
		}
	}
}
