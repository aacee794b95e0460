/*
 * Pairs a Dbxref with a ModificationType, keyed only by the two references. equals and hashCode
 * use the same two fields in the same order, so equal instances share a hash when the referenced
 * types are themselves consistent.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

public class Dbxref2ModificationType implements Serializable {

	// Fields

	private Dbxref dbxref;
	private ModificationType modificationType;

	// Constructors

	/** default constructor */
	public Dbxref2ModificationType() {
	}

	/** full constructor */
	public Dbxref2ModificationType(Dbxref dbxref, ModificationType modificationType) {
		this.dbxref = dbxref;
		this.modificationType = modificationType;
	}

	// Property accessors

	public Dbxref getDbxref() {
		return this.dbxref;
	}

	public void setDbxref(Dbxref dbxref) {
		this.dbxref = dbxref;
	}

	public ModificationType getModificationType() {
		return this.modificationType;
	}

	public void setModificationType(ModificationType modificationType) {
		this.modificationType = modificationType;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		// Null is rejected first; the instanceof test below would reject it too.
		if ((other == null))
			return false;
		if (!(other instanceof Dbxref2ModificationType))
			return false;
        Dbxref2ModificationType castOther = (Dbxref2ModificationType) other;

        // Null-safe field comparison: identical references, including two nulls, match; otherwise
        // both must be non-null and equal.
        return ((this.getDbxref() == castOther.getDbxref()) || (this.getDbxref() != null
                && castOther.getDbxref() != null && this.getDbxref().equals(
                castOther.getDbxref())))
                && ((this.getModificationType() == castOther.getModificationType()) || (this
                        .getModificationType() != null
                        && castOther.getModificationType() != null && this
                        .getModificationType().equals(
                                castOther.getModificationType())));
	}

	public int hashCode() {
		int result = 17;

		// Example: with a dbxref hash of 5 and a null modification type, the result is
		// 37*(37*17+5)+0 = 23458.
		result = 37 * result
				+ (getDbxref() == null ? 0 : this.getDbxref().hashCode());
		result = 37
				* result
				+ (getModificationType() == null ? 0 : this.getModificationType().hashCode());
		return result;
	}

}
