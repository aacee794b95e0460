/*
 * Mirrors ChromosomeAnnotation for a Locus: a typed, sourced description of the span from startPos
 * to endPos.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;

/**
 * A typed annotation of a stretch of a locus (table LOCUS_ANNOTATION).
 */
public class LocusAnnotation implements Serializable {

    private Integer id;
    private Locus locus;
    private Integer startPos;
    private Integer endPos;
    private String type;
    private String source;
    private String description;

    public LocusAnnotation() {
    }

    /**
     * Stores the six values unchecked. id stays null, and only id and description can be read
     * back.
     */
    public LocusAnnotation(Locus locus, Integer startPos, Integer endPos, String type, String source, String description) {
        this.locus = locus;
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
