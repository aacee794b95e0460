/*
 * Pairs a matrix reference number with a two-dimensional double matrix; the array passed in is
 * stored and returned without copying.
 */
package ca.mcgill.mcb.bias.datasources.transfac;

public class MatrixObject {
    protected int ref_no;
    protected double[][] matrix;

    public MatrixObject() {
        ref_no = 0;
        matrix = null;
    }

    public MatrixObject(int refno, double PSSM[][]) {
        ref_no = refno;
        matrix = PSSM;
    }

    public int getRefNo() {
        return ref_no;
    }

    public double[][] getMatrix() {
        return matrix;
    }

}
