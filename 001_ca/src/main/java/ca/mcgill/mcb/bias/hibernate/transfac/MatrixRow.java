package ca.mcgill.mcb.bias.hibernate.transfac;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One position of a matrix with A, C, G and T values. Identity is POSITION plus MATRIX_REF_NO.
 * IS_COUNT_MATRIX and the four values are ignored by equals, hashCode and toString.
 */
public class MatrixRow implements Serializable {

	// Fields

	private int POSITION;

	private boolean IS_COUNT_MATRIX;

	private double A;

	private double C;

	private double G;

	private double T;

	private MatrixInfo MATRIX_REF_NO;

	// Constructors

	/** full constructor */
	public MatrixRow(int POSITION, boolean IS_COUNT_MATRIX, double A, double C,
			double G, double T, MatrixInfo MATRIX_REF_NO) {

		this.POSITION = POSITION;
		this.IS_COUNT_MATRIX = IS_COUNT_MATRIX;
		this.A = A;
		this.C = C;
		this.G = G;
		this.T = T;
		this.MATRIX_REF_NO = MATRIX_REF_NO;
	}

	/** default constructor */
	public MatrixRow() {
	}

	/** minimal constructor */
	public MatrixRow(int POSITION, MatrixInfo MATRIX_REF_NO) {
		// The four values and IS_COUNT_MATRIX keep their defaults of 0.0 and false.
		this.POSITION = POSITION;
		this.MATRIX_REF_NO = MATRIX_REF_NO;
	}

	// Property accessors

	/**
	 * @return the pOSITION
	 */
	public int getPOSITION() {
		return POSITION;
	}

	/**
	 * @param position
	 *            the pOSITION to set
	 */
	public void setPOSITION(int position) {
		POSITION = position;
	}

	/**
	 * @return the iS_COUNT_MATRIX
	 */
	public boolean isIS_COUNT_MATRIX() {
		return IS_COUNT_MATRIX;
	}

	/**
	 * @param is_count_matrix
	 *            the iS_COUNT_MATRIX to set
	 */
	public void setIS_COUNT_MATRIX(boolean is_count_matrix) {
		IS_COUNT_MATRIX = is_count_matrix;
	}

	/**
	 * @return the a
	 */
	public double getA() {
		return A;
	}

	/**
	 * @param a
	 *            the a to set
	 */
	public void setA(double a) {
		A = a;
	}

	/**
	 * @return the c
	 */
	public double getC() {
		return C;
	}

	/**
	 * @param c
	 *            the c to set
	 */
	public void setC(double c) {
		C = c;
	}

	/**
	 * @return the g
	 */
	public double getG() {
		return G;
	}

	/**
	 * @param g
	 *            the g to set
	 */
	public void setG(double g) {
		G = g;
	}

	/**
	 * @return the t
	 */
	public double getT() {
		return T;
	}

	/**
	 * @param t
	 *            the t to set
	 */
	public void setT(double t) {
		T = t;
	}

	/**
	 * @return the mATRIX_REF_NO
	 */
	public MatrixInfo getMATRIX_REF_NO() {
		return MATRIX_REF_NO;
	}

	/**
	 * @param matrix_ref_no
	 *            the mATRIX_REF_NO to set
	 */
	public void setMATRIX_REF_NO(MatrixInfo matrix_ref_no) {
		MATRIX_REF_NO = matrix_ref_no;
	}

	public String toString() {
		return new ToStringBuilder(this).append("POSITION", this.getPOSITION())
				.append("MATRIX_REF_NO", this.getMATRIX_REF_NO()).toString();
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		// instanceof also rejects null, so no separate null check is needed.
		if (!(other instanceof MatrixRow))
			return false;
		MatrixRow castOther = (MatrixRow) other;
		// MATRIX_REF_NO is compared with MatrixInfo.equals, which that class does not override, so
		// rows match only when they share the same MatrixInfo instance.
		return new EqualsBuilder().append(this.getPOSITION(),
				castOther.getPOSITION()).append(this.getMATRIX_REF_NO(),
				castOther.getMATRIX_REF_NO()).isEquals();
	}

	public int hashCode() {
		// Uses the same two fields as equals, so equal rows get equal hashes. Changing one of
		// these methods means changing the other.
		return new HashCodeBuilder().append(this.getPOSITION()).append(
				this.getMATRIX_REF_NO()).toHashCode();
	}

}
