/*
 * Records one match on a RandomDNASequence: an integer position and strand, the matched sequence
 * text, the Translation involved, and an id set only through setID. Position and Strand are
 * primitive ints, so they default to 0 and can never be null, unlike the Integer id. No equals or
 * hashCode is defined, so two instances are equal only when they are the same object. This matters
 * to RandomDNABindingSiteInModule, whose equality compares these objects.
 */
package ca.mcgill.mcb.bias.hibernate.random;

import ca.mcgill.mcb.bias.hibernate.bio.Translation;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class ProteinRandomDNAInteraction implements Serializable
{
	// Fields
	private Integer ID;

	private int Position;

	private int Strand;

	private String Sequence;

	private Translation TRANSLATION_ID;

	/**
	 * Holds the referenced RandomDNASequence object itself rather than a number.
	 */
	private RandomDNASequence RandomDANSequence_ID;

	// Constructors
	public ProteinRandomDNAInteraction(int Position, int Strand,
			String Sequence, Translation TRANSLATION_ID,
			RandomDNASequence RandomDANSequence_ID)
	{
		this.Position = Position;
		this.Strand = Strand;
		this.Sequence = Sequence;
		this.TRANSLATION_ID = TRANSLATION_ID;
		this.RandomDANSequence_ID = RandomDANSequence_ID;
	}

	/** default constructor */
	public ProteinRandomDNAInteraction()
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

	public int getPosition()
	{
		return this.Position;
	}

	public void setPosition(int Position)
	{
		this.Position = Position;
	}

	public int getStrand()
	{
		return this.Strand;
	}

	public void setStrand(int Strand)
	{
		this.Strand = Strand;
	}

	public String getSequence()
	{
		return this.Sequence;
	}

	public void setSequence(String Sequence)
	{
		this.Sequence = Sequence;
	}

	public Translation getTRANSLATION_ID()
	{
		return this.TRANSLATION_ID;
	}

	public void setTRANSLATION_ID(Translation TRANSLATION_ID)
	{
		this.TRANSLATION_ID = TRANSLATION_ID;
	}

	public RandomDNASequence getRandomDANSequence_ID()
	{
		return this.RandomDANSequence_ID;
	}

	public void setRandomDANSequence_ID(RandomDNASequence RandomDANSequence_ID)
	{
		this.RandomDANSequence_ID = RandomDANSequence_ID;
	}

	@Override
	public String toString()
	{
		// Only the id appears, so position, strand and sequence are absent from the printed form.
		return new ToStringBuilder(this).append("ID", getID()).toString();
	}
}
