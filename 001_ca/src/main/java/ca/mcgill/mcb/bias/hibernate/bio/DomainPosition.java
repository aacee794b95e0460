package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;

/**
 * The position of a protein domain on its protein.
 */
public class DomainPosition implements Serializable {

    private Integer id;
    private Integer start;
    private Integer end;

    public DomainPosition() {
    }

    public Integer getId() {
        return this.id;
    }
}
