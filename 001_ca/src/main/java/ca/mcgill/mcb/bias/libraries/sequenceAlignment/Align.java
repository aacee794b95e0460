package ca.mcgill.mcb.bias.libraries.sequenceAlignment;

/**
 * A pairwise alignment of seq1 and seq2 by dynamic programming, scored with a substitution
 * matrix and a gap cost d (a gap of length k costs k*d, or d+(k-1)*e with affine costs). The
 * alignment rows use '-' for gaps; starts are 0-based and ends exclusive.
 */
public abstract class Align {

    static final int NEG = Integer.MIN_VALUE / 4;

    protected Substitution sub;
    protected int d;
    protected String seq1;
    protected String seq2;
    protected int n;
    protected int m;

    private PairwiseAlignment alignment;

    public Align(Substitution sub, int d, String seq1, String seq2) {
        this.sub = sub;
        this.d = d;
        this.seq1 = seq1;
        this.seq2 = seq2;
        this.n = seq1.length();
        this.m = seq2.length();
    }

    /** The score of residue i of seq1 (1-based) against residue j of seq2. */
    int s(int i, int j) {
        return sub.score[seq1.charAt(i - 1)][seq2.charAt(j - 1)];
    }

    /** Fills the matrices and traces the best alignment back into result. */
    abstract void compute(PairwiseAlignment result);

    public PairwiseAlignment getAlignment() {
        if (alignment == null) {
            alignment = new PairwiseAlignment(seq1, seq2);
            compute(alignment);
        }
        return alignment;
    }

    public int getScore() {
        return (int) getAlignment().getScore();
    }

    static int max(int a, int b, int c) {
        return Math.max(a, Math.max(b, c));
    }

    /**
     * Follows a linear-gap score matrix back from (i, j) while stop says go on, preferring the
     * diagonal; fills result with the rows (built backwards), the positions and score.
     */
    void traceLinear(int[][] f, int i, int j, boolean local, PairwiseAlignment result) {
        int endI = i, endJ = j, score = f[i][j];
        StringBuilder a1 = new StringBuilder(), a2 = new StringBuilder();
        while (local ? (i > 0 && j > 0 && f[i][j] > 0) : (i > 0 || j > 0)) {
            if (i > 0 && j > 0 && f[i][j] == f[i - 1][j - 1] + s(i, j)) {
                a1.append(seq1.charAt(--i));
                a2.append(seq2.charAt(--j));
            } else if (i > 0 && f[i][j] == f[i - 1][j] - d) {
                a1.append(seq1.charAt(--i));
                a2.append('-');
            } else {
                a1.append('-');
                a2.append(seq2.charAt(--j));
            }
        }
        result.setAll(i, endI, a1.reverse().toString(), j, endJ, a2.reverse().toString(), score);
    }

    /**
     * Alignment with affine gap costs (a gap of length k costs d+(k-1)*e): m ends in a residue
     * pair, x in a residue of seq1 against a gap, y in a gap against a residue of seq2. Global
     * alignments cover both sequences; local ones are the best-scoring pair of substrings.
     */
    void traceAffine(int e, boolean local, PairwiseAlignment result) {
        int[][] mm = new int[n + 1][m + 1], x = new int[n + 1][m + 1], y = new int[n + 1][m + 1];
        int bestI = 0, bestJ = 0;
        for (int i = 0; i <= n; i++) {
            for (int j = 0; j <= m; j++) {
                if (i == 0 || j == 0) {
                    mm[i][j] = (local || (i == 0 && j == 0)) ? 0 : NEG;
                } else {
                    int prev = max(mm[i - 1][j - 1], x[i - 1][j - 1], y[i - 1][j - 1]);
                    mm[i][j] = s(i, j) + (local ? Math.max(0, prev) : prev);
                }
                x[i][j] = (i == 0 || (local && j == 0)) ? NEG : max(mm[i - 1][j] - d, x[i - 1][j] - e, y[i - 1][j] - d);
                y[i][j] = (j == 0 || (local && i == 0)) ? NEG : max(mm[i][j - 1] - d, y[i][j - 1] - e, x[i][j - 1] - d);
                if (local && mm[i][j] > mm[bestI][bestJ]) {
                    bestI = i;
                    bestJ = j;
                }
            }
        }
        int i = local ? bestI : n, j = local ? bestJ : m;
        int state = 0, score = mm[i][j];
        if (!local && x[i][j] > score) {
            state = 1;
            score = x[i][j];
        }
        if (!local && y[i][j] > score) {
            state = 2;
            score = y[i][j];
        }
        int endI = i, endJ = j;
        StringBuilder a1 = new StringBuilder(), a2 = new StringBuilder();
        while ((i > 0 || j > 0) && !(local && state == 0 && mm[i][j] <= 0)) {
            int v;
            if (state == 0) {
                v = mm[i][j] - s(i, j);
                a1.append(seq1.charAt(--i));
                a2.append(seq2.charAt(--j));
                if (local && v <= 0) {
                    break;
                }
                state = (mm[i][j] == v) ? 0 : (x[i][j] == v) ? 1 : 2;
            } else if (state == 1) {
                v = x[i][j];
                a1.append(seq1.charAt(--i));
                a2.append('-');
                state = (mm[i][j] - d == v) ? 0 : (x[i][j] - e == v) ? 1 : 2;
            } else {
                v = y[i][j];
                a1.append('-');
                a2.append(seq2.charAt(--j));
                state = (mm[i][j] - d == v) ? 0 : (y[i][j] - e == v) ? 2 : 1;
            }
        }
        result.setAll(i, endI, a1.reverse().toString(), j, endJ, a2.reverse().toString(), score);
    }
}
