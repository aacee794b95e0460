package ca.mcgill.mcb.bias.hibernate.ebi;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Same fields, constructors, accessors and toFullString as ProteinXRef, with no shared supertype.
 * Edits to one are not carried to the other. Neither equals nor hashCode is overridden, so
 * instances compare by identity.
 */
public class ProteinXRef_separated_refseq implements Serializable {

	/**
	 * Left out of the constructor. It reads null until setDbId assigns it.
	 */
	private String dbId;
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
	private String speciesDBEntry;
	private String ncbiEntrezEntry;
	private String uniparcEntry;
	private String unigeneEntry;

	public ProteinXRef_separated_refseq() {

	}

	/**
	 * Assigns every field but dbId, in declaration order. All arguments are Strings, so a swapped
	 * pair is not caught at compile time.
	 */
	public ProteinXRef_separated_refseq(String masterDB, String ipiId, String swissProtEntry, String tremblEntry,
			String ensemblEntry, String refSeqNPEntry, String refSeqXPEntry, String tAIREntry,
			String hinvEntry, String proteinIdentifier, String speciesDBEntry, String ncbiEntrezEntry,
			String uniparcEntry, String unigeneEntry) {

		this.masterDB = masterDB;
		this.ipiId = ipiId;
		this.swissProtEntry = swissProtEntry;
		this.tremblEntry = tremblEntry;
		this.ensemblEntry = ensemblEntry;
		this.refSeqNPEntry = refSeqNPEntry;
		this.refSeqXPEntry = refSeqXPEntry;
		// Works without this. only because the parameter name differs from the field in case.
		// Spelling both the same would assign the parameter to itself and leave the field null,
		// and setTAIREntry depends on the same difference.
		TAIREntry = tAIREntry;
		this.hinvEntry = hinvEntry;
		this.proteinIdentifier = proteinIdentifier;
		this.speciesDBEntry = speciesDBEntry;
		this.ncbiEntrezEntry = ncbiEntrezEntry;
		this.uniparcEntry = uniparcEntry;
		this.unigeneEntry = unigeneEntry;
	}

	/**
	 * @return the dbId
	 */
	public String getDbId() {
		return dbId;
	}

	/**
	 * @param dbId
	 *            the dbId to set
	 */
	public void setDbId(String dbId) {
		this.dbId = dbId;
	}

	/**
	 * @return the masterDB
	 */
	public String getMasterDB() {
		return masterDB;
	}

	/**
	 * @param masterDB
	 *            the masterDB to set
	 */
	public void setMasterDB(String masterDB) {
		this.masterDB = masterDB;
	}

	/**
	 * @return the ipiId
	 */
	public String getIpiId() {
		return ipiId;
	}

	/**
	 * @param ipiId
	 *            the ipiId to set
	 */
	public void setIpiId(String ipiId) {
		this.ipiId = ipiId;
	}

	/**
	 * @return the swissProtEntry
	 */
	public String getSwissProtEntry() {
		return swissProtEntry;
	}

	/**
	 * @param swissProtEntry
	 *            the swissProtEntry to set
	 */
	public void setSwissProtEntry(String swissProtEntry) {
		this.swissProtEntry = swissProtEntry;
	}

	/**
	 * @return the tremblEntry
	 */
	public String getTremblEntry() {
		return tremblEntry;
	}

	/**
	 * @param tremblEntry
	 *            the tremblEntry to set
	 */
	public void setTremblEntry(String tremblEntry) {
		this.tremblEntry = tremblEntry;
	}

	/**
	 * @return the ensemblEntry
	 */
	public String getEnsemblEntry() {
		return ensemblEntry;
	}

	/**
	 * @param ensemblEntry
	 *            the ensemblEntry to set
	 */
	public void setEnsemblEntry(String ensemblEntry) {
		this.ensemblEntry = ensemblEntry;
	}

	/**
	 * @return the refSeqNPEntry
	 */
	public String getRefSeqNPEntry() {
		return refSeqNPEntry;
	}

	/**
	 * @param refSeqNPEntry
	 *            the refSeqNPEntry to set
	 */
	public void setRefSeqNPEntry(String refSeqNPEntry) {
		this.refSeqNPEntry = refSeqNPEntry;
	}

	/**
	 * @return the refSeqXPEntry
	 */
	public String getRefSeqXPEntry() {
		return refSeqXPEntry;
	}

	/**
	 * @param refSeqXPEntry
	 *            the refSeqXPEntry to set
	 */
	public void setRefSeqXPEntry(String refSeqXPEntry) {
		this.refSeqXPEntry = refSeqXPEntry;
	}

	/**
	 * @return the tAIREntry
	 */
	public String getTAIREntry() {
		return TAIREntry;
	}

	/**
	 * @param tAIREntry
	 *            the tAIREntry to set
	 */
	public void setTAIREntry(String tAIREntry) {
		TAIREntry = tAIREntry;
	}

	/**
	 * @return the hinvEntry
	 */
	public String getHinvEntry() {
		return hinvEntry;
	}

	/**
	 * @param hinvEntry
	 *            the hinvEntry to set
	 */
	public void setHinvEntry(String hinvEntry) {
		this.hinvEntry = hinvEntry;
	}

	/**
	 * @return the proteinIdentifier
	 */
	public String getProteinIdentifier() {
		return proteinIdentifier;
	}

	/**
	 * @param proteinIdentifier
	 *            the proteinIdentifier to set
	 */
	public void setProteinIdentifier(String proteinIdentifier) {
		this.proteinIdentifier = proteinIdentifier;
	}

	/**
	 * @return the speciesDBEntry
	 */
	public String getSpeciesDBEntry() {
		return speciesDBEntry;
	}

	/**
	 * @param speciesDBEntry
	 *            the speciesDBEntry to set
	 */
	public void setSpeciesDBEntry(String speciesDBEntry) {
		this.speciesDBEntry = speciesDBEntry;
	}

	/**
	 * @return the ncbiEntrezEntry
	 */
	public String getNcbiEntrezEntry() {
		return ncbiEntrezEntry;
	}

	/**
	 * @param ncbiEntrezEntry
	 *            the ncbiEntrezEntry to set
	 */
	public void setNcbiEntrezEntry(String ncbiEntrezEntry) {
		this.ncbiEntrezEntry = ncbiEntrezEntry;
	}

	/**
	 * @return the uniparcEntry
	 */
	public String getUniparcEntry() {
		return uniparcEntry;
	}

	/**
	 * @param uniparcEntry
	 *            the uniparcEntry to set
	 */
	public void setUniparcEntry(String uniparcEntry) {
		this.uniparcEntry = uniparcEntry;
	}

	/**
	 * @return the unigeneEntry
	 */
	public String getUnigeneEntry() {
		return unigeneEntry;
	}

	/**
	 * @param unigeneEntry
	 *            the unigeneEntry to set
	 */
	public void setUnigeneEntry(String unigeneEntry) {
		this.unigeneEntry = unigeneEntry;
	}

	/**
	 * Output follows the library's default style: class name and identity hash, then bracketed
	 * label=value pairs with nulls shown as <null>, e.g.
	 * ProteinXRef_separated_refseq@hash[dbId=<null>,IpiId=x,...]. masterDB and speciesDBEntry are
	 * omitted. Labels like "XP RefSeq" and "Protein id" do not match the field names.
	 */
	public String toFullString() {
		return new ToStringBuilder(this)
				.append("dbId", getDbId())
				.append("IpiId", getIpiId())
				.append("SwissProt", getSwissProtEntry())
				.append("trembl", getTremblEntry())
				.append("Ensembl", getEnsemblEntry())
				.append("NP RefSeq", getRefSeqNPEntry())
				.append("XP RefSeq", getRefSeqXPEntry())
				.append("TAIR", getTAIREntry())
				.append("Hinv", getHinvEntry())
				.append("Protein id", getProteinIdentifier())
				.append("Entrez Gene", getNcbiEntrezEntry())
				.append("Uniparc", getUniparcEntry())
				.append("Unigene", getUnigeneEntry())
				.toString();
	}

}
