package ca.mcgill.mcb.bias.libraries.sequenceAlignment;

/**
 * Overlap matches: a global alignment whose gaps at the start and end of either sequence are
 * free, e.g. the end of one sequence overlapping the start of the other.
 */
public class OM extends Align {

    public OM(Substitution sub, int d, String seq1, String seq2) {
        super(sub, d, seq1, seq2);
    }

    void compute(PairwiseAlignment result) {
        int[][] f = new int[n + 1][m + 1];
        for (int i = 1; i <= n; i++) {
            for (int j = 1; j <= m; j++) {
                f[i][j] = max(f[i - 1][j - 1] + s(i, j), f[i - 1][j] - d, f[i][j - 1] - d);
            }
        }
        // the best cell on the last row or column
        int bestI = n, bestJ = 0;
        for (int j = 0; j <= m; j++) {
            if (f[n][j] > f[bestI][bestJ]) {
                bestJ = j;
            }
        }
        for (int i = 0; i <= n; i++) {
            if (f[i][m] > f[bestI][bestJ]) {
                bestI = i;
                bestJ = m;
            }
        }
        int endI = bestI, endJ = bestJ, i = bestI, j = bestJ, score = f[bestI][bestJ];
        StringBuilder a1 = new StringBuilder(), a2 = new StringBuilder();
        while (i > 0 && j > 0) {
            if (f[i][j] == f[i - 1][j - 1] + s(i, j)) {
                a1.append(seq1.charAt(--i));
                a2.append(seq2.charAt(--j));
            } else if (f[i][j] == f[i - 1][j] - d) {
                a1.append(seq1.charAt(--i));
                a2.append('-');
            } else {
                a1.append('-');
                a2.append(seq2.charAt(--j));
            }
        }
        result.setAll(i, endI, a1.reverse().toString(), j, endJ, a2.reverse().toString(), score);
    }
}
