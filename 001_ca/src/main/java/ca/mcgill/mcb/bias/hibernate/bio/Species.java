/*
 * Describes an organism variant: a name, a variant, whether it is the default variant, a main
 * source and ncbiTaxaId, with sets of its Gene and Chromosome objects. The name, mainSource, the
 * default flag and ncbiTaxaId can be changed after construction.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * An organism (table SPECIES) with its genes and chromosomes.
 */
public class Species implements Serializable {

    private Integer speciesId;
    private String name;
    private String variant;
    /**
     * Declared as Boolean, so it can be null. setDefaultVariant takes a primitive boolean, which
     * is boxed when assigned.
     */
    private Boolean defaultVariant;
    private String mainSource;
    /**
     * A primitive int, so it reads 0, not null, when unset.
     */
    private int ncbiTaxaId;
    private Set<Gene> genes = new HashSet<Gene>(0);
    private Set<Chromosome> chromosomes = new HashSet<Chromosome>(0);

    public Species() {
    }

    /**
     * Stores both sets as passed, without copying. speciesId stays null.
     */
    public Species(String name, String variant, Boolean defaultVariant, String mainSource, int ncbiTaxaId,
            Set<Gene> genes, Set<Chromosome> chromosomes) {
        this.name = name;
        this.variant = variant;
        this.defaultVariant = defaultVariant;
        this.mainSource = mainSource;
        this.ncbiTaxaId = ncbiTaxaId;
        this.genes = genes;
        this.chromosomes = chromosomes;
    }

    public Integer getSpeciesId() {
        return this.speciesId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDefaultVariant(boolean defaultVariant) {
        this.defaultVariant = defaultVariant;
    }

    public void setMainSource(String mainSource) {
        this.mainSource = mainSource;
    }

    public int getNcbiTaxaId() {
        return this.ncbiTaxaId;
    }

    public void setNcbiTaxaId(int ncbiTaxaId) {
        this.ncbiTaxaId = ncbiTaxaId;
    }
}
