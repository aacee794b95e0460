/*
 * Describes a masked region of a Chromosome by its start, its length and the sequence text, linked
 * to a set of Evidence.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A masked stretch of a chromosome, with the evidence that masks it.
 */
public class MaskedDNASequence implements Serializable {

    private Integer id;
    private Chromosome chromosome;
    private Integer start;
    private Integer length;
    private String sequence;
    /**
     * Starts empty, and the constructor does not touch it. Evidence is therefore added through the
     * set that getEvidence returns.
     */
    private Set<Evidence> evidence = new HashSet<Evidence>(0);

    public MaskedDNASequence() {
    }

    /**
     * Leaves id null and evidence as the empty set.
     */
    public MaskedDNASequence(Chromosome chromosome, Integer start, Integer length, String sequence) {
        this.chromosome = chromosome;
        this.start = start;
        this.length = length;
        this.sequence = sequence;
    }

    public Integer getId() {
        return this.id;
    }

    public Set<Evidence> getEvidence() {
        return this.evidence;
    }
}
