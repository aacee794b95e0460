package ca.mcgill.mcb.pcingola.moreBs;

/**
 * A methylation call: at position 'start', 'methylated' of the 'coverage' reads show a methylated C
 */
public class MethCall {

	public enum MethContext {
		CG, CHG, CHH
	}

	int start, coverage, methylated;

	public MethCall(int start, int coverage, int methylated) {
		this.start = start;
		this.coverage = coverage;
		this.methylated = methylated;
	}

	public int getCoverage() {
		return coverage;
	}

	public int getMethylated() {
		return methylated;
	}

	public int getStart() {
		return start;
	}

	/**
	 * At least one read shows the base methylated
	 */
	public boolean isMethylated() {
		return methylated > 0;
	}
}
