package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.hibernate.common.Reference;

import java.io.Serializable;

/**
 * A named list of genes with a comment and the reference it comes from. GeneList adds the genes.
 */
public class ParentGeneList implements Serializable {

    private Integer id;
    private String name;
    private String comment;
    private Reference reference;

    public ParentGeneList() {
    }

    public ParentGeneList(String name, String comment, Reference reference) {
        this.name = name;
        this.comment = comment;
        this.reference = reference;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getComment() {
        return this.comment;
    }

    public Reference getReference() {
        return this.reference;
    }
}
