/*
 * Describes a technique with a name, a description, a TechniqueType, an optional parent Technique,
 * and sets of Reference and Evidence objects. Following parentTechnique from technique to
 * technique links them into a chain.
 */
package ca.mcgill.mcb.bias.hibernate.common;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * An experimental or computational technique (table Technique), with its type, the technique it
 * derives from (HQL names it parentTechnique), its references and evidence.
 */
public class Technique implements Serializable {

    private Integer id;
    private String name;
    private String description;
    private TechniqueType techniqueType;
    /**
     * The field is named parentTechnique, while the constructor and setter call the same value
     * relatedTechnique. Both write this one field.
     */
    private Technique parentTechnique;
    private Set<Reference> references = new HashSet<Reference>(0);
    private Set<Evidence> evidences = new HashSet<Evidence>(0);

    public Technique() {
    }

    /**
     * The fourth argument becomes parentTechnique. The sets are kept without copying, so passing
     * null replaces the empty defaults.
     */
    public Technique(String name, String description, TechniqueType techniqueType, Technique relatedTechnique,
            Set<Reference> references, Set<Evidence> evidences) {
        this.name = name;
        this.description = description;
        this.techniqueType = techniqueType;
        this.parentTechnique = relatedTechnique;
        this.references = references;
        this.evidences = evidences;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTechniqueType(TechniqueType techniqueType) {
        this.techniqueType = techniqueType;
    }

    /**
     * Sets parentTechnique. Passing null clears the link.
     */
    public void setRelatedTechnique(Technique relatedTechnique) {
        this.parentTechnique = relatedTechnique;
    }

    /**
     * Replaces the reference set with the given set itself, not a copy.
     */
    public void setReferences(Set<Reference> references) {
        this.references = references;
    }
}
