package ca.mcgill.mcb.pcingola.moreBs.stats;

import gnu.trove.TIntProcedure;

/**
 * Sums the values it is given. Returning true continues the iteration.
 */
class SumProcedure implements TIntProcedure {
	public long sum = 0;

	@Override
	public boolean execute(int value) {
		sum += value;
		return true;
	}
}
