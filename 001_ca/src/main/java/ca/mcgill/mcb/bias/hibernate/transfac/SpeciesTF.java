/*
 * Holds one record keyed by tfRefNo, with tfName, aaLength, aaSeq, swissprotNo, speciesName, a
 * TransfacGene and a set of MatrixTfLink objects. Getters return and setters store the exact
 * references given. Nothing checks that aaLength agrees with the length of aaSeq.
 */
package ca.mcgill.mcb.bias.hibernate.transfac;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class SpeciesTF implements Serializable {

	private Integer tfRefNo;
	private String tfName;
	private Integer aaLength;
	private String aaSeq;
	private Integer swissprotNo;
	private TransfacGene transfacGene;
	private String speciesName;
	/**
	 * Starts as an empty HashSet with initial capacity 0, so objects built by the first two
	 * constructors have a non-null set. The full constructor and setMatrixTfLinks store whatever
	 * set they receive, null included.
	 */
	private Set<MatrixTfLink> matrixTfLinks = new HashSet<MatrixTfLink>(0);

	public SpeciesTF() {
	}

	/**
	 * Only tfRefNo is set; every other field stays null except matrixTfLinks, which keeps its
	 * empty set.
	 */
	public SpeciesTF(Integer tfRefNo) {
		this.tfRefNo = tfRefNo;
	}

	public SpeciesTF(Integer tfRefNo, String tfName, Integer aaLength,
			String aaSeq, Integer swissprotNo, TransfacGene transfacGene,
			String speciesName, Set<MatrixTfLink> matrixTfLinks) {
		this.tfRefNo = tfRefNo;
		this.tfName = tfName;
		this.aaLength = aaLength;
		this.aaSeq = aaSeq;
		this.swissprotNo = swissprotNo;
		this.transfacGene = transfacGene;
		this.speciesName = speciesName;
		this.matrixTfLinks = matrixTfLinks;
	}

	public Integer getTfRefNo() {
		return this.tfRefNo;
	}

	public void setTfRefNo(Integer tfRefNo) {
		this.tfRefNo = tfRefNo;
	}

	public String getTfName() {
		return this.tfName;
	}

	public void setTfName(String tfName) {
		this.tfName = tfName;
	}

	public Integer getAaLength() {
		return this.aaLength;
	}

	public void setAaLength(Integer aaLength) {
		this.aaLength = aaLength;
	}

	public String getAaSeq() {
		return this.aaSeq;
	}

	public void setAaSeq(String aaSeq) {
		this.aaSeq = aaSeq;
	}

	public Integer getSwissprotNo() {
		return this.swissprotNo;
	}

	public void setSwissprotNo(Integer swissprotNo) {
		this.swissprotNo = swissprotNo;
	}

	public TransfacGene getTransfacGene() {
		return this.transfacGene;
	}

	public void setTransfacGene(TransfacGene transfacGene) {
		this.transfacGene = transfacGene;
	}

	public String getSpeciesName() {
		return this.speciesName;
	}

	public void setSpeciesName(String speciesName) {
		this.speciesName = speciesName;
	}

	public Set<MatrixTfLink> getMatrixTfLinks() {
		return this.matrixTfLinks;
	}

	public void setMatrixTfLinks(Set<MatrixTfLink> matrixTfLinks) {
		this.matrixTfLinks = matrixTfLinks;
	}

}
