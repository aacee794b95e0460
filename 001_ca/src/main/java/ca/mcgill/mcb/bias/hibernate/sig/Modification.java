package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

/**
 * A modification of a protein state (table SIG_Modification).
 */
public class Modification implements Serializable {

    private Integer id;
    private Integer position;
    private ModificationType modificationType;

    public Modification() {
    }

    public Integer getId() {
        return this.id;
    }
}
