package ca.mcgill.mcb.bias.hibernate;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.client.BiasCore;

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

	/** Runs plain SQL on the session's connection and commits. */
	public static void sql(Session s, String... statements) throws Exception {
		try (Statement st = s.connection().createStatement()) {
			for (String q : statements)
				st.execute(q);
		}
		s.connection().commit();
	}

	/** The first column of the first row of a query, as a string. */
	public static String value(Session s, String query) throws Exception {
		try (Statement st = s.connection().createStatement(); ResultSet rs = st.executeQuery(query)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}
}
