/*
 * Opens one Oracle JDBC connection when constructed and returns that same connection from every
 * getConnection call.
 */
package ca.mcgill.mcb.bias.datasources.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/** Connection Factory for Oracle databases.
*/

public class OracleSqlQueries extends SqlQueries {
	private Connection con;

	// Returns the Oracle connection only.
	@Override
	protected Connection getConnection() {
		return con;
	}
	
	public OracleSqlQueries() throws SQLException,ClassNotFoundException,InstantiationException,IllegalAccessException{
		this("localhost:1521:oras","db_user","PASSWORD_PLACEHOLDER");
	}

	public OracleSqlQueries(String host, String userid, String password) throws SQLException,ClassNotFoundException,InstantiationException,IllegalAccessException{
		// Loads the driver by name, so a missing driver jar fails here with
		// ClassNotFoundException.
		Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
		try {
			// The host is appended after the thin prefix, so it takes the host:port:sid form, as
			// in the default.
			con = DriverManager.getConnection("jdbc:oracle:thin:@"+host,userid,password);
			System.out.println("Connection to Oracle server established");
			// Auto-commit is off, so changes made through this connection need an explicit commit.
			con.setAutoCommit(false);
		} catch (SQLException se){
			System.out.println(se.getMessage()+"\nError: connection to Oracle server failed");
			// Rethrown after printing, so a failed connection also fails construction.
			throw se;
		}
	}
}
