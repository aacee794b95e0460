/*
 * Ties a regulated Gene to the ProteinDNAInteraction behind it and its ProtGeneRegEffect, with a
 * set of Evidence. The evidence set can be read, and also replaced wholesale through setEvidences.
 */
package ca.mcgill.mcb.bias.hibernate.bio.protDNA;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A protein regulating a gene, with its evidence.
 */
public class ProtGeneRegulation implements Serializable {

    private Integer id;
    private Gene gene;
    private ProteinDNAInteraction proteinDnaInteraction;
    private ProtGeneRegEffect protGeneRegEffect;
    private Set<Evidence> evidences = new HashSet<Evidence>(0);

    public ProtGeneRegulation() {
    }

    /**
     * Stores the three links and the evidence set as given. id stays null.
     */
    public ProtGeneRegulation(Gene gene, ProteinDNAInteraction proteinDnaInteraction, ProtGeneRegEffect protGeneRegEffect, Set<Evidence> evidences) {
        this.gene = gene;
        this.proteinDnaInteraction = proteinDnaInteraction;
        this.protGeneRegEffect = protGeneRegEffect;
        this.evidences = evidences;
    }

    public Integer getId() {
        return this.id;
    }

    public Set<Evidence> getEvidences() {
        return this.evidences;
    }

    /**
     * Swaps in the given set, not a copy. A null argument makes getEvidences return null.
     */
    public void setEvidences(Set<Evidence> evidences) {
        this.evidences = evidences;
    }
}
