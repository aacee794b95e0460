/*
 * Holds one gene-to-RefSeq row as a serializable bean with an int id, integer taxon and gene ids,
 * and text-valued status, accession, GI, position and orientation fields. The full constructor
 * sets every field except id, which stays 0 until setId is called, so code relying on the id must
 * assign it separately. No equals or hashCode is defined, so two instances are equal only when
 * they are the same object.
 */
package ca.mcgill.mcb.bias.hibernate.ncbi;

import java.io.Serializable;

public class Gene2RefSeq implements Serializable {

    private int id;
    private int taxaId;
    private int geneId;
    private String status;
    private String rnaAccession;
    /**
     * GI values are stored as text next to their accession strings, and each of the RNA, protein
     * and gene sequences has its own accession and GI pair.
     */
    private String rnaGI;
    private String proteinAccession;
    private String proteinGI;
    private String geneAccession;
    private String geneGI;
    /**
     * Positions are strings, so any arithmetic or ordering needs parsing first; as plain strings,
     * "900" sorts after "1000".
     */
    private String startPos;
    private String endPos;
    private String orientation;

    public Gene2RefSeq() {
    }

    /**
     * Takes twelve positional values, nine of them strings, so swapping two adjacent string
     * arguments still compiles and silently stores the values in the wrong fields.
     */
    public Gene2RefSeq(int taxaId, int geneId, String status,
	    String rnaAccession, String rnaGI, String proteinAccession,
	    String proteinGI, String geneAccession, String geneGI,
	    String startPos, String endPos, String orientation) {
	super();
	this.taxaId = taxaId;
	this.geneId = geneId;
	this.status = status;
	this.rnaAccession = rnaAccession;
	this.rnaGI = rnaGI;
	this.proteinAccession = proteinAccession;
	this.proteinGI = proteinGI;
	this.geneAccession = geneAccession;
	this.geneGI = geneGI;
	this.startPos = startPos;
	this.endPos = endPos;
	this.orientation = orientation;
    }

    public int getId() {
	return id;
    }

    public void setId(int id) {
	this.id = id;
    }

    public int getTaxaId() {
	return taxaId;
    }

    public void setTaxaId(int taxaId) {
	this.taxaId = taxaId;
    }

    public int getGeneId() {
	return geneId;
    }

    public void setGeneId(int geneId) {
	this.geneId = geneId;
    }

    public String getStatus() {
	return status;
    }

    public void setStatus(String status) {
	this.status = status;
    }

    public String getRnaAccession() {
	return rnaAccession;
    }

    public void setRnaAccession(String rnaAccession) {
	this.rnaAccession = rnaAccession;
    }

    public String getRnaGI() {
	return rnaGI;
    }

    public void setRnaGI(String rnaGI) {
	this.rnaGI = rnaGI;
    }

    public String getProteinAccession() {
	return proteinAccession;
    }

    public void setProteinAccession(String proteinAccession) {
	this.proteinAccession = proteinAccession;
    }

    public String getProteinGI() {
	return proteinGI;
    }

    public void setProteinGI(String proteinGI) {
	this.proteinGI = proteinGI;
    }

    public String getGeneAccession() {
	return geneAccession;
    }

    public void setGeneAccession(String geneAccession) {
	this.geneAccession = geneAccession;
    }

    public String getGeneGI() {
	return geneGI;
    }

    public void setGeneGI(String geneGI) {
	this.geneGI = geneGI;
    }

    public String getStartPos() {
	return startPos;
    }

    public void setStartPos(String startPos) {
	this.startPos = startPos;
    }

    public String getEndPos() {
	return endPos;
    }

    public void setEndPos(String endPos) {
	this.endPos = endPos;
    }

    public String getOrientation() {
	return orientation;
    }

    public void setOrientation(String orientation) {
	this.orientation = orientation;
    }

}
