/*
 * Holds one pairing of an Evidence with a GeneticInteractionDescription and has no id field of its
 * own, so equality rests on the pair alone. The two references come from the full constructor or
 * the setters. Both equals and hashCode read them through the getters and combine the same two
 * fields, so any two objects equal by equals also share a hash code.
 */
package ca.mcgill.mcb.bias.hibernate.bio.genetic;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;

/**
 * aObject of a generic many to many relationship.
 * class to link a GeneticInteraction to Evidence.
 * 
 */
public class Evidence2GeneticInteractionDescription implements
		Serializable {

	// Fields
	private Evidence evidence;
	private GeneticInteractionDescription geneticInteractionDescription;

	// Constructors
	/** default constructor */
	public Evidence2GeneticInteractionDescription() {
	}

	/** full constructor */
	public Evidence2GeneticInteractionDescription(Evidence evidence,
			GeneticInteractionDescription geneticInteractionDescription) {
		this.evidence = evidence;
		this.geneticInteractionDescription = geneticInteractionDescription;
	}

	// Property accessors
	public Evidence getEvidence() {
		return this.evidence;
	}

	public void setEvidence(Evidence evidence) {
		this.evidence = evidence;
	}

	public GeneticInteractionDescription getGeneticInteractionDescription() {
		return this.geneticInteractionDescription;
	}

	public void setGeneticInteractionDescription(
			GeneticInteractionDescription geneticInteractionDescription) {
		this.geneticInteractionDescription = geneticInteractionDescription;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof Evidence2GeneticInteractionDescription))
			return false;
		Evidence2GeneticInteractionDescription castOther = (Evidence2GeneticInteractionDescription) other;

		// Each side matches when both references are the same object, both null included, or when
		// both are non-null and equal by their own equals; one null and one non-null never match.
		return ((this.getEvidence() == castOther.getEvidence()) || (this
				.getEvidence() != null
				&& castOther.getEvidence() != null && this.getEvidence().equals(
				castOther.getEvidence())))
				&& ((this.getGeneticInteractionDescription() == castOther
						.getGeneticInteractionDescription()) || (this
						.getGeneticInteractionDescription() != null
						&& castOther.getGeneticInteractionDescription() != null && this
						.getGeneticInteractionDescription().equals(
								castOther.getGeneticInteractionDescription())));
	}

	public int hashCode() {
		// Starts at 17 and folds in each field as 37 * result + fieldHash, with a null field
		// adding 0; with both fields null this gives 37 * (37 * 17) = 23273, and large hashes wrap
		// silently in int arithmetic.
		int result = 17;

		result = 37
				* result
				+ (getEvidence() == null ? 0 : this.getEvidence().hashCode());
		result = 37
				* result
				+ (getGeneticInteractionDescription() == null ? 0 : this
						.getGeneticInteractionDescription().hashCode());
		return result;
	}

}
