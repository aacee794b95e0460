/*
 * Attaches an integer score, obtained under one TechniqueDescription, to a
 * ProteinRandomDNAInteraction, with an id that only setID assigns. Score is a primitive int, so a
 * default-constructed instance reports 0 rather than no score. Equality falls back to object
 * identity because equals and hashCode are not overridden.
 */
package ca.mcgill.mcb.bias.hibernate.random;

import ca.mcgill.mcb.bias.hibernate.tech.TechniqueDescription;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class ProteinRandomDNAInteractionDescription implements
		Serializable
{
	// Fields
	private Integer ID;

	private int Score;

	private ProteinRandomDNAInteraction ProteinRandomDNAInteraction_ID;

	private TechniqueDescription Technique_ID;

	// Constructors
	public ProteinRandomDNAInteractionDescription(int Score,
			ProteinRandomDNAInteraction ProteinRandomDNAInteraction_ID,
			TechniqueDescription Technique_ID)
	{
		// Sets everything except the id, which stays null.
		this.Score = Score;
		this.ProteinRandomDNAInteraction_ID = ProteinRandomDNAInteraction_ID;
		this.Technique_ID = Technique_ID;
	}

	/** default constructor */
	public ProteinRandomDNAInteractionDescription()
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

	public int getScore()
	{
		return this.Score;
	}

	public void setScore(int Score)
	{
		this.Score = Score;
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
		// Prints only the id, so the score and both references are absent from log output.
		return new ToStringBuilder(this).append("ID", getID()).toString();
	}
}
