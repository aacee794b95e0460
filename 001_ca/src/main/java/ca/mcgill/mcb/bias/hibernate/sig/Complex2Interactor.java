/*
 * Pairs a Complex with an Interactor as a two-part value with no separate id. equals and hashCode
 * are hand-written over the same two fields, so equal pairs give equal hashes as long as Complex
 * and Interactor keep that contract themselves.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

public class Complex2Interactor implements Serializable {

	// Fields

	private Complex complexId;
	private Interactor interactorId;

	// Constructors

	/** default constructor */
	public Complex2Interactor() {
	}

	/** full constructor */
	public Complex2Interactor(Complex complexId, Interactor interactorId) {
		this.complexId = complexId;
		this.interactorId = interactorId;
	}

	// Property accessors

	public Complex getComplexId() {
		return this.complexId;
	}

	public void setComplexId(Complex complexId) {
		this.complexId = complexId;
	}

	public Interactor getInteractorId() {
		return this.interactorId;
	}

	public void setInteractorId(Interactor interactorId) {
		this.interactorId = interactorId;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof Complex2Interactor))
			return false;
		Complex2Interactor castOther = (Complex2Interactor) other;

		// Each field matches when both sides are the same reference, including both null, or when
		// both are non-null and equals agrees; a null on only one side is a mismatch.
		return ((this.getComplexId() == castOther.getComplexId()) || (this
				.getComplexId() != null
				&& castOther.getComplexId() != null && this.getComplexId()
				.equals(castOther.getComplexId())))
				&& ((this.getInteractorId() == castOther.getInteractorId()) || (this
						.getInteractorId() != null
						&& castOther.getInteractorId() != null && this
						.getInteractorId().equals(castOther.getInteractorId())));
	}

	public int hashCode() {
		// Seed 17 and factor 37 per field, with null counting as 0: two nulls give 37*(37*17+0)+0
		// = 23273.
		int result = 17;

		result = 37 * result
				+ (getComplexId() == null ? 0 : this.getComplexId().hashCode());
		result = 37
				* result
				+ (getInteractorId() == null ? 0 : this.getInteractorId()
						.hashCode());
		return result;
	}

}
