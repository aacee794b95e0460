/*
 * Records an interaction by pointing at a single ProteinInComplex and a SetOfReferences1. The
 * proteins involved are reached through that link rather than held here, and id stays null until
 * setId.
 */
package ca.mcgill.mcb.bias.hibernate.bio.protProt;

import ca.mcgill.mcb.bias.hibernate.lit.SetOfReferences1;

import java.io.Serializable;

/** 
 * Generic interaction between proteins
 *
 */
public class ProteinProteinInteraction implements Serializable{
    private Integer id;
    /**
     * Despite its name, this holds a ProteinInComplex, not a Complex1. The Complex1 itself is one
     * step further, through getComplex on that object.
     */
    private ProteinInComplex complex;
    private SetOfReferences1 setOfReferences;
    
    /** Default Constructor*/
    public ProteinProteinInteraction(){}
    
    /** Full Constructor */
    public ProteinProteinInteraction(ProteinInComplex complex, SetOfReferences1 setOfReferences){ 
        this.complex = complex;
        this.setOfReferences = setOfReferences;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ProteinInComplex getComplex() {
        return complex;
    }

    public void setComplex(ProteinInComplex complex) {
        this.complex = complex;
    }

    public SetOfReferences1 getSetOfReferences() {
        return setOfReferences;
    }

    public void setSetOfReferences(SetOfReferences1 setOfReferences) {
        this.setOfReferences = setOfReferences;
    }
}
