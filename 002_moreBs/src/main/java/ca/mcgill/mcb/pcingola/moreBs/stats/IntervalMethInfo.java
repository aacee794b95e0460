package ca.mcgill.mcb.pcingola.moreBs.stats;

import ca.mcgill.mcb.pcingola.moreBs.MethCall;

import gnu.trove.TIntByteHashMap;
import gnu.trove.TIntIntHashMap;

import java.io.Serializable;

/**
 * Methylation information for an interval (e.g. for a gene)
 * 
 * Example: Calculate positions of where methylated bases are found within a gene 
 * 
 */
public class IntervalMethInfo implements Serializable {
	/**
	 * Keys are strand-encoded positions (see strandPos). A missing key reads as 0, and the getters
	 * and inc rely on that.
	 */
	TIntIntHashMap countTotal = new TIntIntHashMap();
	TIntIntHashMap countMeth = new TIntIntHashMap();
	TIntByteHashMap context = new TIntByteHashMap();

	public boolean hasData() {
		// Any data?
		if (countTotal.size() > 0) return true;
		return false;
	}

	void inc(TIntIntHashMap hash, int pos, int toAdd) {
		// An absent key gives 0, so the first increment stores exactly toAdd.
		int count = hash.get(pos);
		count += toAdd;
		hash.put(pos, count);
	}

	/**
	 *  Calculate maximum position
	 */
	int maxPos() {
		// Largest absolute key, so both strands are covered. Returns 0 when there is no data.
		MaxProcedure maxProc = new MaxProcedure();
		countTotal.forEachKey(maxProc);
		return maxProc.max;
	}

	/**
	 * Get methylation calls
	 * @param pos : Absolute position
	 * @param strand : Strand (+1 o -1)
	 * @return Total number of methylated calls
	 */
	public int meth(int pos, int strand) {
		return countMeth.get(strandPos(pos, strand));
	}

	/**
	 * Methylation context for a position
	 */
	public MethCall.MethContext methContext(int pos, int strand) {
		// The stored byte is the enum ordinal. A position with no stored context reads as 0, the
		// first constant.
		int ord = context.get(strandPos(pos, strand));
		return MethCall.MethContext.values()[ord];
	}

	/**
	 * Calculate methylation probability for all bases
	 */
	public double probability() {
		long tot = sumTotal();
		// No calls gives 0 instead of dividing by zero.
		if (tot == 0) return 0;

		long meth = sumMeth();
		return ((double) meth) / tot;
	}

	/**
	 * Calculate methylation probability for a position. 
	 * @param pos : Absolute position
	 * @param strand : Strand (+1 o -1)
	 * @return Methylation probability or 0 if there was no such methylated call
	 */
	public double probability(int pos, int strand) {
		int strandPos = strandPos(pos, strand);
		int tot = countTotal.get(strandPos);
		if (tot == 0) return 0;
		return (double) countMeth.get(strandPos) / tot;
	}

	/**
	 * Adjust position depending on strand
	 */
	int strandPos(int pos, int strand) {
		// The negative strand is stored as the negated position, e.g. pos 120 on strand -1 becomes
		// key -120. Position 0 gets the same key on both strands.
		return strand >= 0 ? pos : -pos;
	}

	/**
	 * Count all methylated calls
	 */
	public long sumMeth() {
		SumProcedure sumProc = new SumProcedure();
		countMeth.forEachValue(sumProc);
		return sumProc.sum;
	}

	/**
	 * Count all calls
	 */
	public long sumTotal() {
		SumProcedure sumProc = new SumProcedure();
		countTotal.forEachValue(sumProc);
		return sumProc.sum;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		int maxPos = maxPos();
		// Scans every position from 0 to maxPos on both strands, so cost grows with maxPos. Only
		// positions with at least one methylated call are printed.
		for (int pos = 0; pos <= maxPos; pos++) {

			// Strand +1
			int strandPos = pos;
			if (countMeth.get(strandPos) > 0) sb.append(strandPos + "\t+\t" + countTotal.get(strandPos) + "\t" + countMeth.get(strandPos) + "\t" + probability(pos, +1) + "\n");

			// Strand -1
			strandPos = -pos;
			if (countMeth.get(strandPos) > 0) sb.append(strandPos + "\t-\t" + countTotal.get(strandPos) + "\t" + countMeth.get(strandPos) + "\t" + probability(pos, -1) + "\n");
		}

		return sb.toString();
	}

	/**
	 * Get methylation calls
	 * @param pos : Absolute position
	 * @param strand : Strand (+1 o -1)
	 * @return Total number of calls
	 */
	public int total(int pos, int strand) {
		return countTotal.get(strandPos(pos, strand));
	}

}
