package ca.mcgill.mcb.bias.modules.bioserm.msa;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A MultipleAlignment is a Vector of aligned Sequences with methods
 * to insert into and append Sequences
 */
public class MultipleAlignment extends Vector {

    /**
     * Inserts a gap in all the sequences in the multiple
     * alignment at the indicated position
     *
     * @param pos the position in the alignment to insert the gap
     */
    public void insertGapColumn(int pos) {
        // Tracebacks call this while walking backwards, so inserting at pos never shifts the
        // columns still to be visited.
        for (int i = 0; i < size(); i++) {
            Sequence seq = (Sequence) get(i);
            seq.insertGap(pos);
        }
    }

    /**
     * Returns the length of the alignment
     *
     * @return the length of the alignment
     */
    public int getAlignmentLength() {
        // Every row is assumed to have the same length as the first; an empty alignment reports
        // -1.
        if (size() > 0) {
            return ((Sequence) get(0)).length();
        }
        return -1;
    }

    /**
     * Returns a profile of the multiple alignment
     *
     * @return a profile of the multiple alignment
     */
    public Profile getProfile() {
        Profile p = new Profile();
        // Each sequence adds 1/n to its residue's count, so each column's frequencies add up to 1.
        // With 4 sequences and a column A,A,G,- the map is {A:0.5, G:0.25, -:0.25}.
        Double NORM_ONE = new Double(1.0 / size());
        for (int i = 0; i < getAlignmentLength(); i++) {
            Map map = Collections.synchronizedMap(new HashMap());
            for (int j = 0; j < size(); j++) {
                Sequence s = (Sequence) get(j);
                Character c = new Character(s.charAt(i));
                Double freq = (Double) map.get(c);
                map.put(c, freq == null ? NORM_ONE : new Double(freq.doubleValue() + NORM_ONE.doubleValue()));
            }
            p.add(map);
        }
        return p;
    }

    /**
     * Returns the score of the alignment
     *
     * @return the score of the alignment
     */
    public double getAlignmentScore() {
        // Sum of pairs: every unordered pair of rows is scored in every column, e.g. 3 rows give 3
        // pairs per column. Gap-against-gap adds 0.
        int score = 0;
        for (int col = 0; col < getAlignmentLength(); col++) {
            for (int i = 0; i < size() - 1; i++) {
                char ca = ((Sequence) get(i)).charAt(col);
                for (int j = i + 1; j < size(); j++) {
                    char cb = ((Sequence) get(j)).charAt(col);
                    score += NeedlemanWunsch.score(ca, cb);
                }
            }
        }
        return score;
    }

    /**
     * Returns a string representation of the alignment
     *
     * @return a string representation of the alignment
     */
    public String toString() {
        // Descriptions are padded to the longest one so that all sequences start in the same
        // output column.
        int length = 0;
        for (int i = 0; i < size(); i++) {
            Sequence seq = (Sequence) get(i);
            if (seq.getDescription().length() > length) {
                length = seq.getDescription().length();
            }
        }
        String s = "";
        for (int i = 0; i < size(); i++) {
            Sequence seq = (Sequence) get(i);
            s += seq.getDescription(length) + "  " + seq.getSequence() + "\n";
        }
        return s;
    }

    /**
     * Returns a fasta representation of the alignment
     *
     * @return a fasta representation of the alignment
     */
    public String toFasta() {
        String s = "";
        for (int i = 0; i < size(); i++) {
            Sequence seq = (Sequence) get(i);
            s += ">" + seq.getDescription() + "\n" + seq.getSequence() + "\n";
        }
        return s;
    }
}
