package ca.mcgill.mcb.bias.hibernate.transfac;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Matrix metadata keyed by matrixRefNo. No equals or hashCode is defined, so instances compare by
 * identity. MatrixRow and MatrixTfLink equality depends on this.
 */
public class MatrixInfo implements Serializable {

	private Integer matrixRefNo;
	private String name;
	private String description;
	private Integer numPositions;
	/**
	 * Starts as an empty set, so getMatrixTfLinks returns null only if null is passed to the full
	 * constructor or the setter.
	 */
	private Set<MatrixTfLink> matrixTfLinks = new HashSet<MatrixTfLink>(0);
	private Matrix matrix;

	public MatrixInfo() {
	}

	public MatrixInfo(Integer matrixRefNo) {
		this.matrixRefNo = matrixRefNo;
	}

	public MatrixInfo(Integer matrixRefNo, String name, String description,
			Integer numPositions, Set<MatrixTfLink> matrixTfLinks, Matrix matrix) {
		super();
		this.matrixRefNo = matrixRefNo;
		this.name = name;
		this.description = description;
		this.numPositions = numPositions;
		// The caller's set is stored as is, not copied, so later changes to it show up here.
		this.matrixTfLinks = matrixTfLinks;
		this.matrix = matrix;
	}

	/**
	 * @return the matrixRefNo
	 */
	public Integer getMatrixRefNo() {
		return this.matrixRefNo;
	}

	/**
	 * @param matrixRefNo
	 *            the matrixRefNo to set
	 */
	public void setMatrixRefNo(Integer matrixRefNo) {
		this.matrixRefNo = matrixRefNo;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the numPositions
	 */
	public Integer getNumPositions() {
		return this.numPositions;
	}

	/**
	 * @param numPositions
	 *            the numPositions to set
	 */
	public void setNumPositions(Integer numPositions) {
		this.numPositions = numPositions;
	}

	/**
	 * @return the matrixTfLinks
	 */
	public Set<MatrixTfLink> getMatrixTfLinks() {
		return this.matrixTfLinks;
	}

	/**
	 * @param matrixTfLinks
	 *            the matrixTfLinks to set
	 */
	public void setMatrixTfLinks(Set<MatrixTfLink> matrixTfLinks) {
		this.matrixTfLinks = matrixTfLinks;
	}

	/**
	 * @return the matrix
	 */
	public Matrix getMatrix() {
		return this.matrix;
	}

	/**
	 * @param matrix
	 *            the matrix to set
	 */
	public void setMatrix(Matrix matrix) {
		this.matrix = matrix;
	}

}
