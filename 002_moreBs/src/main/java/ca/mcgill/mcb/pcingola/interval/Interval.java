package ca.mcgill.mcb.pcingola.interval;

import java.io.Serializable;

/**
 * A genomic interval [start, end] (both included) on a strand (>= 0 plus, < 0 minus)
 */
public class Interval implements Serializable {

	int start, end, strand;

	public Interval(int start, int end, int strand) {
		this.start = start;
		this.end = end;
		this.strand = strand;
	}

	public int getEnd() {
		return end;
	}

	public int getStart() {
		return start;
	}

	public int getStrand() {
		return strand;
	}

	public int size() {
		return end - start + 1;
	}
}
