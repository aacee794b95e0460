/*
 * Holds input sequences in a hashtable keyed by Integer index, filled from a FASTA file or from a
 * given vector, and picks which sequences to align next. The pair search scores every pair with a
 * global pairwise alignment and keeps the best, while the profile search scores each stored
 * sequence against a profile. Both use NeedlemanWunsch's static substitution matrix and gap cost.
 * The similarity matrix looks sequences up by keys 0 to size-1, so it expects those keys to all be
 * present.
 */
package ca.mcgill.mcb.bias.modules.bioserm.msa;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * A SequenceStore is a hash table of Sequences, indexed by their Integer id.
 */
public class SequenceStore extends Hashtable {

    /**
     * The first line is taken as a header and its first character is dropped. Each later line up
     * to the next '>' is trimmed and joined, and indices run 0, 1, 2, ... in file order.
     */
    public SequenceStore(String sFile) {
        try (BufferedReader infile = new BufferedReader(new FileReader(sFile))) {
            String line = infile.readLine();
            String des = "";
            String seq = "";
            Sequence currentSeq;
            int index = 0;
            while (line != null) {
                des = "";
                seq = "";
                des = line.substring(1).trim();
                line = infile.readLine();
                while ((line != null) && !line.startsWith(">")) {
                    seq += line.trim();
                    line = infile.readLine();
                }
                currentSeq = new Sequence(index, des, seq.trim());
                add(currentSeq);
                index++;
            }
        } catch (Exception e) {
            System.err.println("An error occurred reading the file\n" + e.toString());
            // Any read or parse failure ends the whole program here.
            System.exit(0);
        }
    }


    /**
     * Keys come from each sequence's own index, so the ids the caller gave are kept.
     */
    public SequenceStore(Vector inputSequencesVector) {

        Sequence currentSequence;
        for (Iterator sequencesIterator = inputSequencesVector.iterator(); sequencesIterator.hasNext();) {
            currentSequence = (Sequence) sequencesIterator.next();
            add(currentSequence);
        }


    }

    public void add(Sequence seq) {
        // A second sequence with the same index replaces the first.
        put(seq.getIndex(), seq);
    }

    public int[] getMostSimilarPairIDs(WrappedInt id1, WrappedInt id2) {
        int[] toReturn = new int[2];
        int[][] similarityMatrix = getSimilarityMatrix();
        for (int i = 0; i < similarityMatrix.length; i++) {
            for (int j = 0; j < similarityMatrix[i].length; j++) {
            }
        }
        int i = 0;
        int j = 0;
        int max = Integer.MIN_VALUE;
        int iMax = 0;
        int jMax = 0;
        // Only the lower triangle (j < i) is scanned, so iMax is always greater than jMax. The
        // strict > keeps the first best pair in row-major order.
        for (i = 0; i < similarityMatrix.length; i++) {
            for (j = 0; j < i; j++) {
                if (similarityMatrix[i][j] > max) {
                    max = similarityMatrix[i][j];
                    iMax = i;
                    jMax = j;
                }
            }
        }
        toReturn[0] = iMax;
        toReturn[1] = jMax;
        id1.value = iMax;
        id2.value = jMax;
        return toReturn;
    }

    public Object getMostSimilarSequenceKey(Profile p) {
        Iterator itr = keySet().iterator();
        int score = 0;
        int maxScore = Integer.MIN_VALUE;
        Object maxKey = new Object();
        Sequence maxSequence = null;
        while (itr.hasNext()) {
            Object currentKey = itr.next();
            Sequence s = (Sequence) get(currentKey);
            // The profile overload only fills the score matrix, so the stored sequence is not
            // gapped.
            score = NeedlemanWunsch.align(p, s);
            if (score > maxScore) {
                maxKey = currentKey;
                maxScore = score;
                maxSequence = s;
            }
        }
        // With an empty store this returns a new Object that is not a key.
        return maxKey;
    }

    public int[][] getSimilarityMatrix() {
        int[][] similarityMatrix;
        if (size() == 0) {
            similarityMatrix = null;
        } else {
            similarityMatrix = computeSimilarityMatrix();
        }
        return similarityMatrix;
    }


    private int[][] computeSimilarityMatrix() {

        // The diagonal and the upper triangle are never computed directly; the upper triangle is
        // mirrored from the lower one. For 3 sequences, only the pairs (1,0), (2,0) and (2,1) are
        // aligned.
        int[][] matrix = new int[size()][size()];
        for (int row = 0; row < size(); row++) {
            for (int col = 0; col < row; col++) {
                Sequence s1 = (Sequence) get(new Integer(row));
                Sequence s2 = (Sequence) get(new Integer(col));
                // Gaps left by an earlier alignment would change the score, so they are stripped
                // first.
                s1.removeGaps();
                s2.removeGaps();
                matrix[row][col] = NeedlemanWunsch.align(s1, s2);
                matrix[col][row] = matrix[row][col];
                // the pairwise alignment inserts gaps, so strip them again
                s1.removeGaps();
                s2.removeGaps();
            }
        }
        return matrix;
    }

}
