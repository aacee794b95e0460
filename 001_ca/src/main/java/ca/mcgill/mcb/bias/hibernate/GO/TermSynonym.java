/*
 * Holds an Integer term key, a synonym string, an accession synonym string and a Term for the
 * synonym type, as a serializable value. Only the term key and the synonym string take part in
 * equals and hashCode, both compared null-safely. accSynonym and synonymType can therefore change
 * without altering how the object compares or hashes in a set or map.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

public class TermSynonym implements Serializable {

    // Fields    
    private Integer term;
    private String termSynonym;
    private String accSynonym;
    /**
     * This field holds a Term object, whereas term holds only an Integer.
     */
    private Term synonymType;

    // Constructors
    public TermSynonym() {
    }

    /**
     * Leaves accSynonym and synonymType null. That is enough for equality, which reads only the
     * two fields set here.
     */
    public TermSynonym(Integer term, String termSynonym) {
        this.term = term;
        this.termSynonym = termSynonym;
    }

    public TermSynonym(Integer term, String termSynonym, String accSynonym, Term synonymType) {
        this.term = term;
        this.termSynonym = termSynonym;
        this.accSynonym = accSynonym;
        this.synonymType = synonymType;
    }

    // Property accessors    
    public Integer getTerm() {
        return this.term;
    }

    public void setTerm(Integer term) {
        this.term = term;
    }

    public String getTermSynonym() {
        return this.termSynonym;
    }

    public void setTermSynonym(String termSynonym) {
        this.termSynonym = termSynonym;
    }

    public String getAccSynonym() {
        return this.accSynonym;
    }

    public void setAccSynonym(String accSynonym) {
        this.accSynonym = accSynonym;
    }

    public Term getSynonymType() {
        return this.synonymType;
    }

    public void setSynonymType(Term synonymType) {
        this.synonymType = synonymType;
    }

    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof TermSynonym)) {
            return false;
        }
        TermSynonym castOther = (TermSynonym) other;

        // Synonym strings compare by content through String.equals, so values differing only in
        // letter case are unequal.
        return ((this.getTerm() == castOther.getTerm()) || (this.getTerm() != null && castOther.getTerm() != null && this.getTerm().equals(castOther.getTerm())))
                && ((this.getTermSynonym() == castOther.getTermSynonym()) || (this.getTermSynonym() != null && castOther.getTermSynonym() != null && this.getTermSynonym().equals(castOther.getTermSynonym())));
    }

    public int hashCode() {
        int result = 17;

        result = 37 * result + (getTerm() == null ? 0 : this.getTerm().hashCode());
        // With term 3 and a null synonym the hash is 37*(37*17+3)+0 = 37*632 = 23384.
        result = 37 * result + (getTermSynonym() == null ? 0 : this.getTermSynonym().hashCode());
        return result;
    }
}
