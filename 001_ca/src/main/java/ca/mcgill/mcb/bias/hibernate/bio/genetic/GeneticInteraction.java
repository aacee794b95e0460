/*
 * Links two Gene objects as one genetic interaction, with a set of descriptions. Only id is
 * readable.
 */
package ca.mcgill.mcb.bias.hibernate.bio.genetic;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A genetic interaction between two genes, with its descriptions.
 */
public class GeneticInteraction implements Serializable {

    private Integer id;
    private Gene gene1;
    private Gene gene2;
    private Set<GeneticInteractionDescription> descriptions = new HashSet<GeneticInteractionDescription>(0);

    public GeneticInteraction() {
    }

    /**
     * Keeps the caller's description set as is. gene1 and gene2 are stored in the given order,
     * with no check that they are distinct or non-null.
     */
    public GeneticInteraction(Gene gene1, Gene gene2, Set<GeneticInteractionDescription> descriptions) {
        this.gene1 = gene1;
        this.gene2 = gene2;
        this.descriptions = descriptions;
    }

    public Integer getId() {
        return this.id;
    }
}
