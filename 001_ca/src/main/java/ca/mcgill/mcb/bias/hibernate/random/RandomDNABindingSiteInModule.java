/*
 * Pairs a ModuleOnRandomDNA with a ProteinRandomDNAInteraction and has no id of its own, so the
 * pair is its identity. equals and hashCode are both built from the same two references with the
 * commons-lang builders, which keeps them consistent. toString prints both references using their
 * own toString. Neither referenced class overrides equals, so two instances are equal only when
 * they point at the very same module and interaction objects.
 */
package ca.mcgill.mcb.bias.hibernate.random;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RandomDNABindingSiteInModule implements Serializable
{
	// Fields
	private ModuleOnRandomDNA ModuleOnRandomDNA_ID;

	private ProteinRandomDNAInteraction ProteinRandomDNAInteraction_ID;

	// Constructors
	public RandomDNABindingSiteInModule(
			ModuleOnRandomDNA ModuleOnRandomDNA_ID,
			ProteinRandomDNAInteraction ProteinRandomDNAInteraction_ID)
	{
		this.ModuleOnRandomDNA_ID = ModuleOnRandomDNA_ID;
		this.ProteinRandomDNAInteraction_ID = ProteinRandomDNAInteraction_ID;
	}

	/** default constructor */
	public RandomDNABindingSiteInModule()
	{
	}

	public ModuleOnRandomDNA getModuleOnRandomDNA_ID()
	{
		return this.ModuleOnRandomDNA_ID;
	}

	public void setModuleOnRandomDNA_ID(ModuleOnRandomDNA ModuleOnRandomDNA_ID)
	{
		this.ModuleOnRandomDNA_ID = ModuleOnRandomDNA_ID;
	}

	public ProteinRandomDNAInteraction getProteinRandomDNAInteraction_ID()
	{
		return this.ProteinRandomDNAInteraction_ID;
	}

	public void setProteinRandomDNAInteraction_ID(
			ProteinRandomDNAInteraction ProteinRandomDNAInteraction_ID)
	{
		this.ProteinRandomDNAInteraction_ID = ProteinRandomDNAInteraction_ID;
	}

	@Override
	public String toString()
	{
		return new ToStringBuilder(this).append("ModuleOnRandomDNA_ID",
				getModuleOnRandomDNA_ID()).append(
				"ProteinRandomDNAInteraction_ID",
				getProteinRandomDNAInteraction_ID()).toString();
	}

	@Override
	public boolean equals(Object other)
	{
		if ((this == other))
		{
			return true;
		}
		// instanceof is false for null, so a null argument returns false here without a separate
		// check.
		if (!(other instanceof RandomDNABindingSiteInModule))
		{
			return false;
		}
		RandomDNABindingSiteInModule castOther = (RandomDNABindingSiteInModule) other;

		// EqualsBuilder treats two null references as equal, so two default-constructed instances
		// compare equal.
		return new EqualsBuilder().append(this.getModuleOnRandomDNA_ID(),
				castOther.getModuleOnRandomDNA_ID()).append(
				this.getProteinRandomDNAInteraction_ID(),
				castOther.getProteinRandomDNAInteraction_ID()).isEquals();
	}

	@Override
	public int hashCode()
	{
		// HashCodeBuilder starts at 17 and multiplies by 37 per field; with both references null
		// the result is 17*37*37 = 23273. Changing either reference after the object is placed in
		// a hash-based collection changes this value.
		return new HashCodeBuilder().append(getModuleOnRandomDNA_ID()).append(
				getProteinRandomDNAInteraction_ID()).toHashCode();
	}
}
