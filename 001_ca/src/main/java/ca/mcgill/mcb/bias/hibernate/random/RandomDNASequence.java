/*
 * Describes a stretch of sequence text tied to a Chromosome object and a TechniqueDescription,
 * with integer Start and Length and an id set only through setID. Nothing checks that Length
 * matches Sequence.length() or that Start is non-negative; the values are stored as given.
 * ProteinRandomDNAInteraction points at instances of this class, and since equals is not
 * overridden, that link compares by identity.
 */
package ca.mcgill.mcb.bias.hibernate.random;

import ca.mcgill.mcb.bias.hibernate.bio.Chromosome;
import ca.mcgill.mcb.bias.hibernate.tech.TechniqueDescription;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class RandomDNASequence implements Serializable
{
	// Fields
	private Integer ID;

	private int Start;

	private int Length;

	private String Sequence;

	/**
	 * Holds the Chromosome object itself, not a numeric key.
	 */
	private Chromosome CHROMOSOME_ID;

	private TechniqueDescription Technique_ID;

	// Constructors
	public RandomDNASequence(int Start, int Length, String Sequence,
			Chromosome CHROMOSOME_ID, TechniqueDescription Technique_ID)
	{
		this.Start = Start;
		this.Length = Length;
		this.Sequence = Sequence;
		this.CHROMOSOME_ID = CHROMOSOME_ID;
		this.Technique_ID = Technique_ID;
	}

	/** default constructor */
	public RandomDNASequence()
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

	public int getStart()
	{
		return this.Start;
	}

	public void setStart(int Start)
	{
		this.Start = Start;
	}

	public int getLength()
	{
		return this.Length;
	}

	public void setLength(int Length)
	{
		this.Length = Length;
	}

	public String getSequence()
	{
		return this.Sequence;
	}

	public void setSequence(String Sequence)
	{
		this.Sequence = Sequence;
	}

	public Chromosome getCHROMOSOME_ID()
	{
		return this.CHROMOSOME_ID;
	}

	public void setCHROMOSOME_ID(Chromosome CHROMOSOME_ID)
	{
		this.CHROMOSOME_ID = CHROMOSOME_ID;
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
		// Only the id is shown; Start, Length and the sequence text are not.
		return new ToStringBuilder(this).append("ID", getID()).toString();
	}
}
