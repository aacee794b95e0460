/*
 * Links a Seq to a GODbxRef with hand-written equality over both references. No toString is
 * declared, so printing falls back to Object's default. Both fields drive equals and hashCode, so
 * changing either while the object is in a hash-based set or map leaves it filed under its old
 * hash.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

public class SeqGODbxRef implements java.io.Serializable {

	private Seq seq;

	private GODbxRef dbxref;

	public SeqGODbxRef() {
	}

	/**
	 * @param seq
	 * @param dbxref
	 */
	public SeqGODbxRef(final Seq seq, final GODbxRef dbxref) {
		this.seq = seq;
		this.dbxref = dbxref;
	}

	/**
	 * @return Returns the seq.
	 */
	public Seq getSeq() {
		return this.seq;
	}

	/**
	 * @param seq
	 *            The seq to set.
	 */
	public void setSeq(final Seq seq) {
		this.seq = seq;
	}

	/**
	 * @return Returns the dbxref.
	 */
	public GODbxRef getDbxref() {
		return this.dbxref;
	}

	/**
	 * @param dbxref
	 *            The dbxref to set.
	 */
	public void setDbxref(final GODbxRef dbxref) {
		this.dbxref = dbxref;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (other == null) {
			return false;
		}
		if (!(other instanceof SeqGODbxRef)) {
			return false;
		}
		final SeqGODbxRef castOther = (SeqGODbxRef) other;

		// A field pair matches when the references are identical, which covers both being null, or
		// when both are non-null and equals returns true.
		return ((this.getSeq() == castOther.getSeq()) || (this.getSeq() != null
				&& castOther.getSeq() != null && this.getSeq().equals(castOther.getSeq())))
				&& ((this.getDbxref() == castOther.getDbxref()) || (this.getDbxref() != null
						&& castOther.getDbxref() != null && this.getDbxref().equals(
							castOther.getDbxref())));
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Matches equals field for field: a seq hash of 2 and a null dbxref give (17*37+2)*37 =
		// 23347.
		int result = 17;

		result = 37 * result + (this.getSeq() == null ? 0 : this.getSeq().hashCode());
		result = 37 * result + (this.getDbxref() == null ? 0 : this.getDbxref().hashCode());
		return result;
	}

}
