package ca.mcgill.mcb.pcingola.moreBs.stats;

import ca.mcgill.mcb.pcingola.GprHtml;
import ca.mcgill.mcb.pcingola.moreBs.MethCall;
import ca.mcgill.mcb.pcingola.stats.FisherExactTest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Counts various tpes of bases (per chromsome, effeect, conservation, etc.)
 * 
 */
public class MethByTypeCounters implements Serializable {

	// Counters for total / methylated bases per type
	HashMap<String, Long> basesByTypeTotal = new HashMap<String, Long>();
	/**
	 * Keyed by type name. The name "Total", in any case, is not looked up but summed over all
	 * types (see getCount).
	 */
	HashMap<String, Long> basesByTypeMeth = new HashMap<String, Long>();
	/**
	 * Null when p-values are disabled. calcPvalue then throws and getPvalue returns -1.
	 */
	HashMap<String, Double> pValue;

	public MethByTypeCounters(boolean calcPvalue) {
		if (calcPvalue) pValue = new HashMap<String, Double>();
	}

	/**
	 * Calculate p-value for all classes
	 * @param threshold
	 */
	public void calcPvalue(double threshold) {
		if (pValue == null) throw new RuntimeException("pValue calculation is disabled!");

		// "Total" sums the counts of every type.
		long totalBases = getBasesByTypeTotal("Total");
		long totalMethBases = getBasesByTypeMeth("Total");

		// The Fisher test takes int counts. Every per-type count is at most the total, and
		// methylated counts never exceed totals, so this one check covers all the casts below.
		if (totalBases > Integer.MAX_VALUE) throw new RuntimeException("Number of bases exceeds " + Integer.MAX_VALUE + ". Algorithm will fail!");

		for (String type : basesByTypeTotal.keySet()) {
			int typeMethBases = (int) getBasesByTypeMeth(type);
			int typeTotBases = (int) getBasesByTypeTotal(type);

			double pup = FisherExactTest.get().pValueUp(typeMethBases, (int) totalBases, (int) totalMethBases, typeTotBases, threshold);
			double pdown = FisherExactTest.get().pValueDown(typeMethBases + 1, (int) totalBases, (int) totalMethBases, typeTotBases, threshold);

			// Keeps the smaller of the upper-tail and lower-tail values.
			double p = Math.min(pup, pdown);
			pValue.put(type, p);
		}
	}

	/**
	 * Get number of methylated bases in category 'type'
	 * @param type
	 * @return
	 */
	public long getBasesByTypeMeth(String type) {
		return getCount(basesByTypeMeth, type);
	}

	/**
	 * Get number of bases in category 'type'
	 * @param type
	 * @return
	 */
	public long getBasesByTypeTotal(String type) {
		return getCount(basesByTypeTotal, type);
	}

	/**
	 * Get a color for a type (from green to red) 
	 */
	public String getColorMethHtml(String type) {
		long count = getBasesByTypeMeth(type);
		// The scale ends are the min and max methylated counts over all types, and this type's
		// count is placed between them.
		Long max = Long.MIN_VALUE, min = Long.MAX_VALUE;
		for (String key : basesByTypeTotal.keySet()) {
			long v = getBasesByTypeMeth(key);
			max = Math.max(max, v);
			min = Math.min(min, v);
		}

		return GprHtml.heatMapColor(count, max, min, 0xFF0000, 0x00FF00);
	}

	/**
	 * Get a color for a type (from green to red) 
	 */
	public String getColorMethProbHtml(String type) {
		double prob = getProbBasesByType(type);
		Double max = Double.MIN_VALUE, min = Double.MAX_VALUE;
		for (String key : basesByTypeTotal.keySet()) {
			double v = getProbBasesByType(key);
			max = Math.max(max, v);
			min = Math.min(min, v);
		}

		return GprHtml.heatMapColor(prob, max, min, 0xFF0000, 0x00FF00);
	}

	/**
	 * Get base counts from a hash for 'type' 
	 * @param hash
	 * @param type
	 * @return
	 */
	long getCount(HashMap<String, Long> hash, String type) {
		// Case-insensitive "Total" returns the sum over all types, with null values counted as 0.
		if (type.equalsIgnoreCase("Total")) {
			long total = 0;
			for (Long count : hash.values())
				total += (count != null ? count : 0);
			return total;
		}

		//Count
		Long count = hash.get(type);
		// Unknown types count as 0.
		return (count != null ? count : 0);
	}

	/**
	 * Get methylation probability for a class
	 * @param type
	 * @return
	 */
	public double getProbBasesByType(String type) {
		long total = getBasesByTypeTotal(type);
		long meth = getBasesByTypeMeth(type);
		return toProb(meth, total);
	}

	/**
	 * Get calls probability for a class
	 * @param type
	 * @return
	 */
	public double getProbCallsByType(String type) {
		long total = getBasesByTypeTotal(type);
		long meth = getBasesByTypeMeth(type);
		return toProb(meth, total);
	}

	public double getPvalue(String type) {
		// -1 means p-values are disabled or none was computed for this type.
		if (pValue == null) return -1;

		Double p = pValue.get(type);
		if (p == null) p = -1.0;
		return p;
	}

	/**
	 * All effect types (sorted)
	 */
	public List<String> getTypeList() {
		ArrayList<String> effList = new ArrayList<String>();
		effList.addAll(basesByTypeTotal.keySet());
		// Natural String order, which is case-sensitive.
		Collections.sort(effList);
		return effList;
	}

	/**
	 * Increment hash counter for a type
	 * @param hash: hash to increment
	 * @param type: Type name
	 * @param toAdd: Increment count by this amount
	 */
	void inc(HashMap<String, Long> hash, String type, int toAdd) {
		Long count = hash.get(type);
		if (count == null) count = 0L;
		count = count + toAdd;
		hash.put(type, count);
	}

	/**
	 * Classify methylation bases according to type and methylation status
	 * @param type : type name
	 * @param methCall : Methylation information
	 */
	public void inc(String type, MethCall methCall) {
		// Each call adds exactly one to the total, whatever its coverage, and one to the
		// methylated count if isMethylated().
		inc(basesByTypeTotal, type, 1);
		if (methCall.isMethylated()) inc(basesByTypeMeth, type, 1);
	}

	double toProb(long num, long total) {
		double p = 0;
		// A zero total gives 0 instead of dividing by zero.
		if (total > 0) p = ((double) num) / total;
		return p;
	}

}
