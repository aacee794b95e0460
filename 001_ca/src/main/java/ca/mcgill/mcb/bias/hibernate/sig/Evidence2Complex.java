/*
 * Links an Evidence from the common package to a Complex as a two-part value with no id. equals
 * and hashCode are hand-written over both references in the same order.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;

public class Evidence2Complex implements Serializable {

	// Fields

	private Evidence evidence;
	private Complex complex;

	// Constructors

	/** default constructor */
	public Evidence2Complex() {
	}

	/** full constructor */
	public Evidence2Complex(Evidence evidence, Complex complex) {
		this.evidence = evidence;
		this.complex = complex;
	}

	// Property accessors

	public Evidence getEvidence() {
		return this.evidence;
	}

	public void setEvidence(Evidence evidence) {
		this.evidence = evidence;
	}

	public Complex getComplex() {
		return this.complex;
	}

	public void setComplex(Complex complex) {
		this.complex = complex;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof Evidence2Complex))
			return false;
		Evidence2Complex castOther = (Evidence2Complex) other;

		// Each part matches on the same reference, which includes both null, or on two non-null
		// values that equals accepts; a one-sided null fails.
		return ((this.getEvidence() == castOther.getEvidence()) || (this.getEvidence() != null
						&& castOther.getEvidence() != null && this
						.getEvidence().equals(castOther.getEvidence())))
				&& ((this.getComplex() == castOther.getComplex()) || (this.getComplex() != null
								&& castOther.getComplex() != null && this.getComplex().equals(castOther.getComplex())));
	}

	public int hashCode() {
		int result = 17;

		// Seed 17, factor 37 per field, 0 for null: an Evidence hash of 1 with a null complex
		// gives 37*(629+1) = 23310.
		result = 37 * result
				+ (getEvidence() == null ? 0 : this.getEvidence().hashCode());
		result = 37 * result
				+ (getComplex() == null ? 0 : this.getComplex().hashCode());
		return result;
	}

}
