/*
 * Joins one Translation to one Complex1. No equals is defined, so two instances built from the
 * same pair are distinct objects, each with a null id until setId.
 */
package ca.mcgill.mcb.bias.hibernate.bio.protProt;

import ca.mcgill.mcb.bias.hibernate.bio.Translation;

import java.io.Serializable;

/** 
 * Protein that is a part of a protein complex.  
 *
 */
public class ProteinInComplex implements Serializable{
    private Integer id;
    /**
     * The field named protein holds a Translation, matching the getProtein and setProtein pair.
     */
    private Translation protein;
    private Complex1 complex;
    
    /** Default Constructor*/
    public ProteinInComplex(){}
    
    /** Full Constructor */
    public ProteinInComplex(Translation protein, Complex1 complex){ 
        this.protein = protein;
        this.complex = complex;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Translation getProtein() {
        return protein;
    }

    public void setProtein(Translation protein) {
        this.protein = protein;
    }

    public Complex1 getComplex() {
        return complex;
    }

    public void setComplex(Complex1 complex) {
        this.complex = complex;
    }
}
