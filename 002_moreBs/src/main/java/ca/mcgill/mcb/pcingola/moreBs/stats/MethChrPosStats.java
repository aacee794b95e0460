package ca.mcgill.mcb.pcingola.moreBs.stats;

import ca.mcgill.mcb.pcingola.Gpr;
import ca.mcgill.mcb.pcingola.moreBs.MethCall;
import ca.mcgill.mcb.pcingola.stats.SamplingStats;
import ca.mcgill.mcb.pcingola.stats.plot.GooglePlot;

import java.io.Serializable;

/**
 * Statistics about methylation by chromosome position
 * 
 * TODO: Could add a deconvolution option to find if some regions have different GC content, since that might
 *       bias the methylation probability in the whole chromosome.
 *       
 */
public class MethChrPosStats implements SamplingStats<MethCall>, Serializable {

	public static int MAX_BINS = 300;

	String chrName;
	int chrLength;
	int factor = 1;
	/**
	 * Bin i counts calls at positions i*factor to (i+1)*factor-1.
	 */
	int countTotalBases[], countMethBases[];
	int totalCalls, methCalls;
	int totalBases, methBases;

	public MethChrPosStats(String chrName, int chrLength) {
		this.chrName = chrName;
		this.chrLength = chrLength;
		totalCalls = 0;
		factor = 1;

		// Determine minimum power of 10 such that a result with 'MAX_BINS' obervations can be stored
		factor = 1;
		// Smallest power of 10 with chrLength/factor at most MAX_BINS. E.g. chrLength 5000:
		// 5000/10 = 500 is too many, so factor becomes 100, giving indices 0 to 49.
		while (chrLength / factor > MAX_BINS)
			factor *= 10;

		// Create counts
		int len = chrLength / factor + 1;
		// Arrays hold one bin per index a position 0 to chrLength can reach.
		countTotalBases = new int[len];
		countMethBases = new int[len];
		for (int i = 0; i < countTotalBases.length; i++)
			countTotalBases[i] = countMethBases[i] = 0;
	}

	/**
	 * arrayFactor bases pretty output
	 * @return
	 */
	String factorStr() {
		// Comparisons are strict, so a factor of exactly 1000 prints as "1000b".
		if (factor > 1000 * 1000 * 1000) return (factor / (1000 * 1000 * 1000)) + "Gb";
		if (factor > 1000 * 1000) return (factor / (1000 * 1000)) + "Mb";
		if (factor > 1000) return (factor / 1000) + "Kb";
		return factor + "b";
	}

	public int getMethBases() {
		return methBases;
	}

	public int getMethCalls() {
		return methCalls;
	}

	public int getTotalBases() {
		return totalBases;
	}

	public int getTotalCalls() {
		return totalCalls;
	}

	/**
	 * Sample
	 */
	@Override
	public void sample(MethCall methCall) {
		// For lengths of 0 or 1, every sample is reported and ignored.
		if (chrLength <= 1) {
			Gpr.debug("Warning: Chromosome '" + chrName + "' has length " + chrLength);
			return;
		}

		int position = methCall.getStart();
		int idx = position / factor;

		// Positions outside the counting range are reported and skipped
		if (idx < 0 || idx >= countTotalBases.length) {
			Gpr.debug("Error counting samples on chromosome '" + chrName + "'. Position '" + position + "' => count[" + idx + "]  (count.length: " + countTotalBases.length + ", factor: " + factor + ").");
			return;
		}

		// Call counters add coverage and methylated reads. Base counters add one per call.
		totalCalls += methCall.getCoverage();
		methCalls += methCall.getMethylated();
		countTotalBases[idx]++;
		totalBases++;

		// Did we meth at least one base?
		if (methCall.isMethylated()) {
			countMethBases[idx]++;
			methBases++;
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append(chrName + ":\n");

		sb.append("\tMethylation bases:\t");
		for (int i = 0; i < countMethBases.length; i++)
			sb.append("\t" + countMethBases[i]);
		sb.append("\n");

		sb.append("\tTotal bases:\t");
		for (int i = 0; i < countTotalBases.length; i++)
			sb.append("\t" + countTotalBases[i]);
		sb.append("\n");

		return sb.toString();
	}

	/**
	 * Create a histogram plot using Google API and  XY line plot
	 * For details of the plot, see: http://code.google.com/apis/chart/interactive/docs/gallery/linechart.html
	 */
	public String toStringHistoPlotBases(String title, String xAxisLabel, String yAxisLabel) {
		// Create points
		double x[] = new double[countTotalBases.length];
		double y[] = new double[countTotalBases.length];

		// Calculate data points
		for (int i = 0; i < countTotalBases.length; i++) {
			// x is the first base of the bin and y is its methylated fraction, 0 for empty bins.
			// The y label gets the bin width appended, e.g. "/100b".
			x[i] = i * factor;
			y[i] = 0;
			if (countTotalBases[i] > 0) y[i] = ((double) countMethBases[i]) / countTotalBases[i];
		}

		// Create plot
		GooglePlot gp = new GooglePlot(x, y, title, xAxisLabel, yAxisLabel + "/" + factorStr());
		return gp.toURLString();
	}
}
