/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.driver;

import java.sql.SQLException;
import java.util.Properties;

/** Makes a Driver from connection properties: host (may carry ":port"), database, user, password. */
public class DriverManager {
	public static Driver load(Properties props) throws ConfigurationException {
		String url = "jdbc:mysql://" + props.getProperty("host") + "/" + props.getProperty("database");
		try {
			return new Driver(java.sql.DriverManager.getConnection(url, props.getProperty("user"),
					props.getProperty("password", "")));
		} catch (SQLException e) {
			throw new ConfigurationException("no Ensembl database at " + url + ": " + e.getMessage());
		}
	}
}
