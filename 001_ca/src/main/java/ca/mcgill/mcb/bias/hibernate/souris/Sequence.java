/*
 * Describes a stretch of sequence by the values SEQ_TABLE, SEQ_TABLE_COLUMN and SEQ_ID plus
 * SEQ_START and SEQ_STOP bounds, alongside its own SEQUENCE_ID. PairwiseAlignment refers to two
 * instances of it. Every field is an object type and may be null.
 */
package ca.mcgill.mcb.bias.hibernate.souris;

import java.io.Serializable;

public class Sequence implements Serializable {

    /**
     * SEQUENCE_ID is separate from SEQ_ID, and only setSEQUENCE_ID assigns it.
     */
    private Integer SEQUENCE_ID;
    private String SEQ_TABLE;
    private String SEQ_TABLE_COLUMN;
    private Integer SEQ_ID;
    private Integer SEQ_START;
    private Integer SEQ_STOP;

    public Sequence() {
    }

    /**
     * Leaves SEQUENCE_ID null and stores SEQ_START and SEQ_STOP as given without comparing them,
     * so a stop below the start is kept as is.
     */
    public Sequence(String SEQ_TABLE, String SEQ_TABLE_COLUMN, Integer SEQ_ID, Integer SEQ_START, Integer SEQ_STOP) {
        this.SEQ_TABLE = SEQ_TABLE;
        this.SEQ_TABLE_COLUMN = SEQ_TABLE_COLUMN;
        this.SEQ_ID = SEQ_ID;
        this.SEQ_START = SEQ_START;
        this.SEQ_STOP = SEQ_STOP;
    }

    public Integer getSEQUENCE_ID() {
        return SEQUENCE_ID;
    }

    public void setSEQUENCE_ID(Integer sEQUENCE_ID) {
        SEQUENCE_ID = sEQUENCE_ID;
    }

    public String getSEQ_TABLE() {
        return SEQ_TABLE;
    }

    public void setSEQ_TABLE(String sEQ_TABLE) {
        SEQ_TABLE = sEQ_TABLE;
    }

    public String getSEQ_TABLE_COLUMN() {
        return SEQ_TABLE_COLUMN;
    }

    public void setSEQ_TABLE_COLUMN(String sEQ_TABLE_COLUMN) {
        SEQ_TABLE_COLUMN = sEQ_TABLE_COLUMN;
    }

    public Integer getSEQ_ID() {
        return SEQ_ID;
    }

    public void setSEQ_ID(Integer sEQ_ID) {
        SEQ_ID = sEQ_ID;
    }

    public Integer getSEQ_START() {
        return SEQ_START;
    }

    public void setSEQ_START(Integer sEQ_START) {
        SEQ_START = sEQ_START;
    }

    public Integer getSEQ_STOP() {
        return SEQ_STOP;
    }

    public void setSEQ_STOP(Integer sEQ_STOP) {
        SEQ_STOP = sEQ_STOP;
    }
}
