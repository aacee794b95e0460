/*
 * Adds an Alignment and a minimum overlap to TechniqueParameters. The full constructor forwards
 * the Technique to the superclass and stores the other two values directly.
 */
package ca.mcgill.mcb.bias.hibernate.common;

import ca.mcgill.mcb.bias.hibernate.bio.alignment.Alignment;

import java.io.Serializable;

/** 
 * Technique parameters used for phylo technique
 *
 */
public class PhylogeneticFootprintingParameters extends TechniqueParameters implements Serializable{
    private Alignment alignment;
    /**
     * A nullable Integer with no bound checked here, so zero, negative values and null all pass
     * through.
     */
    private Integer minOverlap;
    
    /** Default Constructor*/
    public PhylogeneticFootprintingParameters(){}

    /** Full Constructor */ 
    public PhylogeneticFootprintingParameters(Technique technique, 
                                              Alignment alignment, 
                                              Integer minOverlap) { 
        
        super(technique);
        this.alignment = alignment;
        this.minOverlap = minOverlap;
    }


    public Alignment getAlignment() {
        return alignment;
    }
    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }
    public Integer getMinOverlap() {
        return minOverlap;
    }
    public void setMinOverlap(Integer minOverlap) {
        this.minOverlap = minOverlap;
    }
}
