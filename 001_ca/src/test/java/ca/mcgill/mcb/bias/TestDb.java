package ca.mcgill.mcb.bias;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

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
}
