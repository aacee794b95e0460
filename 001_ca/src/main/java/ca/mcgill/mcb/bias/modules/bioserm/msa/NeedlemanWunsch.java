package ca.mcgill.mcb.bias.modules.bioserm.msa;

import ca.mcgill.mcb.bias.modules.bioserm.msa.matrices.Blosum50;
import ca.mcgill.mcb.bias.modules.bioserm.msa.matrices.SubstitutionMatrix;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Class for performing alignments of Sequence, Profile, or MultipleAlignment
 * with the Needleman-Wunsch algorithm. The first version aligns two sequences.
 * The second aligns a Sequence with a profile.
 * The third aligns a Sequence with profile and updates a MultipleAligment.
 * <p/>
 * The methods require a substitution matrix and gap cost, but they are set
 * to defaults if they are not set in the calling object.
 */
public class NeedlemanWunsch {
    /**
     * Both settings are static and shared, so changing them affects every caller in the process.
     */
    public static SubstitutionMatrix substitutionMatrix = new Blosum50();
    public static int gapCost = 8;

    /**
     * Performs an alignment between two sequences
     *
     * @param s1 the first sequence
     * @param s2 the second sequence
     * @return the score of the alignment
     */
    public static int align(Sequence s1, Sequence s2) {
        // the f matrix holds the calculated scores
        int[][] fMatrix = new int[s1.length() + 1][s2.length() + 1];
        // the trace matrix keeps track of backtrace information
        char[][] traceMatrix = new char[s1.length() + 1][s2.length() + 1];

        // Populate the f and trace matrices
        fillMatrices(fMatrix, traceMatrix, s1, s2);

        // Traceback
        traceback(traceMatrix, s1, s2);


        // The bottom-right cell is the global alignment score. Both sequences have already been
        // modified with gaps by the traceback above.
        return fMatrix[fMatrix.length - 1][fMatrix[0].length - 1];
    }

    /**
     * Fill the f and traceback matrices (Global alignment)
     *
     * @param fMatrix     the matrix keeping track of the most recent score
     * @param traceMatrix the trace matrix (keeps track of alignment traceback)
     * @param s1          first sequence
     * @param s2          second sequence
     */
    private static void fillMatrices(int[][] fMatrix, char[][] traceMatrix, Sequence s1, Sequence s2) {
        // Initialize the matrices
        int a, b, c;
        fMatrix[0][0] = 0;

        for (int row = 1; row < s1.length() + 1; row++) {
            fMatrix[row][0] = row * -gapCost;
            traceMatrix[row][0] = '|';
        }
        for (int col = 1; col < s2.length() + 1; col++) {
            fMatrix[0][col] = col * -gapCost;
            traceMatrix[0][col] = '-';
        }

        // Fill the matrices
        for (int row = 1; row < s1.length() + 1; row++) {
            for (int col = 1; col < s2.length() + 1; col++) {
                // a comes from the left (gap in s1), b from the diagonal (residue pair), c from
                // above (gap in s2). max and maxChar must pick among them in the same order.
                a = fMatrix[row][col - 1] - gapCost;
                b = fMatrix[row - 1][col - 1] + score(s1.charAt(row - 1), s2.charAt(col - 1));
                c = fMatrix[row - 1][col] - gapCost;
                fMatrix[row][col] = max(a, b, c);
                traceMatrix[row][col] = maxChar(a, b, c);
            }
        }
    }

    /**
     * Performs a traceback by scanning the trace matrix to form
     * an alignment (Global version)
     *
     * @param traceMatrix the matrix with alignment traceback
     * @param s1          the first sequence
     * @param s2          the second sequence
     */
    private static void traceback(char[][] traceMatrix, Sequence s1, Sequence s2) {
        // Walking from the last cell backwards, each insertGap lands after the residues not yet
        // visited, so their positions stay valid.
        int row = s1.length();
        int col = s2.length();
        do {
            switch (traceMatrix[row][col]) {
                case '-':
                    s1.insertGap(row);
                    col--;
                    break;
                case '|':
                    s2.insertGap(col);
                    row--;
                    break;
                case '\\':
                    row--;
                    col--;

                    break;
            }
        } while (row > 0 || col > 0);
    }

    /**
     * Performs an alignment between a Profile and a Sequence
     *
     * @param p the profile
     * @param s the sequence
     * @return the score of the alignment
     */
    public static int align(Profile p, Sequence s) {
        // the f matrix holds the calculated scores
        int[][] fMatrix = new int[p.size() + 1][s.length() + 1];
        // the trace matrix keeps track of backtrace information
        char[][] traceMatrix = new char[p.size() + 1][s.length() + 1];
        // Populate the f and trace matrices
        fillMatrices(fMatrix, traceMatrix, p, s);

        // Score only: no traceback is done, so neither the profile nor the sequence is modified.
        // SequenceStore depends on this to rank candidates.
        return fMatrix[fMatrix.length - 1][fMatrix[0].length - 1];
    }

    /**
     * Performs an alignment between a MultipleAlignment and a Sequence,
     * adding the aligned sequence to the MultipleAlignment
     *
     * @param ma a MultipleAlignment
     * @param s  the sequence
     * @return the score of the alignment
     */
    public static int align(MultipleAlignment ma, Sequence s) {
        // the f matrix holds the calculated scores
        Profile p = ma.getProfile();
        int[][] fMatrix = new int[p.size() + 1][s.length() + 1];
        // the trace matrix keeps track of backtrace information
        char[][] traceMatrix = new char[p.size() + 1][s.length() + 1];
        // Populate the f and trace matrices
        fillMatrices(fMatrix, traceMatrix, p, s);
        // Traceback
        traceback(traceMatrix, ma, s);
        ma.add(s);
        return fMatrix[fMatrix.length - 1][fMatrix[0].length - 1];
    }

    /**
     * Fill the f and traceback matrices (Global profile and sequence alignment)
     *
     * @param fMatrix     the matrix keeping track of the most recent score
     * @param traceMatrix the trace matrix (keeps track of alignment traceback)
     * @param p           the profile
     * @param s           the sequence
     */
    private static void fillMatrices(int[][] fMatrix, char[][] traceMatrix, Profile p, Sequence s) {
        // Initialize the matrices
        int a, b, c;

        // The border trace marks let the traceback keep inserting gaps along an edge until it
        // reaches the origin.
        for (int row = 1; row < p.size() + 1; row++) {
            traceMatrix[row][0] = '|';
        }
        for (int col = 1; col < s.length() + 1; col++) {
            traceMatrix[0][col] = '-';
        }
        fMatrix[0][0] = 0;

        for (int row = 1; row < p.size() + 1; row++) {
            fMatrix[row][0] = row * -gapCost;
        }
        for (int col = 1; col < s.length() + 1; col++) {
            fMatrix[0][col] = col * -gapCost;
        }

        // Fill the matrices
        for (int row = 1; row < p.size() + 1; row++) {
            for (int col = 1; col < s.length() + 1; col++) {
                // The column's expected substitution score is weighted by each residue's
                // frequency. If the two matrix scores were 5 and 0 at 0.5 each, this gives 2.5,
                // which Math.round turns into 3.
                double score = 0;
                Map map = (Map) p.get(row - 1);
                Set set = map.entrySet();
                Iterator itr = set.iterator();
                while (itr.hasNext()) {
                    Map.Entry e = (Map.Entry) itr.next();
                    char c1 = ((Character) e.getKey()).charValue();
                    double coeff = ((Double) e.getValue()).doubleValue();
                    int sm = score(c1, s.charAt(col - 1));
                    score += sm * coeff;
                }
                int iScore = (int) Math.round(score);
                a = fMatrix[row][col - 1] - gapCost;
                b = fMatrix[row - 1][col - 1] + iScore;
                c = fMatrix[row - 1][col] - gapCost;
                fMatrix[row][col] = max(a, b, c);
                traceMatrix[row][col] = maxChar(a, b, c);
            }
        }
    }

    /**
     * Performs a traceback by scanning the trace matrix to form
     * an alignment between a multiple alignment and a sequence
     *
     * @param traceMatrix the matrix with traceback information
     * @param ma          the multiple alignment
     * @param s           the sequence
     */
    private static void traceback(char[][] traceMatrix, MultipleAlignment ma, Sequence s) {
        // This equals p.size(), because the profile was built from this same alignment.
        int row = ma.getAlignmentLength();
        int col = s.length();
        do {
            switch (traceMatrix[row][col]) {
                case '-':
                    ma.insertGapColumn(row);
                    col--;
                    break;
                case '|':
                    s.insertGap(col);
                    row--;
                    break;
                case '\\':
                    row--;
                    col--;
                    break;
            }

        } while (row > 0 || col > 0);
    }

    /**
     * Returns the maximum of the three ints
     *
     * @param a one int
     * @param b another int
     * @param c another int
     * @return the maximum of the three ints
     */
    private static int max(int a, int b, int c) {
        // Starting from b makes ties favour the diagonal. When a and c tie above b, a wins because
        // the comparisons are strict.
        int max = b;
        if (a > max) {
            max = a;
        }
        if (c > max) {
            max = c;
        }
        return max;
    }

    /**
     * Returns a character indicating which of a ('-'), b ('\\') or c ('|')
     * is the maximum
     *
     * @param a one int
     * @param b another int
     * @param c another int
     * @return a character indicating which is the maximum
     */
    private static char maxChar(int a, int b, int c) {
        int max = b;
        char tracebackChar = '\\';
        if (a > max) {
            max = a;
            tracebackChar = '-';
        }
        if (c > max) {
            max = c;
            tracebackChar = '|';
        }
        return tracebackChar;
    }


    /**
     * The score for a mutation from one residue to another
     *
     * @param a residue from amino acid sequence 1
     * @param b residue from amino acid sequence 2
     * @return score indicating the mutation rate
     */
    public static int score(char a, char b) {
        // Gap against residue returns -gapCost and gap against gap returns 0. All other pairs go to
        // the substitution matrix.
        if (a == '-' && b != '-') {
            return -gapCost;
        } else if (a != '-' && b == '-') {
            return -gapCost;
        } else if (a == '-' && b == '-') {
            return 0;
        } else {
            return substitutionMatrix.getScore(a, b);
        }
    }
}
