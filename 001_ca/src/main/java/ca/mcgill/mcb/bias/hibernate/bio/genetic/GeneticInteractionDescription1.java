/*
 * Describes one GeneticInteraction1 by its source, technique, effect and a SetOfReferences1. Only
 * the empty constructor exists, so every field starts null.
 */
package ca.mcgill.mcb.bias.hibernate.bio.genetic;

import ca.mcgill.mcb.bias.hibernate.lit.SetOfReferences1;
import ca.mcgill.mcb.bias.hibernate.tech.TechniqueDescription;

import java.io.Serializable;

/**
 * A description of an older-schema genetic interaction (table GeneticInteractionDescription).
 */
public class GeneticInteractionDescription1 implements Serializable {

    private Integer id;
    /**
     * Points back to its interaction. There is no getter for this field or for id, so readers
     * reach descriptions from the interaction through getDescriptions.
     */
    private GeneticInteraction1 geneticInteraction;
    private String source;
    private TechniqueDescription techniqueDescription;
    private String effect;
    private SetOfReferences1 setOfReferences;

    public GeneticInteractionDescription1() {
    }

    public String getSource() {
        return this.source;
    }

    public String getEffect() {
        return this.effect;
    }

    public TechniqueDescription getTechniqueDescription() {
        return this.techniqueDescription;
    }

    public SetOfReferences1 getSetOfReferences() {
        return this.setOfReferences;
    }
}
