/*
 * Holds a gene product with its symbol, full name, species and a set of synonyms, exposed through
 * getters only.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A GO gene product (table gene_product) with its species and synonyms.
 */
public class GeneProduct implements Serializable {

    private Integer id;
    private String symbol;
    private String fullname;
    private GOSpecies species;
    /**
     * Starts empty rather than null, so getSynonyms can be iterated on a fresh object. The getter
     * returns this same set, so changes made through it alter the product.
     */
    private Set<GeneProductSynonym> synonyms = new HashSet<GeneProductSynonym>(0);

    public GeneProduct() {
    }

    /**
     * Leaves id null and keeps the empty synonym set from the field initializer.
     */
    public GeneProduct(String symbol, String fullname, GOSpecies species) {
        this.symbol = symbol;
        this.fullname = fullname;
        this.species = species;
    }

    public Integer getId() {
        return this.id;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public String getFullname() {
        return this.fullname;
    }

    public GOSpecies getSpecies() {
        return this.species;
    }

    public Set<GeneProductSynonym> getSynonyms() {
        return this.synonyms;
    }
}
