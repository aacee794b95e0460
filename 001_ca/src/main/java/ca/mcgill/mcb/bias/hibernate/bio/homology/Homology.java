/*
 * Pairs two Gene objects as homologs. Both genes can be read back, in the order they were given.
 */
package ca.mcgill.mcb.bias.hibernate.bio.homology;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;

import java.io.Serializable;

/**
 * A pair of homologous genes (table Homology), read by GeneTools.getHomologs.
 */
public class Homology implements Serializable {

    private Integer id;
    private Gene gene1;
    private Gene gene2;

    public Homology() {
    }

    /**
     * Stores the two genes in argument order without checks, and id stays null. Nothing here
     * treats (a, b) and (b, a) as the same pair.
     */
    public Homology(Gene gene1, Gene gene2) {
        this.gene1 = gene1;
        this.gene2 = gene2;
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
}
