/*
 * Names one protein modification. id and name are read-only, and only the empty constructor
 * exists, so both start null.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;

/**
 * A modification of a protein domain state.
 */
public class ProteinModification implements Serializable {

    private Integer id;
    private String name;

    public ProteinModification() {
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
