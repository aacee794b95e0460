/*
 * Pairs one Evidence with one ProtGeneRegulation. The protGeneRegulation field can hold a subclass
 * such as CuratedProtGenReg or BioLabProtGeneReg, and comparison then relies on whatever equals
 * that object has. Equality and hashing use exactly these two references, each allowed to be null.
 */
package ca.mcgill.mcb.bias.hibernate.bio.protDNA;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;

/**
 * many to many
 * 
 */
public class Evidence2ProtGeneRegulation implements Serializable {

	// Fields
	private Evidence evidence;
	private ProtGeneRegulation protGeneRegulation;

	// Constructors
	/** default constructor */
	public Evidence2ProtGeneRegulation() {
	}

	/** full constructor */
	public Evidence2ProtGeneRegulation(Evidence evidence,
			ProtGeneRegulation protGeneRegulation) {
		this.evidence = evidence;
		this.protGeneRegulation = protGeneRegulation;
	}

	// Property accessors
	public Evidence getEvidence() {
		return this.evidence;
	}

	public void setEvidence(Evidence evidence) {
		this.evidence = evidence;
	}

	public ProtGeneRegulation getProtGeneRegulation() {
		return this.protGeneRegulation;
	}

	public void setProtGeneRegulation(ProtGeneRegulation protGeneRegulation) {
		this.protGeneRegulation = protGeneRegulation;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		// A null other already returned above; any object of this type or a subclass passes on to
		// the field comparison.
		if (!(other instanceof Evidence2ProtGeneRegulation))
			return false;
		Evidence2ProtGeneRegulation castOther = (Evidence2ProtGeneRegulation) other;

		// Each field matches by identity, which also covers two nulls, or by non-null equals; both
		// fields must match for the result to be true.
		return ((this.getEvidence() == castOther.getEvidence()) || (this
				.getEvidence() != null
				&& castOther.getEvidence() != null && this.getEvidence().equals(
				castOther.getEvidence())))
				&& ((this.getProtGeneRegulation() == castOther
						.getProtGeneRegulation()) || (this
						.getProtGeneRegulation() != null
						&& castOther.getProtGeneRegulation() != null && this
						.getProtGeneRegulation().equals(
								castOther.getProtGeneRegulation())));
	}

	public int hashCode() {
		// Same 17 and 37 folding as the other link classes: a null field adds 0, and int overflow
		// wraps without error.
		int result = 17;

		result = 37
				* result
				+ (getEvidence() == null ? 0 : this.getEvidence().hashCode());
		result = 37
				* result
				+ (getProtGeneRegulation() == null ? 0 : this
						.getProtGeneRegulation().hashCode());
		return result;
	}

}
