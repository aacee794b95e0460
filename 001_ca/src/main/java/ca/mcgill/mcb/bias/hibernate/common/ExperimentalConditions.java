/*
 * Stores the tissue and cell of an experiment. Both can be set but not read, and only id has a
 * getter.
 */
package ca.mcgill.mcb.bias.hibernate.common;

import java.io.Serializable;

/**
 * The tissue and cell an experiment was done in.
 */
public class ExperimentalConditions implements Serializable {

    private Integer id;
    private String tissue;
    private String cell;

    public ExperimentalConditions() {
    }

    public Integer getId() {
        return this.id;
    }

    public void setTissue(String tissue) {
        this.tissue = tissue;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }
}
