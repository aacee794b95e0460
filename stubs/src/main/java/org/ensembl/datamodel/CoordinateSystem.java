/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.datamodel;

/** A coordinate system ("chromosome", "contig", ...), known by its name. */
public class CoordinateSystem {
	private final String name;

	public CoordinateSystem(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
