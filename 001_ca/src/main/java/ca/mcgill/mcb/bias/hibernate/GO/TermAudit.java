/*
 * Records a Term together with an Integer load time in a serializable holder. Its equality and
 * hash cover both fields, null-safely.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

public class TermAudit implements Serializable {

    // Fields    
    private Term term;
    /**
     * Boxed, so it can be null. equals treats null as a value of its own, and hashCode counts it
     * as 0.
     */
    private Integer termLoadtime;

    // Constructors
    public TermAudit() {
    }

    public TermAudit(Term term, Integer termLoadtime) {
        this.term = term;
        this.termLoadtime = termLoadtime;
    }

    // Property accessors    
    public Term getTerm() {
        return this.term;
    }

    public void setTerm(Term term) {
        this.term = term;
    }

    public Integer getTermLoadtime() {
        return this.termLoadtime;
    }

    public void setTermLoadtime(Integer termLoadtime) {
        this.termLoadtime = termLoadtime;
    }

    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof TermAudit)) {
            return false;
        }
        TermAudit castOther = (TermAudit) other;

        // After the reference test, the Integers are compared with equals, so two distinct Integer
        // objects both holding 5 still match.
        return ((this.getTerm() == castOther.getTerm()) || (this.getTerm() != null && castOther.getTerm() != null && this.getTerm().equals(castOther.getTerm())))
                && ((this.getTermLoadtime() == castOther.getTermLoadtime()) || (this.getTermLoadtime() != null && castOther.getTermLoadtime() != null && this.getTermLoadtime().equals(castOther.getTermLoadtime())));
    }

    public int hashCode() {
        int result = 17;

        // A null term with load time 7 gives 37*(37*17+0)+7 = 23280.
        result = 37 * result + (getTerm() == null ? 0 : this.getTerm().hashCode());
        result = 37 * result + (getTermLoadtime() == null ? 0 : this.getTermLoadtime().hashCode());
        return result;
    }
}
