/*
 * Records an interaction between two SpeciesTF objects with an optional source string. Identity is
 * the ordered pair (speciesTF1, speciesTF2): equals and hashCode ignore source, so two records
 * that differ only in source are equal. Order matters, so (a, b) and (b, a) match only when a and
 * b are themselves equal.
 */
package ca.mcgill.mcb.bias.hibernate.transfac;

import java.io.Serializable;

public class InteractingTF implements Serializable {

	// Fields

	private SpeciesTF speciesTF1;

	private SpeciesTF speciesTF2;

	/**
	 * Left out of equals and hashCode, so it can change without moving this object in a hash set.
	 */
	private String source;

	// Constructors

	/** default constructor */
	public InteractingTF() {
	}

	/** minimal constructor */
	public InteractingTF(SpeciesTF speciesTF1, SpeciesTF speciesTF2) {
		this.speciesTF1 = speciesTF1;
		this.speciesTF2 = speciesTF2;
	}

	/** full constructor */
	public InteractingTF(SpeciesTF speciesTF1, SpeciesTF speciesTF2,
			String source) {
		this.speciesTF1 = speciesTF1;
		this.speciesTF2 = speciesTF2;
		this.source = source;
	}

	// Property accessors

	public SpeciesTF getSpeciesTF1() {
		return this.speciesTF1;
	}

	public void setSpeciesTF1(SpeciesTF speciesTF1) {
		this.speciesTF1 = speciesTF1;
	}

	public SpeciesTF getSpeciesTF2() {
		return this.speciesTF2;
	}

	public void setSpeciesTF2(SpeciesTF speciesTF2) {
		this.speciesTF2 = speciesTF2;
	}

	public String getSource() {
		return this.source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof InteractingTF))
			return false;
		InteractingTF castOther = (InteractingTF) other;

		// Each side matches if both references are identical, including both null, or both are
		// non-null and equal.
		return ((this.getSpeciesTF1() == castOther.getSpeciesTF1()) || (this
				.getSpeciesTF1() != null
				&& castOther.getSpeciesTF1() != null && this.getSpeciesTF1()
				.equals(castOther.getSpeciesTF1())))
				&& ((this.getSpeciesTF2() == castOther.getSpeciesTF2()) || (this
						.getSpeciesTF2() != null
						&& castOther.getSpeciesTF2() != null && this
						.getSpeciesTF2().equals(castOther.getSpeciesTF2())));
	}

	public int hashCode() {
		int result = 17;

		// The result is 23273+37*h1+h2, where a null field contributes 0. Swapping the pair gives
		// 23273+37*h2+h1, which differs unless h1 equals h2.
		result = 37
				* result
				+ (getSpeciesTF1() == null ? 0 : this.getSpeciesTF1()
						.hashCode());
		result = 37
				* result
				+ (getSpeciesTF2() == null ? 0 : this.getSpeciesTF2()
						.hashCode());
		return result;
	}

}
