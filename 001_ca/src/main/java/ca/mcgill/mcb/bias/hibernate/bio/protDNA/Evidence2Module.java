/*
 * Links one Evidence to one Module and nothing more. Equality compares the two references
 * pairwise, and the hash combines them in the same order. Changing either field while an instance
 * sits in a hash-based collection changes its hash.
 */
package ca.mcgill.mcb.bias.hibernate.bio.protDNA;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;

/**
 * 
 * A Link class to associate a Evidence with a Module
 * 
 */
public class Evidence2Module implements Serializable {

	// Fields
	private Evidence evidence;
	private Module module;

	// Constructors
	/** default constructor */
	public Evidence2Module() {
	}

	/** full constructor */
	public Evidence2Module(Evidence evidence, Module module) {
		this.evidence = evidence;
		this.module = module;
	}

	// Property accessors
	public Evidence getEvidence() {
		return this.evidence;
	}

	public void setEvidence(Evidence evidence) {
		this.evidence = evidence;
	}

	public Module getModule() {
		return this.module;
	}

	public void setModule(Module module) {
		this.module = module;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof Evidence2Module))
			return false;
		Evidence2Module castOther = (Evidence2Module) other;

		// Evidence is compared first; the module comparison runs only when the evidence sides
		// already match, because of the short-circuit.
		return ((this.getEvidence() == castOther.getEvidence()) || (this
				.getEvidence() != null
				&& castOther.getEvidence() != null && this.getEvidence().equals(
				castOther.getEvidence())))
				&& ((this.getModule() == castOther.getModule()) || (this
						.getModule() != null
						&& castOther.getModule() != null && this.getModule()
						.equals(castOther.getModule())));
	}

	public int hashCode() {
		// With a null evidence and a module that hashes to 3, the steps give 37 * 17 + 0 = 629 and
		// then 37 * 629 + 3 = 23276.
		int result = 17;

		result = 37
				* result
				+ (getEvidence() == null ? 0 : this.getEvidence().hashCode());
		result = 37 * result
				+ (getModule() == null ? 0 : this.getModule().hashCode());
		return result;
	}

}
