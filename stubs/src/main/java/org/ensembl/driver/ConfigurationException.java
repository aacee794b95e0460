/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.driver;

/** Thrown when a driver can't be made from its configuration. */
public class ConfigurationException extends Exception {
	public ConfigurationException(String message) {
		super(message);
	}
}
