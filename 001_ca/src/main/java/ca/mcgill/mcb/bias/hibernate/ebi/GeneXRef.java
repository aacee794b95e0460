/*
 * Holds one cross-reference record for a gene: a numeric id, a chromosome id and start position, a
 * run of nullable string identifiers, and the set of Gene objects tied to the record. The full
 * constructor fills every field except id, which stays 0 until setId is called. Each getter and
 * setter returns or stores the reference as is, so the genes set is shared with whoever passed it
 * in or read it. The class does not override equals or hashCode, so instances compare by identity,
 * and that also decides how Gene2EbiGene compares its ebiGene field.
 */
package ca.mcgill.mcb.bias.hibernate.ebi;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class GeneXRef implements Serializable {

    /**
     * Leaves id, chromosomeId and startPos at 0 and every string field null, and keeps genes as
     * the empty set from its initializer.
     */
    public GeneXRef() {
        
    }
    
    /**
     * Takes values in field order from chromosomeId through genes; any string may be null, but the
     * two int values always carry a number.
     */
    public GeneXRef(int chromosomeId,
                    String cosmid,
                    int startPos,
                    String geneLocation,
                    String ensemblGene,
                    String geneSymbol,
                    String ipiId,
                    String swissProtEntry,
                    String tremblEntry,
                    String refSeqNPEntry,
                    String refSeqXPEntry,
                    String ensemblPeptide,
                    String tairProteinEntry,
                    String entrezGeneSymbol,
                    String uniGeneId,
                    String refSeqGIProteinId,
                    Set<Gene> genes) {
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
        this.refSeqGIProteinId =refSeqGIProteinId;
        // Replaces the initializer's empty set with the caller's own set reference, so a null
        // argument leaves genes null and later changes to the passed set show up here.
        this.genes = genes;
    }

    /** identifier field */
    private int id;

    /** persistent field */
    private int chromosomeId;

    /** nullable persistent field */
    private String cosmid;

    /** persistent field */
    private int startPos;

    /** nullable persistent field */
    private String geneLocation;

    /** nullable persistent field */
    private String ensemblGene;

    /** nullable persistent field */
    private String geneSymbol;

    /** nullable persistent field */
    private String ipiId;

    /** nullable persistent field */
    private String swissProtEntry;

    /** nullable persistent field */
    private String tremblEntry;

    /** nullable persistent field */
    private String refSeqNPEntry;

    /** nullable persistent field */
    private String refSeqXPEntry;

    /** nullable persistent field */
    private String ensemblPeptide;

    /** nullable persistent field */
    private String tairProteinEntry;

    /** nullable persistent field */
    private String entrezGeneSymbol;

    /** nullable persistent field */
    private String uniGeneId;

    /** nullable persistent field */
    private String refSeqGIProteinId;
        
    /**
     * Starts as an empty HashSet so a default-constructed object hands out a usable set; both the
     * full constructor and setGenes overwrite it.
     */
    private Set<Gene> genes = new HashSet<Gene>(0);

    /**
     * Returns 0 for an object whose id was never set, because id is a primitive int with no null
     * state.
     */
    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Like startPos, this is a primitive, so a missing value reads as 0 and cannot be told apart
     * from a real 0.
     */
    public int getChromosomeId() {
        return this.chromosomeId;
    }

    public void setChromosomeId(int chromosomeId) {
        this.chromosomeId = chromosomeId;
    }

    public String getCosmid() {
        return this.cosmid;
    }

    public void setCosmid(String cosmid) {
        this.cosmid = cosmid;
    }

    public int getStartPos() {
        return this.startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public String getGeneLocation() {
        return this.geneLocation;
    }

    public void setGeneLocation(String geneLocation) {
        this.geneLocation = geneLocation;
    }

    public String getEnsemblGene() {
        return this.ensemblGene;
    }

    public void setEnsemblGene(String ensemblGene) {
        this.ensemblGene = ensemblGene;
    }

    public String getGeneSymbol() {
        return this.geneSymbol;
    }

    public void setGeneSymbol(String geneSymbol) {
        this.geneSymbol = geneSymbol;
    }

    public String getIpiId() {
        return this.ipiId;
    }

    public void setIpiId(String ipiId) {
        this.ipiId = ipiId;
    }

    public String getSwissProtEntry() {
        return this.swissProtEntry;
    }

    public void setSwissProtEntry(String swissProtEntry) {
        this.swissProtEntry = swissProtEntry;
    }

    public String getTremblEntry() {
        return this.tremblEntry;
    }

    public void setTremblEntry(String tremblEntry) {
        this.tremblEntry = tremblEntry;
    }

    public String getRefSeqNPEntry() {
        return this.refSeqNPEntry;
    }

    public void setRefSeqNPEntry(String refSeqNPEntry) {
        this.refSeqNPEntry = refSeqNPEntry;
    }

    public String getRefSeqXPEntry() {
        return this.refSeqXPEntry;
    }

    public void setRefSeqXPEntry(String refSeqXPEntry) {
        this.refSeqXPEntry = refSeqXPEntry;
    }

    public String getEnsemblPeptide() {
        return this.ensemblPeptide;
    }

    public void setEnsemblPeptide(String ensemblPeptide) {
        this.ensemblPeptide = ensemblPeptide;
    }

    public String getTairProteinEntry() {
        return this.tairProteinEntry;
    }

    public void setTairProteinEntry(String tairProteinEntry) {
        this.tairProteinEntry = tairProteinEntry;
    }

    public String getEntrezGeneSymbol() {
        return this.entrezGeneSymbol;
    }

    public void setEntrezGeneSymbol(String entrezGeneSymbol) {
        this.entrezGeneSymbol = entrezGeneSymbol;
    }

    public String getUniGeneId() {
        return this.uniGeneId;
    }

    public void setUniGeneId(String uniGeneId) {
        this.uniGeneId = uniGeneId;
    }

    public String getRefSeqGIProteinId() {
        return this.refSeqGIProteinId;
    }

    public void setRefSeqGIProteinId(String refSeqGIProteinId) {
        this.refSeqGIProteinId = refSeqGIProteinId;
    }

    /**
     * Returns the live set, not a copy; adding or removing Genes through it changes this object
     * directly.
     */
    public Set<Gene> getGenes() {
        return this.genes;
    }

    /**
     * Stores the reference without copying; passing null makes getGenes return null until a set is
     * stored again.
     */
    public void setGenes(Set<Gene> genes) {
        this.genes = genes;
    }
}
