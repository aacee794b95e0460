/*
 * Holds one position of a position-specific matrix: four nucleotide values plus links to a
 * MatrixInfo and a Technique. It is a Serializable bean with getters and setters. equals, hashCode
 * and toString use only POSITION, MATRIX_REF_NO and TECHNIQUE_ID. Two objects with the same key
 * but different A, C, G or T values are therefore equal and hash alike.
 */
package ca.mcgill.mcb.bias.hibernate.transfac;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A PSSM object for a position. Probability associated with each nucleotide is
 * stored.
 * 
 */
public class ZeroPSSM implements Serializable {

	/**
	 * Together with MATRIX_REF_NO and TECHNIQUE_ID this forms the identity used by equals and
	 * hashCode.
	 */
	private int POSITION;
	private double A;
	private double C;
	private double G;
	private double T;

	private MatrixInfo MATRIX_REF_NO;
	private Technique TECHNIQUE_ID;

	public ZeroPSSM(int POSITION, double A, double C, double G, double T,
			MatrixInfo MATRIX_REF_NO, Technique TECHNIQUE_ID) {
		this.POSITION = POSITION;
		this.A = A;
		this.C = C;
		this.G = G;
		this.T = T;
		this.MATRIX_REF_NO = MATRIX_REF_NO;
		this.TECHNIQUE_ID = TECHNIQUE_ID;
	}

	/**
	 * Leaves every field at its default: 0, 0.0 and null.
	 */
	public ZeroPSSM() {
	}

	/**
	 * A, C, G and T stay 0.0 until their setters are called.
	 */
	public ZeroPSSM(int POSITION, MatrixInfo MATRIX_REF_NO,
			Technique TECHNIQUE_ID) {
		this.POSITION = POSITION;
		this.MATRIX_REF_NO = MATRIX_REF_NO;
		this.TECHNIQUE_ID = TECHNIQUE_ID;
	}

	public int getPOSITION() {
		return POSITION;
	}

	public void setPOSITION(int POSITION) {
		this.POSITION = POSITION;
	}

	public double getA() {
		return A;
	}

	public void setA(double A) {
		this.A = A;
	}

	public double getC() {
		return C;
	}

	public void setC(double C) {
		this.C = C;
	}

	public double getG() {
		return G;
	}

	public void setG(double G) {
		this.G = G;
	}

	public double getT() {
		return T;
	}

	public void setT(double T) {
		this.T = T;
	}

	public MatrixInfo getMATRIX_REF_NO() {
		return MATRIX_REF_NO;
	}

	public void setMATRIX_REF_NO(MatrixInfo MATRIX_REF_NO) {
		this.MATRIX_REF_NO = MATRIX_REF_NO;
	}

	public Technique getTECHNIQUE_ID() {
		return TECHNIQUE_ID;
	}

	public void setTECHNIQUE_ID(Technique TECHNIQUE_ID) {
		this.TECHNIQUE_ID = TECHNIQUE_ID;
	}

	public String toString() {
		return new ToStringBuilder(this).append("POSITION", getPOSITION())
				.append("MATRIX_REF_NO", getMATRIX_REF_NO()).append(
						"TECHNIQUE_ID", getTECHNIQUE_ID()).toString();
	}

	/**
	 * Uses getters rather than fields, and instanceof, so subclasses of ZeroPSSM can compare equal
	 * to this class.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ZeroPSSM))
			return false;
		ZeroPSSM castOther = (ZeroPSSM) other;
		return new EqualsBuilder().append(this.getPOSITION(),
				castOther.getPOSITION()).append(this.getMATRIX_REF_NO(),
				castOther.getMATRIX_REF_NO()).append(this.getTECHNIQUE_ID(),
				castOther.getTECHNIQUE_ID()).isEquals();
	}

	/**
	 * Built from the same three fields as equals, so equal objects always share a hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getPOSITION()).append(
				getMATRIX_REF_NO()).append(getTECHNIQUE_ID()).toHashCode();
	}

}
