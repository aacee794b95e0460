/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.driver;

/** A failed read from an Ensembl-style database. */
public class AdaptorException extends Exception {
	public AdaptorException(String message, Throwable cause) {
		super(message, cause);
	}
}
