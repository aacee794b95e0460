/*
 * Annotates one Gene with a type, a source and a free-text description. All four can be read and
 * written, while geneAnnotationId has neither a getter nor a setter.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;

/**
 * A typed annotation of a gene (table GENE_ANNOTATION): type, source and description.
 */
public class GeneAnnotation implements Serializable {

    /**
     * Named geneAnnotationId rather than id. Neither constructor sets it, so objects built here
     * keep it null.
     */
    private Integer geneAnnotationId;
    private String type;
    private String source;
    private String description;
    private Gene gene;

    public GeneAnnotation() {
    }

    /**
     * Takes the gene last, after the three strings. Nothing is checked, so a null gene is stored
     * as is.
     */
    public GeneAnnotation(String type, String source, String description, Gene gene) {
        this.type = type;
        this.source = source;
        this.description = description;
        this.gene = gene;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Gene getGene() {
        return this.gene;
    }

    public void setGene(Gene gene) {
        this.gene = gene;
    }
}
