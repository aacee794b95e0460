/*
 * Mutable bean holding an Integer id and a set of LiteratureReference1 entries; the set starts
 * empty, but both the constructor and setReferences store the caller's set as given, so a null
 * argument makes getReferences return null.
 */
package ca.mcgill.mcb.bias.hibernate.lit;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class SetOfReferences1 implements Serializable
{

	private Integer id;
	private Set<LiteratureReference1> references = new HashSet<LiteratureReference1>(0);

	public SetOfReferences1()
	{
	}

	public SetOfReferences1(Set<LiteratureReference1> references)
	{
		this.references = references;
	}

	public Integer getId()
	{
		return id;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public Set<LiteratureReference1> getReferences()
	{
		return references;
	}

	public void setReferences(Set<LiteratureReference1> references)
	{
		this.references = references;
	}

}
