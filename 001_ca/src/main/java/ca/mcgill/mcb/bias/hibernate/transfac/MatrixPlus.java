/*
 * Holds one matrix position: its A, C, G and T values, a link back to its Matrix, and an optional
 * condition on another position's nucleotide. The eight-argument constructor sets every field
 * except id. Getters read back the position, the values and the condition, but none exposes the id
 * or the matrix.
 */
package ca.mcgill.mcb.bias.hibernate.transfac;

import ca.mcgill.mcb.bias.datasources.sql.enums.IUPACNucleotides;

import java.io.Serializable;

/**
 * One position of a Matrix: the A, C, G and T values, optionally valid only when another position
 * (posDependency) holds the nucleotide nuclDependency.
 */
public class MatrixPlus implements Serializable {

	private Integer id;
	private Integer position;
	/**
	 * A reference to another MatrixPlus object, used together with nuclDependency;
	 * getPosDependency and getNuclDependency return the pair unchanged.
	 */
	private MatrixPlus posDependency;
	/**
	 * The four values are boxed Doubles, so any of them may be null; getA to getT return them as
	 * stored, without unboxing.
	 */
	private Double A;
	private Double C;
	private Double G;
	private Double T;
	private Matrix matrix;
	private IUPACNucleotides nuclDependency;

	public MatrixPlus() {
	}

	public MatrixPlus(Integer position, MatrixPlus posDependency, Double A, Double C, Double G, Double T,
			Matrix matrix, IUPACNucleotides nuclDependency) {
		this.position = position;
		this.posDependency = posDependency;
		this.A = A;
		this.C = C;
		this.G = G;
		this.T = T;
		this.matrix = matrix;
		this.nuclDependency = nuclDependency;
	}

	public Integer getPosition() {
		return this.position;
	}

	public MatrixPlus getPosDependency() {
		return this.posDependency;
	}

	public Double getA() {
		return this.A;
	}

	public Double getC() {
		return this.C;
	}

	public Double getG() {
		return this.G;
	}

	public Double getT() {
		return this.T;
	}

	public IUPACNucleotides getNuclDependency() {
		return this.nuclDependency;
	}
}
