/*
 * Holds one interaction control's id and its evidence set, which starts empty rather than null.
 * getEvidence returns that live set, so evidence is added through it.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A control of a protein-protein interaction, with its evidence.
 */
public class InteractionControl implements Serializable {

    private Integer id;
    private Set<Evidence> evidence = new HashSet<Evidence>(0);

    public InteractionControl() {
    }

    public Integer getId() {
        return this.id;
    }

    public Set<Evidence> getEvidence() {
        return this.evidence;
    }
}
