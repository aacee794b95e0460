/*
 * Holds a named motif with a set of Dbxref cross references. Only id and name are readable.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import ca.mcgill.mcb.bias.hibernate.sig.Dbxref;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A named protein motif with its cross references. InterproMotif extends it.
 */
public class ProteinMotif implements Serializable {

    private Integer id;
    private String name;
    private Set<Dbxref> dbxrefs = new HashSet<Dbxref>(0);

    public ProteinMotif() {
    }

    /**
     * Replaces the empty initial set with the caller's set, stored without copying. A null
     * argument leaves dbxrefs null.
     */
    public ProteinMotif(String name, Set<Dbxref> dbxrefs) {
        this.name = name;
        this.dbxrefs = dbxrefs;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
