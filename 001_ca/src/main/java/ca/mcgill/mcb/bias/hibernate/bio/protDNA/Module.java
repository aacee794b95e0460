/*
 * Holds only an id and a set of Evidence. The set starts empty and getEvidence returns it as is,
 * so evidence is attached by adding to that set.
 */
package ca.mcgill.mcb.bias.hibernate.bio.protDNA;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A module of regulatory sites, with its evidence.
 */
public class Module implements Serializable {

    private Integer id;
    private Set<Evidence> evidence = new HashSet<Evidence>(0);

    public Module() {
    }

    public Integer getId() {
        return this.id;
    }

    public Set<Evidence> getEvidence() {
        return this.evidence;
    }
}
