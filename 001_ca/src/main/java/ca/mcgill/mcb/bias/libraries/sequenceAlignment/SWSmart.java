/*
 * Local alignment: compute floors each cell at 0, records the highest cell, and traceLinear in
 * local mode walks back from that cell until it reaches a zero cell.
 */
package ca.mcgill.mcb.bias.libraries.sequenceAlignment;

/**
 * Local alignment (Smith-Waterman) with linear gap costs: the best-scoring pair of substrings.
 */
public class SWSmart extends Align {

    public SWSmart(Substitution sub, int d, String seq1, String seq2) {
        super(sub, d, seq1, seq2);
    }

    void compute(PairwiseAlignment result) {
        int[][] f = new int[n + 1][m + 1];
        int bestI = 0, bestJ = 0;
        for (int i = 1; i <= n; i++) {
            for (int j = 1; j <= m; j++) {
                f[i][j] = Math.max(0, max(f[i - 1][j - 1] + s(i, j), f[i - 1][j] - d, f[i][j - 1] - d));
                // Strict > keeps the earliest top cell on ties. If every cell is 0, the start
                // stays at (0, 0), which gives empty rows and a score of 0.
                if (f[i][j] > f[bestI][bestJ]) {
                    bestI = i;
                    bestJ = j;
                }
            }
        }
        traceLinear(f, bestI, bestJ, true, result);
    }
}
