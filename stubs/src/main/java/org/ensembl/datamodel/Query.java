/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.datamodel;

/** A gene query: the genes at a location. The flag is accepted for the callers' sake; this stand-in does not use it. */
public class Query {
	private final Location location;

	public Query(Location location, boolean flag) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}
}
