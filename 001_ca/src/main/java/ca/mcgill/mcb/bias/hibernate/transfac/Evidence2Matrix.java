/*
 * Pairs one Evidence with one Matrix as a serializable link that has no id of its own, so the pair
 * itself is its identity. equals and hashCode both use exactly these two fields, which lets two
 * links with equal evidence and matrix stand in for each other in hash sets and maps.
 */
package ca.mcgill.mcb.bias.hibernate.transfac;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;

public class Evidence2Matrix implements Serializable {

	private Evidence evidence;
	private Matrix matrix;

	public Evidence2Matrix() {
	}

	public Evidence2Matrix(Evidence evidence, Matrix matrix) {
		this.evidence = evidence;
		this.matrix = matrix;
	}

	/**
	 * @return the evidence
	 */
	public Evidence getEvidence() {
		return this.evidence;
	}

	/**
	 * @param evidence
	 *            the evidence to set
	 */
	public void setEvidence(Evidence evidence) {
		// Changing either field while this object sits in a hash set or map changes its hash and
		// strands it there.
		this.evidence = evidence;
	}

	/**
	 * @return the matrix
	 */
	public Matrix getMatrix() {
		return this.matrix;
	}

	/**
	 * @param matrix
	 *            the matrix to set
	 */
	public void setMatrix(Matrix matrix) {
		this.matrix = matrix;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof Evidence2Matrix))
			return false;
		Evidence2Matrix castOther = (Evidence2Matrix) other;

		// A field matches when both sides are the same reference, including both null, or both are
		// non-null and equal; one null and one non-null never match.
		return ((this.getEvidence() == castOther.getEvidence()) || (this
				.getEvidence() != null
				&& castOther.getEvidence() != null && this.getEvidence()
				.equals(castOther.getEvidence())))
				&& ((this.getMatrix() == castOther.getMatrix()) || (this
						.getMatrix() != null
						&& castOther.getMatrix() != null && this.getMatrix()
						.equals(castOther.getMatrix())));
	}

	public int hashCode() {
		int result = 17;

		// For evidence hash e and matrix hash m the result is 37*(37*17+e)+m = 23273+37e+m in
		// wrapping int arithmetic, with a null field adding 0.
		result = 37
				* result
				+ (getEvidence() == null ? 0 : this.getEvidence().hashCode());
		result = 37 * result
				+ (getMatrix() == null ? 0 : this.getMatrix().hashCode());
		return result;
	}

}
