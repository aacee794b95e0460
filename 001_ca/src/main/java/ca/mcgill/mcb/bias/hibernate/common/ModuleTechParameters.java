/*
 * Extends TechniqueParameters with a Matrix, a window size and a minimum site count. The Technique
 * goes to the superclass and the other three values are stored as given.
 */
package ca.mcgill.mcb.bias.hibernate.common;

import ca.mcgill.mcb.bias.hibernate.transfac.Matrix;

import java.io.Serializable;

/** 
 * Technique parameters related to module technique
 */
public class ModuleTechParameters extends TechniqueParameters implements Serializable{
    private Matrix matrix;
    /**
     * A nullable Integer with no range enforced here, so zero or negative values are accepted.
     */
    private Integer window;
    /**
     * Also a nullable Integer, stored without any check against window.
     */
    private Integer minNumSites;
    
    /** Default Constructor*/
    public ModuleTechParameters(){}

    /** Full Constructor */ 
    public ModuleTechParameters(Technique technique, Matrix matrix, Integer window, Integer minNumSites) { 
        
        super(technique);
        this.matrix = matrix;
        this.window = window;
        this.minNumSites = minNumSites;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public Integer getWindow() {
        return window;
    }

    public void setWindow(Integer window) {
        this.window = window;
    }

    public Integer getMinNumSites() {
        return minNumSites;
    }

    public void setMinNumSites(Integer minNumSites) {
        this.minNumSites = minNumSites;
    }
    
}
