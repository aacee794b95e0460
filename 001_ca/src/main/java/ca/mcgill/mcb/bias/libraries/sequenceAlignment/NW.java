/*
 * Global alignment: compute fills an (n+1) by (m+1) score matrix and passes it to traceLinear from
 * (n, m) with local off, so both sequences are covered in full.
 */
package ca.mcgill.mcb.bias.libraries.sequenceAlignment;

/**
 * Global alignment (Needleman-Wunsch) with linear gap costs.
 */
public class NW extends Align {

    public NW(Substitution sub, int d, String seq1, String seq2) {
        super(sub, d, seq1, seq2);
    }

    void compute(PairwiseAlignment result) {
        int[][] f = new int[n + 1][m + 1];
        for (int i = 1; i <= n; i++) {
            // A leading gap of i residues costs i*d; with d = 2, f[3][0] = -6.
            f[i][0] = -d * i;
        }
        for (int j = 1; j <= m; j++) {
            f[0][j] = -d * j;
        }
        for (int i = 1; i <= n; i++) {
            for (int j = 1; j <= m; j++) {
                f[i][j] = max(f[i - 1][j - 1] + s(i, j), f[i - 1][j] - d, f[i][j - 1] - d);
            }
        }
        traceLinear(f, n, m, false, result);
    }
}
