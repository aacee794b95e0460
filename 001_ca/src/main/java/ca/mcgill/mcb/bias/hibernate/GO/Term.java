/*
 * Models a node of a term graph: a name, type, accession, obsolete and root flags, plus sets of
 * linked gene products, parent terms and child terms. The getters hand out the stored sets
 * themselves, so callers edit the term's own links.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A GO term (table term). Component, Function and Process are its subclasses; parents and children
 * come from term2term, the gene products from association.
 */
public class Term implements Serializable {

    private Integer id;
    private String name;
    private String termType;
    private String acc;
    /**
     * Both flags are Integer, so they can be null as well as a number.
     */
    private Integer isObsolete;
    private Integer isRoot;
    /**
     * The three sets start empty, but the set-taking constructors replace them with whatever the
     * caller passes, including null.
     */
    private Set<GeneProduct> genes = new HashSet<GeneProduct>(0);
    private Set<Term> parents = new HashSet<Term>(0);
    private Set<Term> children = new HashSet<Term>(0);

    public Term() {
    }

    /**
     * Stores the caller's three sets directly, without copying. Every other field stays null.
     */
    public Term(Set<GeneProduct> genes, Set<Term> parents, Set<Term> children) {
        this.genes = genes;
        this.parents = parents;
        this.children = children;
    }

    public Term(String name, String termType, String acc, Integer isObsolete, Integer isRoot,
            Set<GeneProduct> genes, Set<Term> parents, Set<Term> children) {
        // Hands the three sets to the other constructor first, then fills the scalar fields. id is
        // still left null.
        this(genes, parents, children);
        this.name = name;
        this.termType = termType;
        this.acc = acc;
        this.isObsolete = isObsolete;
        this.isRoot = isRoot;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getTermType() {
        return this.termType;
    }

    public String getAcc() {
        return this.acc;
    }

    public Set<GeneProduct> getGenes() {
        return this.genes;
    }

    public Set<Term> getParents() {
        return this.parents;
    }

    public Set<Term> getChildren() {
        return this.children;
    }
}
