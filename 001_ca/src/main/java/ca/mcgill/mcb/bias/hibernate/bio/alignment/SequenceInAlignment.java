/*
 * Places a stretch of a Chromosome in an Alignment by position and length, with a revCompl flag.
 * Only id is readable, and the sole constructor sets nothing.
 */
package ca.mcgill.mcb.bias.hibernate.bio.alignment;

import ca.mcgill.mcb.bias.hibernate.bio.Chromosome;

import java.io.Serializable;

/**
 * A stretch of a chromosome placed in an alignment.
 */
public class SequenceInAlignment implements Serializable {

    private Integer id;
    private Alignment alignment;
    private Chromosome chromosome;
    private Integer position;
    private Integer length;
    private Boolean revCompl;

    public SequenceInAlignment() {
    }

    public Integer getId() {
        return this.id;
    }
}
