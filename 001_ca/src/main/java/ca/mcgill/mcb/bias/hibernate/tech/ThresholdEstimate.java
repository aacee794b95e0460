/*
 * Serializable bean tying one Double value to an estimation method, a Matrix and a Species, plus
 * an Integer id. Despite the "Id" suffixes, methodId, matrixId and speciesId hold the referenced
 * objects, not numeric keys. The full constructor fills those three and value but leaves id null.
 * No equals or hashCode is overridden, so instances compare by identity.
 */
package ca.mcgill.mcb.bias.hibernate.tech;

import ca.mcgill.mcb.bias.hibernate.bio.Species;
import ca.mcgill.mcb.bias.hibernate.transfac.Matrix;

import java.io.Serializable;

public class ThresholdEstimate implements Serializable {

	// Fields

	private Integer id;

	private ThresholdEstimationMethod methodId;

	private Matrix matrixId;

	private Species speciesId;
	
	/**
	 * Boxed Double, so it may be null; callers that unbox it must check first.
	 */
	private Double value;

	// Constructors

	/** default constructor */
	public ThresholdEstimate() {
	}

	/** full constructor */
	public ThresholdEstimate(ThresholdEstimationMethod methodId,
			Matrix matrixId, Species speciesId, Double value) {
		this.methodId = methodId;
		this.matrixId = matrixId;
		this.speciesId = speciesId;
		this.value = value;
	}

	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public ThresholdEstimationMethod getMethodId() {
		return this.methodId;
	}

	public void setMethodId(ThresholdEstimationMethod methodId) {
		this.methodId = methodId;
	}

	public Matrix getMatrixId() {
		return this.matrixId;
	}

	public void setMatrixId(Matrix matrixId) {
		this.matrixId = matrixId;
	}

	public Species getSpeciesId() {
		return this.speciesId;
	}

	public void setSpeciesId(Species speciesId) {
		this.speciesId = speciesId;
	}

	public Double getValue() {
		return this.value;
	}

	public void setValue(Double value) {
		this.value = value;
	}

}
