package ca.mcgill.mcb.pcingola.moreBs.stats;

import ca.mcgill.mcb.pcingola.interval.Interval;
import ca.mcgill.mcb.pcingola.moreBs.MethCall;
import ca.mcgill.mcb.pcingola.stats.plot.GooglePlot;

/**
 * Methylation information for an interval (e.g. for a gene)
 * 
 * Example: Calculate positions of where methylated bases are found within a 
 * gene, as a function of relative position with respect to gene.start (or gene.stop if strand is negative).
 *  
 * Note: 0 = start of gene (or end if strand is negative), 100 = end of gene (or start if strand is negative).
 * 
 */
public class IntervalPercentMethInfo extends IntervalMethInfo {

	int numberOfBins;

	/**
	 * Sets the resolution; toString and toStringPlot read bins 0 to numberOfBins-1.
	 */
	public IntervalPercentMethInfo(int numberOfBins) {
		this.numberOfBins = numberOfBins;
	}

	/**
	 * Add a methylation call
	 */
	public void inc(Interval interval, MethCall methCall) {
		// What is the relative position?
		int pos = methCall.getStart();
		double posPerc = 0;
		// Fraction of the interval, measured from the start on the + strand and from the end on
		// the - strand. E.g. start 1000, size 200, call at 1050 gives 0.25.
		if (interval.getStrand() >= 0) posPerc = ((double) (pos - interval.getStart())) / interval.size();
		else posPerc = ((double) (interval.getEnd() - pos)) / interval.size();

		// Truncate percentange in range: [0,100] (just in case)
		posPerc = Math.min(100, Math.max(0, posPerc));

		// 	Calculate position and update
		int posPercInt = (int) (numberOfBins * posPerc);
		// The bin is numberOfBins times the fraction, truncated, e.g. 100 bins and 0.25 give bin
		// 25. The total adds the call's coverage, not 1.
		inc(countTotal, posPercInt, methCall.getCoverage());

		// Non methylated bases generate no new entries, since we are interested in the +strand anyway.
		if (methCall.getMethylated() != 0) inc(countMeth, posPercInt, methCall.getMethylated());
	}

	/**
	 * A brief ourput (suitable to compare all genes)
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();

		for (int pos = 0; pos < numberOfBins; pos++) {
			// Bins are always stored under non-negative keys, so only the + strand is read.
			sb.append(probability(pos, +1) + "\t");
		}
		sb.append("\n");

		return sb.toString();
	}

	/**
	 * Show a plot using http://code.google.com/apis/chart/interactive/docs/gallery/linechart.html
	 */
	public String toStringPlot(String title, String xAxisLabel, String yAxisLabel) {
		double x[] = new double[numberOfBins];
		double y[] = new double[numberOfBins];

		for (int pos = 0; pos < numberOfBins; pos++) {
			// x is the bin index, not a base position.
			x[pos] = pos;

			// Strand +1
			y[pos] = probability(pos, +1);
		}

		GooglePlot gc = new GooglePlot(x, y, title, xAxisLabel, yAxisLabel);
		return gc.toURLString();
	}
}
