/*
 * Joins one ProteinDNAInteraction to a MatrixInfo, a Technique and a TechniqueDescription, along
 * with a Double score and an Integer id. The fields ending in Id or RefNo hold whole objects, not
 * keys. Unlike the link classes beside it, this class overrides neither equals nor hashCode, so
 * two instances are equal only when they are the same object. Its toString reports just the id.
 */
package ca.mcgill.mcb.bias.hibernate.bio.protDNA;

import ca.mcgill.mcb.bias.hibernate.common.Technique;
import ca.mcgill.mcb.bias.hibernate.tech.TechniqueDescription;
import ca.mcgill.mcb.bias.hibernate.transfac.MatrixInfo;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * a join class between protein,DNA interaction, transfac 
 * matrix, and technique description.
 * 
 */
public class ProteinDNAInteractionDescription implements Serializable {

	// Fields

	private Integer id;
	private Double score;
	private ProteinDNAInteraction protDNAInteractionId;
	private MatrixInfo matrixRefNo;
	private Technique matTechniqued;
	private TechniqueDescription techniqueId;

	// Constructors

	public ProteinDNAInteractionDescription(Double score, ProteinDNAInteraction protDNAInteractionId, MatrixInfo matrixRefNo, Technique matTechniqued, TechniqueDescription techniqueId) {
		// Only Object's constructor runs here; id is not among the arguments and stays null until
		// setId assigns it.
		super();
		this.score = score;
		this.protDNAInteractionId = protDNAInteractionId;
		this.matrixRefNo = matrixRefNo;
		this.matTechniqued = matTechniqued;
		this.techniqueId = techniqueId;
	}

	/** default constructor */
	public ProteinDNAInteractionDescription() {
	}

	// Property accessors
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Double getScore() {
		// Boxed Double, so the default constructor leaves it null and callers that unbox it must
		// handle that case.
		return this.score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public ProteinDNAInteraction getProtDNAInteractionId() {
		return this.protDNAInteractionId;
	}

	public void setProtDNAInteractionId(
			ProteinDNAInteraction protDNAInteractionId) {
		this.protDNAInteractionId = protDNAInteractionId;
	}

	public MatrixInfo getMatrixRefNo() {
		return this.matrixRefNo;
	}

	public void setMatrixRefNo(
			MatrixInfo matrixRefNo) {
		this.matrixRefNo = matrixRefNo;
	}

	public Technique getMatTechniqued() {
		return this.matTechniqued;
	}

	public void setMatTechniqued(Technique technique) {
		this.matTechniqued = technique;
	}

	public TechniqueDescription getTechniqueId() {
		return this.techniqueId;
	}

	public void setTechniqueId(TechniqueDescription techniqueId) {
		this.techniqueId = techniqueId;
	}

	/** 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// ToStringBuilder from Commons Lang renders the class name, an identity hash and the id
		// field; a null id prints as <null>.
		return new ToStringBuilder(this)
				.append("id", getId())
				.toString();
	}

}
