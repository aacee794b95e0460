/*
 * Holds a lightweight protein row: an Integer id, an accession string, an id-type label, a name
 * and a taxon id, each freely settable. It has no equals or hashCode override, so an instance is
 * equal only to itself, and that identity test is what Gene2Hera.equals ends up applying to its
 * heraProtein field.
 */
package ca.mcgill.mcb.bias.hibernate.hera;

import java.io.Serializable;

public class TempProtein implements Serializable 
{
	// Fields    
	private Integer id;
	private String accessionMod;
	private String idType;
	private String name;
	private Integer taxonId;

	// Constructors

	/** default constructor */
	public TempProtein() {
	}

	/** minimal constructor */
	public TempProtein(Integer id) {
		this.id = id;
	}
	
	/** full constructor */
	public TempProtein(Integer id, String accessionMod, String idType, 
			String name, Integer taxonId) {
		// Stores all five values as given, nulls included; the minimal constructor sets only id
		// and leaves the rest null.
		this.id = id;
		this.accessionMod = accessionMod;
		this.idType = idType;
		this.name = name;
		this.taxonId = taxonId;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getAccessionMod() {
		return this.accessionMod;
	}

	public void setAccessionMod(String accessionMod) {
		this.accessionMod = accessionMod;
	}
	
	public String getIdType() {
		return this.idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}
	
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public Integer getTaxonId() {
		return this.taxonId;
	}

	public void setTaxonId(Integer taxonId) {
		this.taxonId = taxonId;
	}
}
