/*
 * Value object tying a table name and a row number to one LiteratureReference1, with equality,
 * hashing and string form all built from those same three fields through the Commons Lang
 * builders. Instances can be made empty and filled through setters, or built at once with the
 * three-argument constructor; since every field is mutable, changing one after the object is
 * placed in a hash-based collection changes its hash code and can make it unfindable there.
 */
package ca.mcgill.mcb.bias.hibernate.lit;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class LinkToLiterature implements Serializable {

	
	private String ReferedTable;
	private int ReferedTuple;
	private LiteratureReference1 LitRef_ID;

	public LinkToLiterature(String ReferedTable, int ReferedTuple, LiteratureReference1 LitRef_ID) {
		this.ReferedTable = ReferedTable;
		this.ReferedTuple = ReferedTuple;
		this.LitRef_ID = LitRef_ID;
	}

	public LinkToLiterature() {
	}

	public String getReferedTable() {
		return this.ReferedTable;
	}

	public void setReferedTable(String ReferedTable) {
		this.ReferedTable = ReferedTable;
	}

	public int getReferedTuple() {
		return this.ReferedTuple;
	}

	public void setReferedTuple(int ReferedTuple) {
		this.ReferedTuple = ReferedTuple;
	}

	public LiteratureReference1 getLitRef_ID() {
		return this.LitRef_ID;
	}

	public void setLitRef_ID(LiteratureReference1 LitRef_ID) {
		this.LitRef_ID = LitRef_ID;
	}
	public String toString() {
		return new ToStringBuilder(this)
			.append("ReferedTable", getReferedTable())
			.append("ReferedTuple", getReferedTuple())
			.append("LitRef_ID", getLitRef_ID())
			.toString();
	}
	
	/**
	 * Two links are equal when all three fields match; EqualsBuilder treats two null fields as
	 * equal, and the reference field is compared with its own equals.
	 */
	public boolean equals(Object other) {
		if ( (this == other ) ) return true;
		if ( !(other instanceof LinkToLiterature) ) return false;
		LinkToLiterature castOther = (LinkToLiterature) other;
		return new EqualsBuilder()
			.append(this.getReferedTable(), castOther.getReferedTable())
			.append(this.getReferedTuple(), castOther.getReferedTuple())
			.append(this.getLitRef_ID(), castOther.getLitRef_ID())
			.isEquals();
	}
	
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getReferedTable())
			.append(getReferedTuple())
			.append(getLitRef_ID())
			.toHashCode();
	}

}
