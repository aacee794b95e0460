/*
 * Links a Seq to a DbxRef. Both references define equality, hashing and the printed form through
 * the commons-lang builders.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SeqDbxRef implements java.io.Serializable {

	private Seq seq;

	private DbxRef dbxref;

	public SeqDbxRef(Seq seq, DbxRef dbxref) {
		this.seq = seq;
		this.dbxref = dbxref;
	}

	public SeqDbxRef() {
	}

	public Seq getSeq() {
		return this.seq;
	}

	public void setSeq(Seq seq) {
		this.seq = seq;
	}

	public DbxRef getDbxref() {
		return this.dbxref;
	}

	public void setDbxref(DbxRef dbxref) {
		this.dbxref = dbxref;
	}

	/**
	 * Appends both linked objects, so their own toString output is nested inside this one.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("seq", getSeq()).append("dbxref", getDbxref())
				.toString();
	}

	/**
	 * A null argument fails instanceof and gives false; otherwise both references must match under
	 * EqualsBuilder's null-tolerant rules.
	 */
	public boolean equals(Object other) {
		if ((this == other)) {
			return true;
		}
		if (!(other instanceof SeqDbxRef)) {
			return false;
		}
		SeqDbxRef castOther = (SeqDbxRef) other;
		return new EqualsBuilder().append(this.getSeq(), castOther.getSeq()).append(
				this.getDbxref(), castOther.getDbxref()).isEquals();
	}

	/**
	 * Hashes seq, then dbxref, with seeds 17 and 37; two null fields give 23273.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getSeq()).append(getDbxref()).toHashCode();
	}

}
