package ca.mcgill.mcb.bias.modules.bioserm.msa;

/**
 * A Sequence stores the sequence data read from file. It holds three
 * pieces of data: the index which identifies it, the description which
 * contains the description field, and the sequence which contains the
 * sequence data.
 */
public class Sequence {

    private String description;
    private String sequence;
    private Integer index;

    public Sequence(int i, String des, String seq) {
        index = new Integer(i);
        description = des;
        sequence = seq;
    }

    public Integer getIndex() {
        return index;
    }

    /**
     * pos may range from 0 to length(); pos == length() appends the gap at the end.
     */
    public String insertGap(int pos) {
        String prefix = sequence.substring(0, pos);
        String postfix = sequence.substring(pos);
        sequence = prefix + "-" + postfix;
        return sequence;
    }

    /**
     * This removes every '-', restoring the raw residue string after an alignment has inserted
     * gaps.
     */
    public void removeGaps() {
        String s = "";
        char[] c = sequence.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] != '-') {
                s += c[i];
            }
        }
        setSequence(s);
    }

    public char charAt(int pos) {
        return sequence.charAt(pos);
    }

    public int length() {
        return sequence.length();
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String s) {
        sequence = s;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Longer descriptions are cut to len and shorter ones are padded with spaces, so the result is
     * always exactly len characters.
     */
    public String getDescription(int len) {
        if (len < description.length()) {
            return description.substring(0, len);
        } else if (len > description.length()) {
            // pad with spaces up to the requested length
            String s = description;
            int currentLength = s.length();
            for (int i = currentLength; i < len; i++) {
                s += " ";
            }
            return s;
        } else {
            return getDescription();
        }
    }

    public void setDescription(String d) {
        description = d;
    }

    public String toString() {
        return ">" + description + "\n" + sequence;
    }
}
