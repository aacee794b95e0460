package ca.mcgill.mcb.bias.datasources.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** Connection Factory: the connection to one database and the queries run on it.
*/

public abstract class SqlQueries {

	// Returns the connection the queries are run on.
	protected abstract Connection getConnection() throws SQLException;

	/**
	 * Runs one SQL statement on a fresh statement, so that result sets returned
	 * earlier stay open. Returns the result set of a query (SELECT, SHOW), or
	 * null for DDL and updates.
	 */
	public ResultSet query(String sql) throws SQLException {
		Statement st = getConnection().createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		if (st.execute(sql)) return st.getResultSet();
		st.close();
		return null;
	}
}
