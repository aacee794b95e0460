/*
 * Mutable bean recording that a SetOfReferences1 holds a LiteratureReference1 and a WWWReference,
 * plus an Integer ID. The three-argument constructor fills only the three links and leaves ID
 * null, so ID is assigned only through setID.
 */
package ca.mcgill.mcb.bias.hibernate.lit;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class ReferencesInSet  implements Serializable {

	private Integer ID;
	private LiteratureReference1 LiteratureReference_ID;
	private WWWReference WWWReference_ID;
	private SetOfReferences1 SetOfReferences_ID;

	public ReferencesInSet(LiteratureReference1 LiteratureReference_ID,
			WWWReference WWWReference_ID, SetOfReferences1 SetOfReferences_ID) {
		this.LiteratureReference_ID = LiteratureReference_ID;
		this.WWWReference_ID = WWWReference_ID;
		this.SetOfReferences_ID = SetOfReferences_ID;
	}

	public ReferencesInSet() {
	}

	public Integer getID() {
		return this.ID;
	}

	public void setID(Integer ID) {
		this.ID = ID;
	}

	public LiteratureReference1 getLiteratureReference_ID() {
		return this.LiteratureReference_ID;
	}

	public void setLiteratureReference_ID(
			LiteratureReference1 LiteratureReference_ID) {
		this.LiteratureReference_ID = LiteratureReference_ID;
	}

	public WWWReference getWWWReference_ID() {
		return this.WWWReference_ID;
	}

	public void setWWWReference_ID(WWWReference WWWReference_ID) {
		this.WWWReference_ID = WWWReference_ID;
	}

	public SetOfReferences1 getSetOfReferences_ID() {
		return this.SetOfReferences_ID;
	}

	public void setSetOfReferences_ID(SetOfReferences1 SetOfReferences_ID) {
		this.SetOfReferences_ID = SetOfReferences_ID;
	}
	
	/**
	 * Only the ID goes into the string form, so the linked objects are not rendered and their own
	 * toString is not called from here; an instance with no ID yet prints a null ID.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ID", getID())
			.toString();
	}

}
