/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.driver;

import java.util.Properties;

/** Makes a Driver from connection properties (host, database, user, ensembl_driver). */
public class DriverManager {
	public static Driver load(Properties props) throws ConfigurationException {
		throw new ConfigurationException("no Ensembl driver for " + props.getProperty("database"));
	}
}
