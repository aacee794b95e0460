package ca.mcgill.mcb.bias.hibernate.common;

import java.io.Serializable;

/* This class provides storage to all the parameters determined by a technique */
public class TechniqueParameters implements Serializable {

    /**
     * Boxed so it can be null; no constructor assigns it, so it stays null until setID is called.
     */
    private Integer ID;
    private Technique technique;  //The technique that was applied

    public TechniqueParameters() {}

    
    /**
     * Subclasses call this to record which technique produced their values; null is accepted.
     */
    public TechniqueParameters(Technique technique) {
        this.technique = technique;
    }

	public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public Technique getTechnique() {
        return technique;
    }

    public void setTechnique(Technique technique) {
        this.technique = technique;
    }
}
