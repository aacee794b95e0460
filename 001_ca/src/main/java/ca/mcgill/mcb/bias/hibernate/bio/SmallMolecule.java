/*
 * Names one small molecule. id and name are read-only, and only the empty constructor exists, so
 * both start null.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;

/**
 * A small molecule taking part in interactions.
 */
public class SmallMolecule implements Serializable {

    private Integer id;
    private String name;

    public SmallMolecule() {
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
