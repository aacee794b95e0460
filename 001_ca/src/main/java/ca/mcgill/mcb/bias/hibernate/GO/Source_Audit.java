/*
 * Holds a source path, an int modification time and a type string as a serializable value. Its
 * text form, equality and hashing are built with the Apache Commons Lang builders from the path
 * and the time only. Two instances that differ just in source_type therefore compare equal and
 * hash alike, so a set or map keeps only one of them.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Source_Audit implements Serializable {

    // Fields

    private String source_path;

    /**
     * Primitive int, so after the no-argument constructor it reads 0 until it is set.
     */
    private int source_mtime;

    private String source_type;

    // Constructors

    public Source_Audit(String source_path, int source_mtime, String source_type) {
        this.source_path = source_path;
        this.source_mtime = source_mtime;
        this.source_type = source_type;
    }

    public Source_Audit() {
    }

    /** minimal constructor */
    public Source_Audit(String source_path, int source_mtime) {
        // source_type stays null here. Since equals and hashCode never read it, this object still
        // equals one built with the same path and time plus a type.
        this.source_path = source_path;
        this.source_mtime = source_mtime;
    }

    // Property accessors

    public String getSource_path() {
        return this.source_path;
    }

    public void setSource_path(String source_path) {
        this.source_path = source_path;
    }

    public int getSource_mtime() {
        return this.source_mtime;
    }

    public void setSource_mtime(int source_mtime) {
        this.source_mtime = source_mtime;
    }

    public String getSource_type() {
        return this.source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String toString() {
        return new ToStringBuilder(this).append("source_path", getSource_path())
                .append("source_mtime", getSource_mtime())
                .toString();
    }

    public boolean equals(Object other) {
        if ( (this == other ) ) return true;
        // A null argument fails this instanceof test, so null returns false without a separate
        // null check.
        if ( !(other instanceof Source_Audit) ) return false;
        Source_Audit castOther = (Source_Audit) other;
        return new EqualsBuilder()
                .append(this.getSource_path(),castOther.getSource_path())
                .append(this.getSource_mtime(),castOther.getSource_mtime())
                .isEquals();
    }

    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37 before each append, and a null path
        // adds 0. So a null path with mtime 0 gives 37*(37*17)+0 = 23273.
        return new HashCodeBuilder()
                .append(getSource_path())
                .append(getSource_mtime())
                .toHashCode();
    }
}
