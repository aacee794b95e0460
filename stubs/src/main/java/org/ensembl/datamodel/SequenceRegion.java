/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.datamodel;

/** A named region (e.g. a chromosome) of a coordinate system, with its length. */
public class SequenceRegion {
	private final CoordinateSystem cs;
	private final String name;
	private final long length;

	public SequenceRegion(CoordinateSystem cs, String name, long length) {
		this.cs = cs;
		this.name = name;
		this.length = length;
	}

	public String getName() {
		return name;
	}

	public long getLength() {
		return length;
	}
}
