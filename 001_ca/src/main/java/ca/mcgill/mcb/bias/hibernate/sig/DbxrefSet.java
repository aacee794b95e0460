package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

/**
 * A set of cross references (table SIG_dbxrefSet; members in DbxrefInSet).
 */
public class DbxrefSet implements Serializable {

    private Integer id;

    public DbxrefSet() {
    }

    public Integer getId() {
        return this.id;
    }
}
