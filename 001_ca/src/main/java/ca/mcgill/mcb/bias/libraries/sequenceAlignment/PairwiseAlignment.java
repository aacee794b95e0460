/*
 * Holds the result of aligning two sequences: the inputs, their aligned forms, start and end
 * positions in each, and a score. Aligners fill it through the setters, and combineWith appends a
 * following result so two pieces read as one alignment.
 */
package ca.mcgill.mcb.bias.libraries.sequenceAlignment;

public class PairwiseAlignment {

    private String seq1;
    private String seq2;
    private String alignSeq1;
    private String alignSeq2;
    private int start1;
    private int end1;
    private int start2;
    private int end2;
    private double score;

    public PairwiseAlignment(String seq1, String seq2) {
        this.seq1 = seq1;
        this.seq2 = seq2;
    }

    /**
     * Mutates and returns this object. Ends are shifted by this object's sequence lengths, which
     * must be read before seq1 and seq2 grow; for example, a seq1 of length 10 and a following
     * end1 of 4 give end1 14. Starts are kept. The aligned strings should be set first, because a
     * null field concatenates as the text null.
     */
    public PairwiseAlignment combineWith(PairwiseAlignment followedBy) {
        score += followedBy.getScore();
        end1 = seq1.length() + followedBy.getEnd1();
        end2 = seq2.length() + followedBy.getEnd2();
        seq1 += followedBy.getSeq1();
        seq2 += followedBy.getSeq2();
        alignSeq1 += followedBy.getAlignSeq1();
        alignSeq2 += followedBy.getAlignSeq2();
        return this;
    }

    public void setAlignSeq(String alignSeq1, String alignSeq2) {
        this.alignSeq1 = alignSeq1;
        this.alignSeq2 = alignSeq2;
    }

    public void setEndPos(int end1, int end2) {
        this.end1 = end1;
        this.end2 = end2;
    }

    public void setStartPos(int start1, int start2) {
        this.start1 = start1;
        this.start2 = start2;
    }

    /**
     * The score is stored as a double; both overloads write the same field.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setAll(int start1, int end1, String alignSeq1, int start2, int end2, String alignSeq2, int score) {
        setStartPos(start1, start2);
        setEndPos(end1, end2);
        setAlignSeq(alignSeq1, alignSeq2);
        setScore(score);
    }

    public String getSeq1() {
        return seq1;
    }

    public String getSeq2() {
        return seq2;
    }

    public String getAlignSeq1() {
        return alignSeq1;
    }

    public String getAlignSeq2() {
        return alignSeq2;
    }

    public double getScore() {
        return score;
    }

    public int getStart1() {
        return start1;
    }

    public int getStart2() {
        return start2;
    }

    public int getEnd1() {
        return end1;
    }

    public int getEnd2() {
        return end2;
    }
}
