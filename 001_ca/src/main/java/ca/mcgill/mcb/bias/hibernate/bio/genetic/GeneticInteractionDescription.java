/*
 * Records one source's view of a GeneticInteraction: the effect seen, with a set of Evidence. Only
 * id and evidence are readable.
 */
package ca.mcgill.mcb.bias.hibernate.bio.genetic;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * How a genetic interaction was seen, with its evidence.
 */
public class GeneticInteractionDescription implements Serializable {

    private Integer id;
    private String source;
    private String effect;
    private GeneticInteraction geneticInteraction;
    private Set<Evidence> evidence = new HashSet<Evidence>(0);

    public GeneticInteractionDescription() {
    }

    /**
     * Stores the link back to its interaction but does not add itself to that interaction's
     * descriptions. The evidence set is kept without copying.
     */
    public GeneticInteractionDescription(String source, String effect, GeneticInteraction geneticInteraction, Set<Evidence> evidence) {
        this.source = source;
        this.effect = effect;
        this.geneticInteraction = geneticInteraction;
        this.evidence = evidence;
    }

    public Integer getId() {
        return this.id;
    }

    public Set<Evidence> getEvidence() {
        return this.evidence;
    }
}
