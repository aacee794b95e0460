/*
 * Holds only an id and a set of Evidence. getEvidence returns the set as is; it starts empty and
 * has no setter.
 */
package ca.mcgill.mcb.bias.hibernate.bio.protDNA;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A protein binding a DNA site, with its evidence.
 */
public class ProteinDNAInteraction implements Serializable {

    private Integer id;
    private Set<Evidence> evidence = new HashSet<Evidence>(0);

    public ProteinDNAInteraction() {
    }

    public Integer getId() {
        return this.id;
    }

    public Set<Evidence> getEvidence() {
        return this.evidence;
    }
}
