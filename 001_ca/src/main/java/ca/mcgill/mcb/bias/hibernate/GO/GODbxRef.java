/*
 * Plain holder for one cross-reference entry: an id plus key, key type, database name and
 * description, filled by the four-argument constructor or the setters. It overrides neither equals
 * nor hashCode, so two instances with the same fields stay distinct in sets and in
 * EvidenceGODbxRef comparisons.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

public class GODbxRef implements Serializable {	
	/**
	 * Neither constructor sets the id; it stays null until setId is called.
	 */
	private Integer id;
	private String xrefkey;	
	private String xrefKeytype;
	private String xrefDbname;	
	private String xrefDesc;
		
	public GODbxRef() {
	}
	
	public GODbxRef(String xrefkey, String xrefKeytype, String xrefDbname,
			String xrefDesc) {
		this.xrefkey = xrefkey;
		this.xrefKeytype = xrefKeytype;
		this.xrefDbname = xrefDbname;
		this.xrefDesc = xrefDesc;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;	
	}
	
	public String getXrefkey() {
		return this.xrefkey;
	}

	public void setXrefkey(String xrefkey) {
		this.xrefkey = xrefkey;
	}
	
	public String getXrefKeytype() {
		return this.xrefKeytype;
	}

	public void setXrefKeytype(String xrefKeytype) {
		this.xrefKeytype = xrefKeytype;
	}
	
	public String getXrefDbname() {
		return this.xrefDbname;
	}

	public void setXrefDbname(String xrefDbname) {
		this.xrefDbname = xrefDbname;
	}
	
	public String getXrefDesc() {
		return this.xrefDesc;
	}

	public void setXrefDesc(String xrefDesc) {
		this.xrefDesc = xrefDesc;
	}
	
}
