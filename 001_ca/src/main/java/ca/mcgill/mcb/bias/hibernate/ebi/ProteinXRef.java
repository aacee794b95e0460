package ca.mcgill.mcb.bias.hibernate.ebi;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Serializable bean with one String per cross-referenced source. Every field may be null, since no
 * constructor or setter checks its argument. Neither equals nor hashCode is overridden, so
 * comparison is by identity.
 */
public class ProteinXRef implements Serializable {

	/**
	 * Not a constructor argument. It stays null until setDbId is called.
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

	public ProteinXRef() {

	}

	/**
	 * Takes every field except dbId, in declaration order. Arguments are all Strings, so swapping
	 * two of them compiles without complaint.
	 */
	public ProteinXRef(String masterDB, String ipiId, String swissProtEntry, String tremblEntry,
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
		// No this. is needed only because the parameter differs from the field in case. Renaming
		// the parameter to TAIREntry would make this a self-assignment and leave the field null.
		// The same holds for setTAIREntry.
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
	 * Uses the library's default style: the text opens with the class name and identity hash and
	 * prints null fields as <null>, e.g. ProteinXRef@hash[dbId=<null>,IpiId=x,...]. masterDB and
	 * speciesDBEntry are not included. Labels such as "NP RefSeq" and "Entrez Gene" differ from
	 * the field names.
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
