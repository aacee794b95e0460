/*
 * Holds one protein's cross-references as fifteen separate String fields: one per external
 * identifier source, plus a dbId and a master-database label. toFullString renders most of them as
 * text. Callers either fill every reference except dbId through the fourteen-argument constructor,
 * or start empty and use setters. Nothing is validated or normalised, so any field may hold null
 * or any text. equals and hashCode are inherited from Object, so two instances with identical
 * values are still unequal.
 */
package ca.mcgill.mcb.bias.hibernate.ebi;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class ProteinXRef_separated_swissprot implements Serializable 
{
	/**
	 * Not a constructor parameter, so it stays null until setDbId is called; toFullString prints
	 * it first.
	 */
	private String dbId;

	/**
	 * Stored and exposed through its getter and setter, but left out of the toFullString output.
	 */
	private String masterDB;
	
	private String ipiId;
	
	private String swissProtEntry;

	private String tremblEntry;
	
	private String ensemblEntry;
	
	private String refSeqNPEntry;
	
	private String refSeqXPEntry;
	
	private String TAIREntry;
	
	private String hinvEntry;
	
	private String proteinIdentifier;
	
	/**
	 * Like masterDB, this field is absent from toFullString.
	 */
	private String speciesDBEntry;
	
	private String ncbiEntrezEntry;
	
	private String uniparcEntry;
	
	private String unigeneEntry;
		
	public ProteinXRef_separated_swissprot() 
	{
	}
	
	/**
	 * All fourteen parameters are Strings taken by position, so swapping two arguments still
	 * compiles and silently stores each value under the wrong source; dbId is not among them.
	 */
	public ProteinXRef_separated_swissprot(String masterDB, String ipiId, String swissProtEntry, String tremblEntry, String ensemblEntry,			
											String refSeqNPEntry, String refSeqXPEntry, String TAIREntry, String hinvEntry, 
											String proteinIdentifier, String speciesDBEntry, String ncbiEntrezEntry, 
											String uniparcEntry, String unigeneEntry)
	{
		this.masterDB = masterDB;
		this.ipiId = ipiId;
		this.swissProtEntry = swissProtEntry;
		this.tremblEntry = tremblEntry;
		this.ensemblEntry = ensemblEntry;
		this.refSeqNPEntry = refSeqNPEntry;
		this.refSeqXPEntry = refSeqXPEntry;
		this.TAIREntry = TAIREntry;
		this.hinvEntry = hinvEntry;
		this.proteinIdentifier = proteinIdentifier;
		this.speciesDBEntry = speciesDBEntry;
		this.ncbiEntrezEntry = ncbiEntrezEntry;
		this.uniparcEntry = uniparcEntry;
		this.unigeneEntry = unigeneEntry;
	}

	public String getDbId() {
		return this.dbId;
	}

	public void setDbId(String dbId) {
		this.dbId = dbId;
	}
	
	public String getMasterDB() {
		return masterDB;
	}

	public void setMasterDB(String masterDB) {
		this.masterDB = masterDB;
	}
	
	public String getIpiId() {
		return ipiId;
	}

	public void setIpiId(String ipiId) {
		this.ipiId = ipiId;
	}
	
	public String getSwissProtEntry() {
		return swissProtEntry;
	}

	public void setSwissProtEntry(String swissProtEntry) {
		this.swissProtEntry = swissProtEntry;
	}

	public String getTremblEntry() {
		return tremblEntry;
	}

	public void setTremblEntry(String tremblEntry) {
		this.tremblEntry = tremblEntry;
	}

	public String getEnsemblEntry() {
		return ensemblEntry;
	}

	public void setEnsemblEntry(String ensemblEntry) {
		this.ensemblEntry = ensemblEntry;
	}

	public String getRefSeqNPEntry() {
		return refSeqNPEntry;
	}

	public void setRefSeqNPEntry(String refSeqNPEntry) {
		this.refSeqNPEntry = refSeqNPEntry;
	}

	public String getRefSeqXPEntry() {
		return refSeqXPEntry;
	}

	public void setRefSeqXPEntry(String refSeqXPEntry) {
		this.refSeqXPEntry = refSeqXPEntry;
	}

	public String getTAIREntry() {
		return TAIREntry;
	}

	public void setTAIREntry(String TAIREntry) {
		this.TAIREntry = TAIREntry;
	}

	public String getHinvEntry() {
		return hinvEntry;
	}

	public void setHinvEntry(String hinvEntry) {
		this.hinvEntry = hinvEntry;
	}
		
	public String getProteinIdentifier() {
		return proteinIdentifier;
	}

	public void setProteinIdentifier(String proteinIdentifier) {
		this.proteinIdentifier = proteinIdentifier;
	}

	public String getSpeciesDBEntry() {
		return speciesDBEntry;
	}

	public void setSpeciesDBEntry(String speciesDBEntry) {
		this.speciesDBEntry = speciesDBEntry;
	}

	public String getNcbiEntrezEntry() {
		return ncbiEntrezEntry;
	}

	public void setNcbiEntrezEntry(String ncbiEntrezEntry) {
		this.ncbiEntrezEntry = ncbiEntrezEntry;
	}

	public String getUniparcEntry() {
		return uniparcEntry;
	}

	public void setUniparcEntry(String uniparcEntry) {
		this.uniparcEntry = uniparcEntry;
	}

	public String getUnigeneEntry() {
		return unigeneEntry;
	}

	public void setUnigeneEntry(String unigeneEntry) {
		this.unigeneEntry = unigeneEntry;
	}
		
	/**
	 * Builds the text with commons-lang ToStringBuilder in its default style: the class name and
	 * identity hash, then bracketed label=value pairs in the fixed order below, with a null field
	 * shown as <null>. Thirteen fields are printed and masterDB and speciesDBEntry are skipped.
	 * Labels such as "NP RefSeq" or "Entrez Gene" differ from the field names, so searching the
	 * output needs these labels rather than the field names.
	 */
	public String toFullString()
	{
		return new ToStringBuilder(this).append("dbId",getDbId()).append("IpiId",getIpiId())
				.append("SwissProt",getSwissProtEntry()).append("trembl", getTremblEntry())
				.append("Ensembl", getEnsemblEntry()).append("NP RefSeq", getRefSeqNPEntry())
				.append("XP RefSeq", getRefSeqXPEntry()).append("TAIR", getTAIREntry())
				.append("Hinv", getHinvEntry()).append("Protein id", getProteinIdentifier())
				.append("Entrez Gene",getNcbiEntrezEntry()).append("Uniparc", getUniparcEntry())
				.append("Unigene", getUnigeneEntry()).toString();
	}

}
