/*
 * Finds the largest absolute key it is shown, so negated keys count by magnitude; starts at zero.
 */
package ca.mcgill.mcb.pcingola.moreBs.stats;

import gnu.trove.TIntProcedure;

class MaxProcedure implements TIntProcedure {
	public int max = 0;

	@Override
	public boolean execute(int strandPos) {
		if (max < strandPos) max = strandPos;
		if (max < -strandPos) max = -strandPos;
		return true;
	}
}
