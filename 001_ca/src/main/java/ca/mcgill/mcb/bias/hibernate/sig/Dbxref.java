/*
 * Holds one cross reference (key, database name and description) with the interactors that carry
 * it. The four-argument constructor stores the given set in place of the empty default, and
 * getInteractors returns that same set, so changes through either reference are shared.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A cross reference (key in a database, with a description) of interactors.
 */
public class Dbxref implements Serializable {

    private Integer id;
    private String key;
    private String dbname;
    private String desc;
    private Set<Interactor> interactors = new HashSet<Interactor>(0);

    public Dbxref() {
    }

    public Dbxref(String key, String dbname, String desc, Set interactors) {
        this.key = key;
        this.dbname = dbname;
        this.desc = desc;
        this.interactors = interactors;
    }

    public Integer getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public Set<Interactor> getInteractors() {
        return this.interactors;
    }
}
