/*
 * Records how one Homology was found: its source, type and score, with a set of Evidence.
 */
package ca.mcgill.mcb.bias.hibernate.bio.homology;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * How a Homology was found: source, type and score, with its evidence.
 */
public class HomologyDescription implements Serializable {

    private Integer id;
    private Homology homology;
    private String source;
    private String type;
    /**
     * A boxed Double, so a missing score stays null rather than 0.0.
     */
    private Double score;
    private Set<Evidence> evidence = new HashSet<Evidence>(0);

    public HomologyDescription() {
    }

    /**
     * Takes no evidence. The set stays empty and is filled through the one getEvidence returns.
     */
    public HomologyDescription(Homology homology, String source, String type, Double score) {
        this.homology = homology;
        this.source = source;
        this.type = type;
        this.score = score;
    }

    public Integer getId() {
        return this.id;
    }

    public Set<Evidence> getEvidence() {
        return this.evidence;
    }
}
