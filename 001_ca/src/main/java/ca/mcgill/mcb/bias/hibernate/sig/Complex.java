package ca.mcgill.mcb.bias.hibernate.sig;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A protein complex seen in interactions, with its evidence (members: see the sig mapping).
 */
public class Complex implements Serializable {

    private Integer id;
    private Set<Evidence> evidence = new HashSet<Evidence>(0);
    private Set<Interactor> members = new HashSet<Interactor>(0);

    public Complex() {
    }

    public Integer getId() {
        return this.id;
    }

    public Set<Evidence> getEvidence() {
        return this.evidence;
    }

    public Set<Interactor> getMembers() {
        return this.members;
    }
}
