/*
 * Records one alignment between two Sequence objects: a score, a p-value, the two aligned strings
 * and a source string. It also has an Integer ALIGNMENT_ID that the seven-argument constructor
 * leaves null. Accessors are plain reads and writes with no checks. The class defines no equals or
 * hashCode, so two instances are equal only when they are the same object.
 */
package ca.mcgill.mcb.bias.hibernate.souris;

import java.io.Serializable;

public class PairwiseAlignment implements Serializable {

    private Integer ALIGNMENT_ID;
    private Sequence SEQUENCE_ID_1;
    private Sequence SEQUENCE_ID_2;
    /**
     * SCORE and P_VALUE are primitive doubles, so an instance built with the no-argument
     * constructor reports 0.0 for both rather than null. An unset value therefore cannot be told
     * apart from a real zero.
     */
    private double SCORE;
    private double P_VALUE;
    private String SEQ_ALIGNED_1;
    private String SEQ_ALIGNED_2;
    private String SOURCE;

    public PairwiseAlignment() {
    }

    public PairwiseAlignment(Sequence SEQUENCE_ID_1, Sequence SEQUENCE_ID_2, double SCORE, double P_VALUE, String SEQ_ALIGNED_1, String SEQ_ALIGNED_2, String SOURCE) {
        this.SEQUENCE_ID_1 = SEQUENCE_ID_1;
        this.SEQUENCE_ID_2 = SEQUENCE_ID_2;
        this.SCORE = SCORE;
        this.P_VALUE = P_VALUE;
        this.SEQ_ALIGNED_1 = SEQ_ALIGNED_1;
        this.SEQ_ALIGNED_2 = SEQ_ALIGNED_2;
        this.SOURCE = SOURCE;
    }

    public Integer getALIGNMENT_ID() {
        return ALIGNMENT_ID;
    }

    /**
     * Each setter's parameter differs from its field only in the case of the first letter, so the
     * bare assignment writes the field. Renaming a parameter to match its field exactly would turn
     * the assignment into a self-assignment of the parameter.
     */
    public void setALIGNMENT_ID(Integer aLIGNMENT_ID) {
        ALIGNMENT_ID = aLIGNMENT_ID;
    }

    public Sequence getSEQUENCE_ID_1() {
        return SEQUENCE_ID_1;
    }

    public void setSEQUENCE_ID_1(Sequence sEQUENCE_ID_1) {
        SEQUENCE_ID_1 = sEQUENCE_ID_1;
    }

    public Sequence getSEQUENCE_ID_2() {
        return SEQUENCE_ID_2;
    }

    public void setSEQUENCE_ID_2(Sequence sEQUENCE_ID_2) {
        SEQUENCE_ID_2 = sEQUENCE_ID_2;
    }

    public double getSCORE() {
        return SCORE;
    }

    public void setSCORE(double sCORE) {
        SCORE = sCORE;
    }

    public double getP_VALUE() {
        return P_VALUE;
    }

    public void setP_VALUE(double p_VALUE) {
        P_VALUE = p_VALUE;
    }

    public String getSEQ_ALIGNED_1() {
        return SEQ_ALIGNED_1;
    }

    public void setSEQ_ALIGNED_1(String sEQ_ALIGNED_1) {
        SEQ_ALIGNED_1 = sEQ_ALIGNED_1;
    }

    public String getSEQ_ALIGNED_2() {
        return SEQ_ALIGNED_2;
    }

    public void setSEQ_ALIGNED_2(String sEQ_ALIGNED_2) {
        SEQ_ALIGNED_2 = sEQ_ALIGNED_2;
    }

    public String getSOURCE() {
        return SOURCE;
    }

    public void setSOURCE(String sOURCE) {
        SOURCE = sOURCE;
    }
}
