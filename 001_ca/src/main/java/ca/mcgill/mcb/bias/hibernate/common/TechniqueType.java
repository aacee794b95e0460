/*
 * Holds one technique kind as an id and a name; the name constructor leaves the id null, and
 * nothing in the class assigns it.
 */
package ca.mcgill.mcb.bias.hibernate.common;

import java.io.Serializable;

/**
 * The kind of a Technique (table TechniqueType).
 */
public class TechniqueType implements Serializable {

    private Integer id;
    private String name;

    public TechniqueType() {
    }

    public TechniqueType(String name) {
        this.name = name;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
