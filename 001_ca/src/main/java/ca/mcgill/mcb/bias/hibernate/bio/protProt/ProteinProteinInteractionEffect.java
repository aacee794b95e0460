/*
 * Describes an effect of one ProteinProteinInteraction with a text description, a source string,
 * the TechniqueDescription used and a SetOfReferences1. It repeats the source and technique pair
 * of ProteinProteinInteractionDescription but shares no superclass with it, so a change to one
 * class is not carried to the other. Both constructors leave id null.
 */
package ca.mcgill.mcb.bias.hibernate.bio.protProt;

import ca.mcgill.mcb.bias.hibernate.lit.SetOfReferences1;
import ca.mcgill.mcb.bias.hibernate.tech.TechniqueDescription;

import java.io.Serializable;

/** 
 * Effect of a protein-protein interaction
 *
 */
public class ProteinProteinInteractionEffect implements Serializable {
    
    private Integer id;
    private ProteinProteinInteraction proteinProteinInteraction;
    private String description;
    private String source;
    private TechniqueDescription technique;
    /**
     * This reference set is separate from the one held by the ProteinProteinInteraction it points
     * to, and this class does not keep the two in step.
     */
    private SetOfReferences1 setOfReferences;
    
    /** Default Constructor*/
    public ProteinProteinInteractionEffect(){}
    
    /** Full Constructor */ 
    public ProteinProteinInteractionEffect(ProteinProteinInteraction proteinProteinInteraction, String description,
            String source, TechniqueDescription technique, SetOfReferences1 setOfReferences) {
        // An explicit call to Object's constructor; removing it changes nothing.
        super();
        this.proteinProteinInteraction = proteinProteinInteraction;
        this.description = description;
        this.source = source;
        this.technique = technique;
        this.setOfReferences = setOfReferences;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ProteinProteinInteraction getProteinProteinInteraction() {
        return proteinProteinInteraction;
    }

    public void setProteinProteinInteraction(ProteinProteinInteraction proteinProteinInteraction) {
        this.proteinProteinInteraction = proteinProteinInteraction;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public TechniqueDescription getTechnique() {
        return technique;
    }

    public void setTechnique(TechniqueDescription technique) {
        this.technique = technique;
    }

    public SetOfReferences1 getSetOfReferences() {
        return setOfReferences;
    }

    public void setSetOfReferences(SetOfReferences1 setOfReferences) {
        this.setOfReferences = setOfReferences;
    }
    
}
