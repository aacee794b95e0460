/*
 * Joins one Module to one Gene. Equality and hashing are defined by the module and gene references
 * taken together, each allowed to be null. The default constructor leaves both null, so any two
 * default-built instances are equal and share a hash.
 */
package ca.mcgill.mcb.bias.hibernate.bio.protDNA;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;

import java.io.Serializable;

/**
 * 
 * Many to Many entity table using the Generic Many2Many
 * approach of the hibernate framework
 * 
 */
public class Module2Gene implements Serializable {
	// Fields
	private Module module;
	private Gene gene;

	// Constructors
	/** default constructor */
	public Module2Gene() {
	}

	/** full constructor */
	public Module2Gene(Module module, Gene gene) {
		this.module = module;
		this.gene = gene;
	}

	// Property accessors
	public Module getModule() {
		return this.module;
	}

	public void setModule(Module module) {
		this.module = module;
	}

	public Gene getGene() {
		return this.gene;
	}

	public void setGene(Gene gene) {
		this.gene = gene;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof Module2Gene))
			return false;
		Module2Gene castOther = (Module2Gene) other;

		// Module is checked before gene; both must match, by identity or by non-null equals.
		return ((this.getModule() == castOther.getModule()) || (this.getModule() != null
				&& castOther.getModule() != null && this.getModule().equals(
				castOther.getModule())))
				&& ((this.getGene() == castOther.getGene()) || (this.getGene() != null
						&& castOther.getGene() != null && this.getGene()
						.equals(castOther.getGene())));
	}

	public int hashCode() {
		// Module hash is folded in first and gene hash second, as 37 * (37 * 17 + moduleHash) +
		// geneHash, with a null counting as 0.
		int result = 17;

		result = 37 * result
				+ (getModule() == null ? 0 : this.getModule().hashCode());
		result = 37 * result
				+ (getGene() == null ? 0 : this.getGene().hashCode());
		return result;
	}

}
