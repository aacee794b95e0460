/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.datamodel;

/** A pair of homologous genes: the queried one and its hit, named by their stable ids. */
public class FeaturePair {
	private final String displayName;
	private final String hitDisplayName;

	public FeaturePair(String displayName, String hitDisplayName) {
		this.displayName = displayName;
		this.hitDisplayName = hitDisplayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getHitDisplayName() {
		return hitDisplayName;
	}
}
