/*
 * Mutable bean linking a SetOfReferences1 to one LiteratureReference1 and one WWWReference under
 * an Integer id, with plain getters and setters and no equals, hashCode or toString of its own, so
 * instances compare by identity.
 */
package ca.mcgill.mcb.bias.hibernate.lit;

import java.io.Serializable;

public class ReferencesInSet1 implements Serializable
{

	private Integer id;
	private LiteratureReference1 literatureReference;
	private WWWReference wwwReference;
	private SetOfReferences1 setOfReferences;

	public ReferencesInSet1()
	{

	}

	/**
	 * Fills the three links only; id stays null until setId is called, as with the no-argument
	 * constructor.
	 */
	public ReferencesInSet1(LiteratureReference1 literatureReference,
			WWWReference wwwReference, SetOfReferences1 setOfReferences)
	{
		this.literatureReference = literatureReference;
		this.wwwReference = wwwReference;
		this.setOfReferences = setOfReferences;
	}

	public Integer getId()
	{
		return id;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public LiteratureReference1 getLiteratureReference()
	{
		return literatureReference;
	}

	public void setLiteratureReference(
			LiteratureReference1 literatureReference)
	{
		this.literatureReference = literatureReference;
	}

	public WWWReference getWwwReference()
	{
		return wwwReference;
	}

	public void setWwwReference(WWWReference wwwReference)
	{
		this.wwwReference = wwwReference;
	}

	public SetOfReferences1 getSetOfReferences()
	{
		return setOfReferences;
	}

	public void setSetOfReferences(SetOfReferences1 setOfReferences)
	{
		this.setOfReferences = setOfReferences;
	}
}
