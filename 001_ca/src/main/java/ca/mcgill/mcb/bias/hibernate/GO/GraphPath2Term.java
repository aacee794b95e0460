/*
 * Places a Term on a GraphPath with an optional Integer rank, using hand-written null-tolerant
 * equality. Identity is the (graphPath, term) pair: rank is stored but neither compared nor
 * hashed. The same term at two ranks on one path therefore counts as one object. No toString is
 * declared, so Object's default is used.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

public class GraphPath2Term implements java.io.Serializable {

	private GraphPath graphPath;

	private Term term;

	private Integer rank;

	public GraphPath2Term() {
		super();
	}

	/**
	 * Initialize members.
	 * 
	 * @param graphPath
	 * @param term
	 */
	public GraphPath2Term(final GraphPath graphPath, final Term term) {
		this.graphPath = graphPath;
		this.term = term;
	}

	/**
	 * Initialize members.
	 * 
	 * @param graphPath
	 * @param term
	 * @param rank
	 */
	public GraphPath2Term(final GraphPath graphPath, final Term term, final Integer rank) {
		// rank is a boxed Integer and may be null here; nothing in this class reads it besides
		// getRank.
		this.graphPath = graphPath;
		this.term = term;
		this.rank = rank;
	}

	public GraphPath getGraphPath() {
		return this.graphPath;
	}

	public void setGraphPath(final GraphPath graphPath) {
		this.graphPath = graphPath;
	}

	public Term getTerm() {
		return this.term;
	}

	public void setTerm(final Term term) {
		this.term = term;
	}

	public Integer getRank() {
		return this.rank;
	}

	public void setRank(final Integer rank) {
		this.rank = rank;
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
		if (!(other instanceof GraphPath2Term)) {
			return false;
		}
		final GraphPath2Term castOther = (GraphPath2Term) other;

		// A field matches when both references are the same, which covers both being null, or when
		// both are non-null and equals agrees. A null against a non-null is unequal.
		return ((this.getGraphPath() == castOther.getGraphPath()) || (this.getGraphPath() != null
				&& castOther.getGraphPath() != null && this.getGraphPath().equals(
					castOther.getGraphPath())))
				&& ((this.getTerm() == castOther.getTerm()) || (this.getTerm() != null
						&& castOther.getTerm() != null && this.getTerm().equals(castOther.getTerm())));
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Uses a 17/37 mix over the same two fields as equals. With both fields null the result is
		// 17*37*37 = 23273; a graphPath hash of 5 with a null term gives (629+5)*37 = 23458.
		int result = 17;

		result = 37 * result + (this.getGraphPath() == null ? 0 : this.getGraphPath().hashCode());
		result = 37 * result + (this.getTerm() == null ? 0 : this.getTerm().hashCode());
		return result;
	}

}
