/*
 * Links a Module to a ProteinDNAInteraction. The moduleId field holds a whole Module object, not a
 * number, and equality and hashing use that object together with the interaction. A null on both
 * sides of a field counts as a match, so two instances with all fields null are equal.
 */
package ca.mcgill.mcb.bias.hibernate.bio.protDNA;

import java.io.Serializable;

/**
 * 
 * A link class using the MANY-to-MANY methodology.
 * 
 */
public class Module2ProteinDNAInteraction implements Serializable {

	// Fields
	private Module moduleId;
	private ProteinDNAInteraction protDNAInteraction;
	
	// Constructors
	/** default constructor */
	public Module2ProteinDNAInteraction() {
	}

	/** full constructor */
	public Module2ProteinDNAInteraction(Module moduleId,
			ProteinDNAInteraction protDNAInteraction) {
		// Both references are stored as given, with no null check, so either field may start out
		// null.
		this.moduleId = moduleId;
		this.protDNAInteraction = protDNAInteraction;
	}

	// Property accessors
	public Module getModuleId() {
		return this.moduleId;
	}

	public void setModuleId(Module moduleId) {
		this.moduleId = moduleId;
	}

	public ProteinDNAInteraction getProtDNAInteraction() {
		return this.protDNAInteraction;
	}

	public void setProtDNAInteraction(ProteinDNAInteraction protDNAInteraction) {
		this.protDNAInteraction = protDNAInteraction;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof Module2ProteinDNAInteraction))
			return false;
		Module2ProteinDNAInteraction castOther = (Module2ProteinDNAInteraction) other;

		// The result is true only when the moduleId fields match and the protDNAInteraction fields
		// match, each by identity or by non-null equals.
		return ((this.getModuleId() == castOther.getModuleId()) || (this
				.getModuleId() != null
				&& castOther.getModuleId() != null && this.getModuleId()
				.equals(castOther.getModuleId())))
				&& ((this.getProtDNAInteraction() == castOther
						.getProtDNAInteraction()) || (this
						.getProtDNAInteraction() != null
						&& castOther.getProtDNAInteraction() != null && this
						.getProtDNAInteraction().equals(
								castOther.getProtDNAInteraction())));
	}

	public int hashCode() {
		// With moduleId hashing to 2 and a null interaction: 37 * 17 + 2 = 631, then 37 * 631 + 0
		// = 23347.
		int result = 17;

		result = 37 * result
				+ (getModuleId() == null ? 0 : this.getModuleId().hashCode());
		result = 37
				* result
				+ (getProtDNAInteraction() == null ? 0 : this
						.getProtDNAInteraction().hashCode());
		return result;
	}

}
