package ca.mcgill.mcb.pcingola.stats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Distribution of integer samples: count, mean, min, max and a histogram of at most 'maxBins' bins
 */
public class IntStats implements Serializable {

	int maxBins = 100;
	List<Integer> samples = new ArrayList<Integer>();

	public void sample(int value) {
		samples.add(value);
	}

	public void setMaxBins(int maxBins) {
		this.maxBins = maxBins;
	}

	/**
	 * Count, mean, min, max, then one line per non-empty bin: first value, last value, count
	 */
	@Override
	public String toString() {
		if (samples.isEmpty()) return "count: 0\n";
		int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
		long sum = 0;
		for (int v : samples) {
			min = Math.min(min, v);
			max = Math.max(max, v);
			sum += v;
		}
		int width = (max - min) / maxBins + 1;
		int bins[] = new int[(max - min) / width + 1];
		for (int v : samples)
			bins[(v - min) / width]++;

		StringBuilder sb = new StringBuilder();
		sb.append("count: " + samples.size() + "\tmean: " + ((double) sum) / samples.size() + "\tmin: " + min + "\tmax: " + max + "\n");
		for (int i = 0; i < bins.length; i++)
			if (bins[i] > 0) sb.append((min + i * width) + "\t" + (min + (i + 1) * width - 1) + "\t" + bins[i] + "\n");
		return sb.toString();
	}
}
