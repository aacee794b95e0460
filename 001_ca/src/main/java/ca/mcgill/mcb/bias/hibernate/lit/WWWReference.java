package ca.mcgill.mcb.bias.hibernate.lit;

import java.io.Serializable;

/**
 * A web address cited in a set of references (table WWWReference).
 */
public class WWWReference implements Serializable {

    private Integer id;
    private String address;

    public WWWReference() {
    }

    public Integer getId() {
        return this.id;
    }
}
