package ca.mcgill.mcb.bias.datasources.sql;

import ca.mcgill.mcb.bias.client.Preferences.DBConnectionPreference;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/** Connection Factory for MySQL databases (MariaDB too).
*/

public class MySqlQueries extends SqlQueries {
	/** Read by DBConnectionPreference to build the Hibernate url and dialect. */
	public static String DB_TYPE = "mysql";
	public static String DIALECT = "org.hibernate.dialect.MySQL5InnoDBDialect";

	private Connection con;

	// Returns the single connection opened in the constructor.
	@Override
	public Connection getConnection() {
		return con;
	}

	/** host may carry the port as "host:port". */
	public MySqlQueries(String host, String user, String password, String database) throws SQLException {
		con = DriverManager.getConnection("jdbc:" + DB_TYPE + "://" + host + "/" + database, user, password);
		con.setAutoCommit(true);
	}

	public MySqlQueries(DBConnectionPreference pref) throws SQLException {
		this(pref.getPort() > 0 ? pref.getHost() + ":" + pref.getPort() : pref.getHost(),
				pref.getUserName(), pref.getPassword(), pref.getDatabaseName());
	}
}
