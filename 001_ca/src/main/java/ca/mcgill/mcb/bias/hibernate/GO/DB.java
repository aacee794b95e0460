package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

/**
 * A source database of the GO database (table db).
 */
public class DB implements Serializable {

    private Integer id;
    private String name;
    private String fullname;
    private String datatype;
    private String genericUrl;
    private String urlSyntax;

    public DB() {
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
