/*
 * Serializable holder that links an id to one TechniqueDescription object, with get/set pairs and
 * a toString that prints only the id.
 */
package ca.mcgill.mcb.bias.hibernate.random;

import ca.mcgill.mcb.bias.hibernate.tech.TechniqueDescription;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class ModuleOnRandomDNA implements Serializable
{
	// Fields
	private Integer ID;

	private TechniqueDescription Technique_ID;

	// Constructors
	public ModuleOnRandomDNA(TechniqueDescription Technique_ID)
	{
		// The id is left null here; only setID assigns it.
		this.Technique_ID = Technique_ID;
	}

	/** default constructor */
	public ModuleOnRandomDNA()
	{
	}

	// Property accessors

	public Integer getID()
	{
		return this.ID;
	}

	public void setID(Integer ID)
	{
		this.ID = ID;
	}

	public TechniqueDescription getTechnique_ID()
	{
		return this.Technique_ID;
	}

	public void setTechnique_ID(TechniqueDescription Technique_ID)
	{
		this.Technique_ID = Technique_ID;
	}

	@Override
	public String toString()
	{
		// Only ID is printed, so an object without an id shows as ID=<null>.
		return new ToStringBuilder(this).append("ID", getID()).toString();
	}
}
