/*
 * Has the same shape as GeneticInteraction, but its descriptions are
 * GeneticInteractionDescription1 objects. gene1, gene2 and descriptions are readable, and only the
 * empty constructor exists.
 */
package ca.mcgill.mcb.bias.hibernate.bio.genetic;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A genetic interaction of the older schema (table GeneticInteraction, as in datasources.bio.genetic).
 */
public class GeneticInteraction1 implements Serializable {

    private Integer id;
    private Gene gene1;
    private Gene gene2;
    /**
     * Starts empty and has no setter, so getDescriptions never returns null here. The getter
     * returns this set itself.
     */
    private Set<GeneticInteractionDescription1> descriptions = new HashSet<GeneticInteractionDescription1>(0);

    public GeneticInteraction1() {
    }

    public Integer getId() {
        return this.id;
    }

    public Gene getGene1() {
        return this.gene1;
    }

    public Gene getGene2() {
        return this.gene2;
    }

    public Set<GeneticInteractionDescription1> getDescriptions() {
        return this.descriptions;
    }
}
