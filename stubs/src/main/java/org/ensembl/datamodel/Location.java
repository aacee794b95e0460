/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.datamodel;

/** Bases start..end (1-based, inclusive) of a sequence region; strand 1, -1, or 0 for both. */
public class Location {
	private final CoordinateSystem cs;
	private final String seqRegionName;
	private final int start;
	private final int end;
	private final int strand;

	public Location(CoordinateSystem cs, String seqRegionName, int start, int end) {
		this(cs, seqRegionName, start, end, 0);
	}

	public Location(CoordinateSystem cs, String seqRegionName, int start, int end, int strand) {
		this.cs = cs;
		this.seqRegionName = seqRegionName;
		this.start = start;
		this.end = end;
		this.strand = strand;
	}

	/** The last flag is accepted for the callers' sake; this stand-in does not use it. */
	public Location(CoordinateSystem cs, String seqRegionName, int start, int end, int strand, boolean flag) {
		this(cs, seqRegionName, start, end, strand);
	}

	public CoordinateSystem getCoordinateSystem() {
		return cs;
	}

	public String getSeqRegionName() {
		return seqRegionName;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public int getStrand() {
		return strand;
	}

	public String toString() {
		return cs.getName() + ":" + seqRegionName + ":" + start + "-" + end + ":" + strand;
	}
}
