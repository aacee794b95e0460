/*
 * Pairs two genes as orthologs from a named source, with a set of Evidence. The two genes and the
 * evidence are readable.
 */
package ca.mcgill.mcb.bias.hibernate.bio.orthology;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A pair of orthologous genes (table Orthologs) with the evidence for it.
 */
public class Orthologs implements Serializable {

    private Integer id;
    private Gene gene1;
    private Gene gene2;
    private String source;
    private Set<Evidence> evidence = new HashSet<Evidence>(0);

    public Orthologs() {
    }

    /**
     * Keeps the caller's evidence set itself, so later changes to that set show through
     * getEvidence. A null argument replaces the empty default with null.
     */
    public Orthologs(Gene gene1, Gene gene2, String source, Set<Evidence> evidence) {
        this.gene1 = gene1;
        this.gene2 = gene2;
        this.source = source;
        this.evidence = evidence;
    }

    public Integer getId() {
        return this.id;
    }

    public Gene getGene1() {
        return this.gene1;
    }

    public Gene getGene2() {
        return this.gene2;
    }

    public Set<Evidence> getEvidence() {
        return this.evidence;
    }
}
