package ca.mcgill.mcb.bias.hibernate.ebi;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Has the same fields, constructors and accessors as GeneXRef_separated_swissprot, but the two
 * share no supertype. A change to one is not reflected in the other. Neither equals nor hashCode
 * is overridden, so instances compare by identity.
 */
public class GeneXRef_separated_swissprot_trembl implements Serializable {

	/**
	 * Not set by either constructor. It stays 0 until setId assigns it.
	 */
	private int id;
	
	/**
	 * chromosomeId and startPos are primitive ints. An unset value is 0 rather than null, so a
	 * missing position looks like position 0.
	 */
	private int chromosomeId;
	private String cosmid;
	private int startPos;
	private String geneLocation;
	private String ensemblGene;
	
	private String geneSymbol;
	/*	master acc */
	private String ipiId;
	/*  original is swissprot */
	private String swissProtEntry;
	/*  original is trembl  */
	private String tremblEntry;
	/*  original is RefSeqs */
	private String refSeqNPEntry;
	private String refSeqXPEntry;
	/*  original is ensembl  */
	private String ensemblPeptide;
	/*  original is TAIR  */
	private String tairProteinEntry;
	
	/* gene synonymse: entrez gene */
	private String entrezGeneSymbol;
	private String uniGeneId;
	private String refSeqGIProteinId;
	
	/**
	 * Empty by default, so getGenes never returns null for an instance built with the no-argument
	 * constructor, unless setGenes(null) is called.
	 */
	private Set<Gene> genes = new HashSet<Gene>(0);

	/**
	 * Leaves every String field null and both int fields 0 until the setters fill them.
	 */
	public GeneXRef_separated_swissprot_trembl() {

	}

	/**
	 * Create an instance
	 * 
	 * @param ipiId
	 * @param swissProtEntry
	 * @param tremblEntry
	 * @param refSeqNPEntry
	 * @param refSeqXPEntry
	 * @param ensemblPeptide
	 * @param tairProteinEntry
	 * @param entrezGeneSymbol
	 * @param uniGeneId
	 * @param refSeqGIProteinId
	 * @param genes
	 */
	public GeneXRef_separated_swissprot_trembl(int chromosomeId, String cosmid, int startPos,
			String geneLocation, String ensemblGene, String geneSymbol,
			String ipiId, String swissProtEntry, String tremblEntry,
			String refSeqNPEntry, String refSeqXPEntry,
			String ensemblPeptide, String tairProteinEntry,
			String entrezGeneSymbol, String uniGeneId,
			String refSeqGIProteinId, Set<Gene> genes) {
		// Assigns every argument to its field. id is not a parameter and keeps its default 0.
		this.chromosomeId = chromosomeId;
		this.cosmid = cosmid;
		this.startPos = startPos;
		this.geneLocation = geneLocation;
		this.ensemblGene = ensemblGene;
		this.geneSymbol = geneSymbol;
		this.ipiId = ipiId;
		this.swissProtEntry = swissProtEntry;
		this.tremblEntry = tremblEntry;
		this.refSeqNPEntry = refSeqNPEntry;
		this.refSeqXPEntry = refSeqXPEntry;
		this.ensemblPeptide = ensemblPeptide;
		this.tairProteinEntry = tairProteinEntry;
		this.entrezGeneSymbol = entrezGeneSymbol;
		this.uniGeneId = uniGeneId;
		this.refSeqGIProteinId = refSeqGIProteinId;
		// Stores the caller's set reference without copying. Both sides then see each other's
		// changes, and a null argument leaves genes null.
		this.genes = genes;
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
	 * @return the chromosomeId
	 */
	public int getChromosomeId() {
		return chromosomeId;
	}

	/**
	 * @param chromosomeId the chromosomeId to set
	 */
	public void setChromosomeId(int chromosomeId) {
		this.chromosomeId = chromosomeId;
	}

	/**
	 * @return the cosmid
	 */
	public String getCosmid() {
		return cosmid;
	}

	/**
	 * @param cosmid the cosmid to set
	 */
	public void setCosmid(String cosmid) {
		this.cosmid = cosmid;
	}

	/**
	 * @return the startPos
	 */
	public int getStartPos() {
		return startPos;
	}

	/**
	 * @param startPos the startPos to set
	 */
	public void setStartPos(int startPos) {
		this.startPos = startPos;
	}

	/**
	 * @return the geneLocation
	 */
	public String getGeneLocation() {
		return geneLocation;
	}

	/**
	 * @param geneLocation the geneLocation to set
	 */
	public void setGeneLocation(String geneLocation) {
		this.geneLocation = geneLocation;
	}

	/**
	 * @return the ensemblGene
	 */
	public String getEnsemblGene() {
		return ensemblGene;
	}

	/**
	 * @param ensemblGene the ensemblGene to set
	 */
	public void setEnsemblGene(String ensemblGene) {
		this.ensemblGene = ensemblGene;
	}

	/**
	 * @return the geneSymbol
	 */
	public String getGeneSymbol() {
		return geneSymbol;
	}

	/**
	 * @param geneSymbol
	 *            the geneSymbol to set
	 */
	public void setGeneSymbol(String geneSymbol) {
		this.geneSymbol = geneSymbol;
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
	 * @return the ensemblPeptide
	 */
	public String getEnsemblPeptide() {
		return ensemblPeptide;
	}

	/**
	 * @param ensemblPeptide
	 *            the ensemblPeptide to set
	 */
	public void setEnsemblPeptide(String ensemblPeptide) {
		this.ensemblPeptide = ensemblPeptide;
	}

	/**
	 * @return the tairProteinEntry
	 */
	public String getTairProteinEntry() {
		return tairProteinEntry;
	}

	/**
	 * @param tairProteinEntry
	 *            the tairProteinEntry to set
	 */
	public void setTairProteinEntry(String tairProteinEntry) {
		this.tairProteinEntry = tairProteinEntry;
	}

	/**
	 * @return the entrezGeneSymbol
	 */
	public String getEntrezGeneSymbol() {
		return entrezGeneSymbol;
	}

	/**
	 * @param entrezGeneSymbol
	 *            the entrezGeneSymbol to set
	 */
	public void setEntrezGeneSymbol(String entrezGeneSymbol) {
		this.entrezGeneSymbol = entrezGeneSymbol;
	}

	/**
	 * @return the uniGeneId
	 */
	public String getUniGeneId() {
		return uniGeneId;
	}

	/**
	 * @param uniGeneId
	 *            the uniGeneId to set
	 */
	public void setUniGeneId(String uniGeneId) {
		this.uniGeneId = uniGeneId;
	}

	/**
	 * @return the refSeqGIProteinId
	 */
	public String getRefSeqGIProteinId() {
		return refSeqGIProteinId;
	}

	/**
	 * @param refSeqGIProteinId
	 *            the refSeqGIProteinId to set
	 */
	public void setRefSeqGIProteinId(String refSeqGIProteinId) {
		this.refSeqGIProteinId = refSeqGIProteinId;
	}

	/**
	 * @return the genes
	 */
	public Set<Gene> getGenes() {
		// Returns the stored set itself. Modifying it modifies this object.
		return genes;
	}

	/**
	 * @param genes the genes to set
	 */
	public void setGenes(Set<Gene> genes) {
		// Keeps the given reference and accepts null, dropping the empty default.
		this.genes = genes;
	}

}
