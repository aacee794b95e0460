/*
 * Pairs an Evidence with an Orthologs object, with no extra data. Two instances are equal when
 * both references match pairwise, and hashCode combines the same two fields, so the class behaves
 * correctly as a set member or map key while its fields stay unchanged.
 */
package ca.mcgill.mcb.bias.hibernate.bio.orthology;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;

/**
 * aObject of a generic many to many relationship.
 * 
 */
public class Evidence2Orthologs implements Serializable {

	// Fields
	private Evidence evidence;
	private Orthologs orthologs;

	// Constructors
	/** default constructor */
	public Evidence2Orthologs() {
	}

	/** full constructor */
	public Evidence2Orthologs(Evidence evidence, Orthologs orthologs) {
		this.evidence = evidence;
		this.orthologs = orthologs;
	}

	// Property accessors
	public Evidence getEvidence() {
		return this.evidence;
	}

	public void setEvidence(Evidence evidence) {
		this.evidence = evidence;
	}

	public Orthologs getOrthologs() {
		return this.orthologs;
	}

	public void setOrthologs(Orthologs orthologs) {
		this.orthologs = orthologs;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		// instanceof, not an exact class test, lets subclass instances compare equal when their
		// fields match.
		if (!(other instanceof Evidence2Orthologs))
			return false;
		Evidence2Orthologs castOther = (Evidence2Orthologs) other;

		return ((this.getEvidence() == castOther.getEvidence()) || (this
				.getEvidence() != null
				&& castOther.getEvidence() != null && this.getEvidence().equals(
				castOther.getEvidence())))
				&& ((this.getOrthologs() == castOther.getOrthologs()) || (this
						.getOrthologs() != null
						&& castOther.getOrthologs() != null && this.getOrthologs()
						.equals(castOther.getOrthologs())));
	}

	public int hashCode() {
		// The evidence hash is folded in before the orthologs hash; swapping the two steps would
		// change the values but not their agreement with equals.
		int result = 17;

		result = 37
				* result
				+ (getEvidence() == null ? 0 : this.getEvidence().hashCode());
		result = 37
				* result
				+ (getOrthologs() == null ? 0 : this.getOrthologs().hashCode());
		return result;
	}

}
