package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;

/**
 * A biological system an interaction result is seen in.
 */
public class BiologicalSystem implements Serializable {

    private Integer id;
    private String name;

    public BiologicalSystem() {
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
