package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A protein of a gene (table GenericProtein) with its domains.
 */
public class GenericProtein implements Serializable {

    private Integer id;
    private String name;
    private Gene gene;
    private Set<ProteinDomain> domains = new HashSet<ProteinDomain>(0);

    public GenericProtein() {
    }

    /** The domains come as a raw set: callers pass sets of other element types, which are not kept apart. */
    public GenericProtein(String name, Gene gene, Set domains) {
        this.name = name;
        this.gene = gene;
        this.domains = domains;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Gene getGene() {
        return this.gene;
    }

    public Set<ProteinDomain> getDomains() {
        return this.domains;
    }
}
