/*
 * Associates an Evidence with a ProteinDNAInteraction and carries no other data. Instances are
 * compared by their two references, using equals on non-null values. The hash code mixes the same
 * two fields, so instances that are equal by equals also hash alike.
 */
package ca.mcgill.mcb.bias.hibernate.bio.protDNA;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;

/**
 * link class for evidence to a Protein-DNA Interaction.
 * @see Evidence
 * @see ProteinDNAInteraction
 */
public class Evidence2ProteinDNAInteraction implements Serializable {

	// Fields
	private Evidence evidence;
	private ProteinDNAInteraction proteinDNAInteraction;


	// Constructors
	/** default constructor */
	public Evidence2ProteinDNAInteraction() {
	}


	/** full constructor */
	public Evidence2ProteinDNAInteraction(Evidence evidence,
			ProteinDNAInteraction proteinDNAInteraction) {
		this.evidence = evidence;
		this.proteinDNAInteraction = proteinDNAInteraction;
	}


	// Property accessors
	public Evidence getEvidence() {
		return this.evidence;
	}

	public void setEvidence(Evidence evidence) {
		this.evidence = evidence;
	}

	public ProteinDNAInteraction getProteinDNAInteraction() {
		return this.proteinDNAInteraction;
	}

	public void setProteinDNAInteraction(
			ProteinDNAInteraction proteinDNAInteraction) {
		this.proteinDNAInteraction = proteinDNAInteraction;
	}



	/**
	 * Equality and hash depend on fields that setters can change; changing one while the object is
	 * in a HashSet or is a HashMap key leaves it under its old hash, where lookups no longer find
	 * it.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof Evidence2ProteinDNAInteraction))
			return false;
		Evidence2ProteinDNAInteraction castOther = (Evidence2ProteinDNAInteraction) other;

		// A null field equals only a null field on the same side; otherwise the field's own equals
		// decides.
		return ((this.getEvidence() == castOther.getEvidence()) || (this
				.getEvidence() != null
				&& castOther.getEvidence() != null && this.getEvidence().equals(
				castOther.getEvidence())))
				&& ((this.getProteinDNAInteraction() == castOther
						.getProteinDNAInteraction()) || (this
						.getProteinDNAInteraction() != null
						&& castOther.getProteinDNAInteraction() != null && this
						.getProteinDNAInteraction().equals(
								castOther.getProteinDNAInteraction())));
	}


	public int hashCode() {
		// With both fields hashing to 1, the steps give 37 * 17 + 1 = 630 and then 37 * 630 + 1 =
		// 23311.
		int result = 17;

		result = 37
				* result
				+ (getEvidence() == null ? 0 : this.getEvidence().hashCode());
		result = 37
				* result
				+ (getProteinDNAInteraction() == null ? 0 : this
						.getProteinDNAInteraction().hashCode());
		return result;
	}
	

}
