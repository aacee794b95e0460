/*
 * Pairs a Matrix with a mismatch count on top of TechniqueParameters. The constructor sends the
 * Technique to the superclass and keeps both other values unchecked.
 */
package ca.mcgill.mcb.bias.hibernate.common;

import ca.mcgill.mcb.bias.hibernate.transfac.Matrix;

import java.io.Serializable;

/** 
 * Technique parameters for 1MCnMMSymGRE method matrix
 *
 */
public class OneMCnMMSymGRE extends TechniqueParameters implements Serializable{
    private Matrix matrix;
    /**
     * A nullable Integer; a negative count would be stored as given.
     */
    private Integer mismatches;
    
    /** Default Constructor*/
    public OneMCnMMSymGRE(){}

    /** Full Constructor */ 
    public OneMCnMMSymGRE(Technique technique, Matrix matrix, Integer mismatches) { 
        
        super(technique);
        this.matrix = matrix;
        this.mismatches = mismatches;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public Integer getMismatches() {
        return mismatches;
    }

    public void setMismatches(Integer mismatches) {
        this.mismatches = mismatches;
    }
}
