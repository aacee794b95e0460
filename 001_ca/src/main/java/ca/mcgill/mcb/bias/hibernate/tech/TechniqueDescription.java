/*
 * Holds one technique description and its ID. The one-argument constructor sets only the
 * description, leaving ID null, and both values are only read back through getters.
 */
package ca.mcgill.mcb.bias.hibernate.tech;

import java.io.Serializable;

/**
 * A technique of the older tables (table TechniqueDescription).
 */
public class TechniqueDescription implements Serializable {

    private Integer ID;
    private String description;

    public TechniqueDescription() {
    }

    public TechniqueDescription(String description) {
        this.description = description;
    }

    public Integer getID() {
        return this.ID;
    }

    public String getDescription() {
        return this.description;
    }
}
