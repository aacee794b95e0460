/*
 * Records a typed, sourced description of the span from startPos to endPos on one Chromosome. Only
 * id and description can be read back.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;

/**
 * A typed annotation of a stretch of a chromosome (table CHROMOSOME_ANNOTATION).
 */
public class ChromosomeAnnotation implements Serializable {

    private Integer id;
    private Chromosome chromosome;
    private Integer startPos;
    private Integer endPos;
    private String type;
    private String source;
    private String description;

    public ChromosomeAnnotation() {
    }

    /**
     * Copies the six values as given. id stays null, and nothing checks that startPos is not after
     * endPos.
     */
    public ChromosomeAnnotation(Chromosome chromosome, Integer startPos, Integer endPos, String type, String source, String description) {
        this.chromosome = chromosome;
        this.startPos = startPos;
        this.endPos = endPos;
        this.type = type;
        this.source = source;
        this.description = description;
    }

    public Integer getId() {
        return this.id;
    }

    public String getDescription() {
        return this.description;
    }
}
