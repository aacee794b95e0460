package ca.mcgill.mcb.bias.hibernate.common;

import ca.mcgill.mcb.bias.hibernate.transfac.Matrix;

import java.io.Serializable;

/* This class provides storage to all the parameters determined by a
 * Transfac conversion technique */
public class TransfacConvParameters7 extends TechniqueParameters implements Serializable {

    private Matrix originalMatrix;

    public TransfacConvParameters7() {}


        /**
         * Keeps the given Matrix reference itself, not a copy, so later changes to that matrix
         * show through getOriginalMatrix. Null is accepted.
         */
        public TransfacConvParameters7(Technique technique, Matrix originalMatrix) {
        super(technique);
        this.originalMatrix = originalMatrix;
    }

    public Matrix getOriginalMatrix() {
        return originalMatrix;
    }

    public void setOriginalMatrix(Matrix originalMatrix) {
        this.originalMatrix = originalMatrix;
    }




}
