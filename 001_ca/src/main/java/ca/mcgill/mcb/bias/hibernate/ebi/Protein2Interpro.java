package ca.mcgill.mcb.bias.hibernate.ebi;

import java.io.Serializable;

/**
 * Serializable bean pairing a protein accession with one ipr entry and its posFrom to posTo range.
 * With no equals or hashCode, instances compare by identity.
 */
public class Protein2Interpro implements Serializable {

	private int id;

	private String proteinAccession;
	private String iprAccession;
	private String iprId;
	/**
	 * Nothing here checks that posFrom is at most posTo or that either is positive. Both read 0
	 * when unset.
	 */
	private int posFrom;
	private int posTo;
	private String iprName;

	public Protein2Interpro() {

	}

	/**
	 * Sets every field except id, which stays 0 until setId is called.
	 */
	public Protein2Interpro(String proteinAccession, String iprAccession, String iprId, int posFrom, int posTo, String iprName) {
		this.proteinAccession = proteinAccession;
		this.iprAccession = iprAccession;
		this.iprId = iprId;
		this.posFrom = posFrom;
		this.posTo = posTo;
		this.iprName = iprName;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the proteinAccession
	 */
	public String getProteinAccession() {
		return proteinAccession;
	}

	/**
	 * @param proteinAccession
	 *            the proteinAccession to set
	 */
	public void setProteinAccession(String proteinAccession) {
		this.proteinAccession = proteinAccession;
	}

	/**
	 * @return the iprAccession
	 */
	public String getIprAccession() {
		return iprAccession;
	}

	/**
	 * @param iprAccession
	 *            the iprAccession to set
	 */
	public void setIprAccession(String iprAccession) {
		this.iprAccession = iprAccession;
	}

	/**
	 * @return the iprId
	 */
	public String getIprId() {
		return iprId;
	}

	/**
	 * @param iprId
	 *            the iprId to set
	 */
	public void setIprId(String iprId) {
		this.iprId = iprId;
	}

	/**
	 * @return the posFrom
	 */
	public int getPosFrom() {
		return posFrom;
	}

	/**
	 * @param posFrom
	 *            the posFrom to set
	 */
	public void setPosFrom(int posFrom) {
		this.posFrom = posFrom;
	}

	/**
	 * @return the posTo
	 */
	public int getPosTo() {
		return posTo;
	}

	/**
	 * @param posTo
	 *            the posTo to set
	 */
	public void setPosTo(int posTo) {
		this.posTo = posTo;
	}

	/**
	 * @return the iprName
	 */
	public String getIprName() {
		return iprName;
	}

	/**
	 * @param iprName
	 *            the iprName to set
	 */
	public void setIprName(String iprName) {
		this.iprName = iprName;
	}

}
