/*
 * Holds a cross-reference record of three strings (key, database name and description) plus an
 * Integer id. The three-argument constructor fills only the strings, and the no-argument
 * constructor leaves every field null for the setters to fill.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class SigDbxref implements Serializable {

    private Integer id;

    private String xrefkey;

    private String xref_dbname;

    private String xref_desc;

    public SigDbxref(String xrefkey, String xref_dbname, String xref_desc) {
        this.xrefkey = xrefkey;
        this.xref_dbname = xref_dbname;
        this.xref_desc = xref_desc;
    }

    public SigDbxref() {
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getXrefkey() {
        return this.xrefkey;
    }

    public void setXrefkey(String xrefkey) {
        this.xrefkey = xrefkey;
    }

    public String getXref_dbname() {
        return this.xref_dbname;
    }

    public void setXref_dbname(String xref_dbname) {
        this.xref_dbname = xref_dbname;
    }

    public String getXref_desc() {
        return this.xref_desc;
    }

    public void setXref_desc(String xref_desc) {
        this.xref_desc = xref_desc;
    }

    /**
     * Prints only the id, so records that differ only in their strings look alike here, and a
     * record whose id was never set shows it as null.
     */
    public String toString() {
        return new ToStringBuilder(this).append("id", getId()).toString();
    }

}
