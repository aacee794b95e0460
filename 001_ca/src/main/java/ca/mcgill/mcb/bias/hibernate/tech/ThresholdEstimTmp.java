/*
 * Holds a matrix id and a score as a serializable bean with its own Integer id; the full
 * constructor sets only matrixId and score, so id stays null until setId is called.
 */
package ca.mcgill.mcb.bias.hibernate.tech;

import java.io.Serializable;

public class ThresholdEstimTmp implements Serializable {

	// Fields

	private Integer id;

	/**
	 * A plain Integer key, whereas ThresholdEstimate holds the Matrix object itself.
	 */
	private Integer matrixId;

	private Double score;

	// Constructors

	/** default constructor */
	public ThresholdEstimTmp() {
	}

	/** full constructor */
	public ThresholdEstimTmp(Integer matrixId, Double score) {
		this.matrixId = matrixId;
		this.score = score;
	}

	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getMatrixId() {
		return this.matrixId;
	}

	public void setMatrixId(Integer matrixId) {
		this.matrixId = matrixId;
	}

	public Double getScore() {
		return this.score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

}
