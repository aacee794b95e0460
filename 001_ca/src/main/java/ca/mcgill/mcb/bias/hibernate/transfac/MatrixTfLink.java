/*
 * Links a MatrixInfo to a SpeciesTF as a serializable pair with no id of its own. equals and
 * hashCode use only these two fields, with the same null-tolerant comparison and 17/37 hash as the
 * other link classes. MatrixInfo overrides neither method, so two links built on separate
 * MatrixInfo instances with the same matrixRefNo are unequal.
 */
package ca.mcgill.mcb.bias.hibernate.transfac;

import java.io.Serializable;

public class MatrixTfLink implements Serializable {

	private MatrixInfo matrixInfo;
	private SpeciesTF speciesTF;

	public MatrixTfLink() {
	}

	public MatrixTfLink(MatrixInfo matrixInfo, SpeciesTF speciesTF) {
		this.matrixInfo = matrixInfo;
		this.speciesTF = speciesTF;
	}

	/**
	 * @return the matrixInfo
	 */
	public MatrixInfo getMatrixInfo() {
		return this.matrixInfo;
	}

	/**
	 * @param matrixInfo
	 *            the matrixInfo to set
	 */
	public void setMatrixInfo(MatrixInfo matrixInfo) {
		// MatrixInfo keeps these links in a HashSet, so changing either field after insertion
		// changes the hash and breaks lookup and removal there.
		this.matrixInfo = matrixInfo;
	}

	/**
	 * @return the speciesTF
	 */
	public SpeciesTF getSpeciesTF() {
		return this.speciesTF;
	}

	/**
	 * @param speciesTF
	 *            the speciesTF to set
	 */
	public void setSpeciesTF(SpeciesTF speciesTF) {
		this.speciesTF = speciesTF;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof MatrixTfLink))
			return false;
		MatrixTfLink castOther = (MatrixTfLink) other;

		// A field matches when both sides are the same reference or both are non-null and equal; a
		// null paired with a non-null never matches.
		return ((this.getMatrixInfo() == castOther.getMatrixInfo()) || (this
				.getMatrixInfo() != null
				&& castOther.getMatrixInfo() != null && this.getMatrixInfo()
				.equals(castOther.getMatrixInfo())))
				&& ((this.getSpeciesTF() == castOther.getSpeciesTF()) || (this
						.getSpeciesTF() != null
						&& castOther.getSpeciesTF() != null && this
						.getSpeciesTF().equals(castOther.getSpeciesTF())));
	}

	public int hashCode() {
		int result = 17;

		// For matrixInfo hash i and speciesTF hash s the result is 23273+37i+s, with int overflow
		// wrapping and a null field adding 0.
		result = 37
				* result
				+ (getMatrixInfo() == null ? 0 : this.getMatrixInfo()
						.hashCode());
		result = 37
				* result
				+ (getSpeciesTF() == null ? 0 : this.getSpeciesTF().hashCode());
		return result;
	}

}
