package ca.mcgill.mcb.bias.libraries.sequenceAlignment;

/**
 * Repeated matches: the parts of seq2 that match seq1 several times, each match scoring above
 * the threshold t (which it pays). Row 1 is the whole of seq1; row 2 holds the matching parts of
 * seq2 under their matches and '-' elsewhere. The seq2 positions span all matches.
 */
public class RM extends Align {

    protected int t;

    public RM(Substitution sub, int d, int t, String seq1, String seq2) {
        super(sub, d, seq1, seq2);
        this.t = t;
    }

    void compute(PairwiseAlignment result) {
        // column 0 is the unmatched state; row n+1 closes the last match
        int[][] f = new int[n + 2][m + 1];
        for (int i = 1; i <= n + 1; i++) {
            f[i][0] = f[i - 1][0];
            for (int j = 1; j <= m; j++) {
                f[i][0] = Math.max(f[i][0], f[i - 1][j] - t);
            }
            if (i > n) {
                break;
            }
            for (int j = 1; j <= m; j++) {
                f[i][j] = Math.max(f[i][0], max(f[i - 1][j - 1] + s(i, j), f[i - 1][j] - d, f[i][j - 1] - d));
            }
        }
        StringBuilder a1 = new StringBuilder(), a2 = new StringBuilder();
        int i = n + 1, j = 0, start2 = m, end2 = 0;
        while (i > 0) {
            if (j == 0) {
                if (i <= n) {
                    a1.append(seq1.charAt(i - 1));
                    a2.append('-');
                }
                i--;
                if (f[i + 1][0] != f[i][0]) {
                    // a match ends at row i
                    for (j = 1; f[i][j] - t != f[i + 1][0]; j++) {
                    }
                    end2 = Math.max(end2, j);
                }
            } else if (f[i][j] == f[i - 1][j - 1] + s(i, j)) {
                a1.append(seq1.charAt(--i));
                a2.append(seq2.charAt(--j));
                if (j == 0) {
                    // the match starts at the start of seq2
                    start2 = 0;
                }
            } else if (f[i][j] == f[i - 1][j] - d) {
                a1.append(seq1.charAt(--i));
                a2.append('-');
            } else if (f[i][j] == f[i][j - 1] - d) {
                a1.append('-');
                a2.append(seq2.charAt(--j));
                start2 = (j == 0) ? 0 : start2;
            } else {
                // the match starts here
                start2 = Math.min(start2, j);
                j = 0;
            }
        }
        if (j > 0) {
            start2 = Math.min(start2, j);
        }
        if (end2 == 0) {
            start2 = 0;
        }
        result.setAll(0, n, a1.reverse().toString(), start2, end2, a2.reverse().toString(), f[n + 1][0]);
    }
}
