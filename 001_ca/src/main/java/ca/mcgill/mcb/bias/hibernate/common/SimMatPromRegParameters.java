/*
 * Holds the result of one applied technique: the inherited technique reference plus a Matrix and
 * two Integer lengths, each read and replaced through its own getter and setter.
 */
package ca.mcgill.mcb.bias.hibernate.common;

import ca.mcgill.mcb.bias.hibernate.transfac.Matrix;

import java.io.Serializable;

/* This class provides storage to all the parameters determined by SimMatPromReg technique */
public class SimMatPromRegParameters extends TechniqueParameters implements Serializable {

    private Matrix matrix;  //the matrix resulting from applying the technique
    private Integer upstreamLength;
    private Integer downstreamLength;
    
    /**
     * Leaves matrix, both lengths and the inherited technique null; callers fill them through the
     * setters.
     */
    public SimMatPromRegParameters() {}

    /**
     * Hands technique to the superclass first, then stores the Matrix reference and both lengths
     * as given, with no copying or null checks.
     */
    public SimMatPromRegParameters(Technique technique, Matrix matrix, Integer upstreamLength, Integer downstreamLength) {
        super(technique);
    	this.matrix = matrix;
        this.upstreamLength = upstreamLength;
        this.downstreamLength = downstreamLength;
    }

	public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

	public Integer getUpstreamLength() {
        return upstreamLength;
    }

    public void setUpstreamLength(Integer upstreamLength) {
        this.upstreamLength = upstreamLength;
    }

    public Integer getDownstreamLength() {
        return downstreamLength;
    }

    public void setDownstreamLength(Integer downstreamLength) {
        this.downstreamLength = downstreamLength;
    }
}
