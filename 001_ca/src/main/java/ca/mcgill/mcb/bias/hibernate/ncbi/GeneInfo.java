/*
 * Holds one gene information row together with the set of genes linked to it. The seven-argument
 * constructor fills every column field except id and geneSymbol, which stay null. getGenes hands
 * out the live set, so additions made through it change this object.
 */
package ca.mcgill.mcb.bias.hibernate.ncbi;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A row of NCBI's gene_info (table NCBI_GeneInfo), with the genes it is linked to. HQL names the
 * symbol also geneSymbol; the mapping gives both names to the one column.
 */
public class GeneInfo implements Serializable {

    private Integer id;
    private Integer taxaId;
    private Integer geneId;
    private String symbol;
    private String geneSymbol;
    private String locusTag;
    private String synonyms;
    private String chromosome;
    private String description;
    /**
     * Starts as an empty set rather than null, so getGenes on a fresh object returns a set callers
     * can add to at once.
     */
    private Set<Gene> genes = new HashSet<Gene>(0);

    public GeneInfo() {
    }

    public GeneInfo(Integer taxaId, Integer geneId, String symbol, String locusTag, String synonyms,
            String chromosome, String description) {
        this.taxaId = taxaId;
        this.geneId = geneId;
        this.symbol = symbol;
        this.locusTag = locusTag;
        this.synonyms = synonyms;
        this.chromosome = chromosome;
        this.description = description;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getGeneId() {
        return this.geneId;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public String getLocusTag() {
        return this.locusTag;
    }

    public String getChromosome() {
        return this.chromosome;
    }

    public Set<Gene> getGenes() {
        return this.genes;
    }

    /**
     * Stores the passed reference as is, replacing the whole set; later changes to the caller's
     * set show here, and passing null makes getGenes return null.
     */
    public void setGenes(Set<Gene> genes) {
        this.genes = genes;
    }
}
