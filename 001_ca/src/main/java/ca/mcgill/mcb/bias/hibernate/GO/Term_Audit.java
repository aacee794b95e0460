/*
 * Holds an int load time and a Term as a serializable value. Its toString, equals and hashCode all
 * use both fields through the Apache Commons Lang builders.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Term_Audit implements Serializable {

    // Fields    
    private int term_loadtime;
    /**
     * Holds a Term object. EqualsBuilder defers to that object's own equals, and a null here
     * matches only another null.
     */
    private Term term_id;

    // Constructors
    public Term_Audit(int term_loadtime, Term term_id) {
        this.term_loadtime = term_loadtime;
        this.term_id = term_id;
    }

    public Term_Audit() {
    }

    // Property accessors    
    public int getTerm_loadtime() {
        return this.term_loadtime;
    }

    public void setTerm_loadtime(int term_loadtime) {
        this.term_loadtime = term_loadtime;
    }

    public Term getTerm_id() {
        return this.term_id;
    }

    public void setTerm_id(Term term_id) {
        this.term_id = term_id;
    }

    public String toString() {
        return new ToStringBuilder(this).append("term_loadtime", getTerm_loadtime())
                .append("term_id", getTerm_id())
                .toString();
    }

    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        // Also rejects null, since null is never an instance of Term_Audit.
        if ((!(other instanceof Term_Audit))) {
            return false;
        }
        Term_Audit castOther = (Term_Audit) other;
        return new EqualsBuilder().append(getTerm_loadtime(), castOther.getTerm_loadtime())
                .append(getTerm_id(), castOther.getTerm_id())
                .isEquals();
    }

    public int hashCode() {
        // The int is appended first. Load time 2 with a null term gives 37*(17*37+2)+0 = 37*631 =
        // 23347.
        return new HashCodeBuilder().append(getTerm_loadtime())
                .append(getTerm_id())
                .toHashCode();
    }
}
