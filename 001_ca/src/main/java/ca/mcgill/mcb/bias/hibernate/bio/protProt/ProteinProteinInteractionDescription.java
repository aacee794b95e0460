/*
 * Attaches a free-text source and a TechniqueDescription to one ProteinProteinInteraction, so
 * several descriptions can refer to the same interaction. Both constructors leave id null, and the
 * full one stores the other three fields as given.
 */
package ca.mcgill.mcb.bias.hibernate.bio.protProt;

import ca.mcgill.mcb.bias.hibernate.tech.TechniqueDescription;

import java.io.Serializable;

public class ProteinProteinInteractionDescription implements Serializable {

    private Integer id;
    private ProteinProteinInteraction proteinProteinInteraction;
    /**
     * A plain String with no format enforced here, so null and empty values are both accepted.
     */
    private String source;
    private TechniqueDescription technique;
    
    public ProteinProteinInteractionDescription(){}
    
    public ProteinProteinInteractionDescription(ProteinProteinInteraction proteinProteinInteraction, String source,
            TechniqueDescription technique) {
        // Calls Object's constructor, since the class extends nothing. It has no effect beyond
        // what Java does implicitly.
        super();
        this.proteinProteinInteraction = proteinProteinInteraction;
        this.source = source;
        this.technique = technique;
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
    
}
