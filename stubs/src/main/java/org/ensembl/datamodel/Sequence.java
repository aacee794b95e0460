/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.datamodel;

/** A stretch of DNA. */
public class Sequence {
	private final String bases;

	public Sequence(String bases) {
		this.bases = bases;
	}

	public String getString() {
		return bases;
	}
}
