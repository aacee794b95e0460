/*
 * Links one Evidence to one HomologyDescription, with equality and hashing defined by that pair of
 * references. Either reference may be null; equals treats two nulls on the same side as a match.
 * The hash is built from the same two fields in the same order, which keeps it consistent with
 * equals.
 */
package ca.mcgill.mcb.bias.hibernate.bio.homology;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;

/**
 * aObject of a generic many to many relationship between Evidence and HomologyDescription.
 * 
 */
public class Evidence2HomologyDescription implements Serializable {

	// Fields
	private Evidence evidence;
	private HomologyDescription homologyDescription;

	// Constructors
	/** default constructor */
	public Evidence2HomologyDescription() {
	}

	/** full constructor */
	public Evidence2HomologyDescription(Evidence evidence,
			HomologyDescription homologyDescription) {
		this.evidence = evidence;
		this.homologyDescription = homologyDescription;
	}

	// Property accessors
	public Evidence getEvidence() {
		return this.evidence;
	}

	public void setEvidence(Evidence evidence) {
		this.evidence = evidence;
	}

	public HomologyDescription getHomologyDescription() {
		return this.homologyDescription;
	}

	public void setHomologyDescription(HomologyDescription homologyDescription) {
		this.homologyDescription = homologyDescription;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof Evidence2HomologyDescription))
			return false;
		Evidence2HomologyDescription castOther = (Evidence2HomologyDescription) other;

		// Both conditions must hold: evidence must match, by identity or by non-null equals, and
		// homologyDescription must match the same way.
		return ((this.getEvidence() == castOther.getEvidence()) || (this
				.getEvidence() != null
				&& castOther.getEvidence() != null && this.getEvidence().equals(
				castOther.getEvidence())))
				&& ((this.getHomologyDescription() == castOther
						.getHomologyDescription()) || (this
						.getHomologyDescription() != null
						&& castOther.getHomologyDescription() != null && this
						.getHomologyDescription().equals(
								castOther.getHomologyDescription())));
	}

	public int hashCode() {
		// With an evidence that hashes to 5 and a null description, the first step gives 37 * 17 +
		// 5 = 634 and the second gives 37 * 634 + 0 = 23458.
		int result = 17;

		result = 37
				* result
				+ (getEvidence() == null ? 0 : this.getEvidence().hashCode());
		result = 37
				* result
				+ (getHomologyDescription() == null ? 0 : this
						.getHomologyDescription().hashCode());
		return result;
	}

}
