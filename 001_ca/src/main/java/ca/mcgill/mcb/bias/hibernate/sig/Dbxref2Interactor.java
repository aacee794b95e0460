/*
 * Pairs a Dbxref with an Interactor as a two-part value with no id of its own, with equals and
 * hashCode written out by hand over both references.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

public class Dbxref2Interactor implements Serializable {

	// Fields

	private Dbxref dbxref;
	private Interactor interactor;

	// Constructors

	/** default constructor */
	public Dbxref2Interactor() {
	}

	/** full constructor */
	public Dbxref2Interactor(Dbxref dbxref, Interactor interactor) {
		this.dbxref = dbxref;
		this.interactor = interactor;
	}

	// Property accessors

	public Dbxref getDbxref() {
		return this.dbxref;
	}

	public void setDbxref(Dbxref dbxref) {
		this.dbxref = dbxref;
	}

	public Interactor getInteractor() {
		return this.interactor;
	}

	public void setInteractor(Interactor interactor) {
		this.interactor = interactor;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof Dbxref2Interactor))
			return false;
		Dbxref2Interactor castOther = (Dbxref2Interactor) other;

		// A field matches when both references are identical, which covers both being null, or
		// when both are non-null and equals agrees; one null against a non-null fails.
		return ((this.getDbxref() == castOther.getDbxref()) || (this.getDbxref() != null
				&& castOther.getDbxref() != null && this.getDbxref().equals(
				castOther.getDbxref())))
				&& ((this.getInteractor() == castOther.getInteractor()) || (this
						.getInteractor() != null
						&& castOther.getInteractor() != null && this
						.getInteractor().equals(castOther.getInteractor())));
	}

	public int hashCode() {
		int result = 17;

		// Starts at 17 and folds in each field as 37*result+hash, with 0 for null, so the order
		// dbxref then interactor matters.
		result = 37 * result
				+ (getDbxref() == null ? 0 : this.getDbxref().hashCode());
		result = 37
				* result
				+ (getInteractor() == null ? 0 : this.getInteractor().hashCode());
		return result;
	}

}
