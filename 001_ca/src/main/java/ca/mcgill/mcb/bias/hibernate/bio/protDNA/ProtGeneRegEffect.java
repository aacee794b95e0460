package ca.mcgill.mcb.bias.hibernate.bio.protDNA;

import java.io.Serializable;

/**
 * The effect of a protein on the gene it regulates.
 */
public class ProtGeneRegEffect implements Serializable {

    private Integer id;
    private String description;

    public ProtGeneRegEffect() {
    }

    public Integer getId() {
        return this.id;
    }
}
