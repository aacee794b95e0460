/*
 * Holds an int term id, a synonym string, an int acc_synonym and a Term for the synonym type, as a
 * serializable value. equals, hashCode and toString are built with the Apache Commons Lang
 * builders and use only term_id and term_synonym. The other two fields can therefore differ
 * between equal objects and never appear in the text form.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Term_Synonym implements Serializable {

    // Fields    
    private int term_id;
    private String term_synonym;
    /**
     * An int here, unlike the String accSynonym in TermSynonym, so it defaults to 0 when not set.
     */
    private int acc_synonym;
    private Term synonym_type_id;

    // Constructors
    public Term_Synonym(int term_id, String term_synonym, int acc_synonym, Term synonym_type_id) {
        this.term_id = term_id;
        this.term_synonym = term_synonym;
        this.acc_synonym = acc_synonym;
        this.synonym_type_id = synonym_type_id;
    }

    public Term_Synonym() {
    }

    /**
     * Leaves acc_synonym at 0 and synonym_type_id null. That is enough for equals and hashCode,
     * since neither reads them.
     */
    public Term_Synonym(int term_id, String term_synonym) {
        this.term_id = term_id;
        this.term_synonym = term_synonym;
    }

    // Property accessors    
    public int getTerm_id() {
        return this.term_id;
    }

    public void setTerm_id(int term_id) {
        this.term_id = term_id;
    }

    public String getTerm_synonym() {
        return this.term_synonym;
    }

    public void setTerm_synonym(String term_synonym) {
        this.term_synonym = term_synonym;
    }

    public int getAcc_synonym() {
        return this.acc_synonym;
    }

    public void setAcc_synonym(int acc_synonym) {
        this.acc_synonym = acc_synonym;
    }

    public Term getSynonym_type_id() {
        return this.synonym_type_id;
    }

    public void setSynonym_type_id(Term synonym_type_id) {
        this.synonym_type_id = synonym_type_id;
    }

    public String toString() {
        return new ToStringBuilder(this).append("term_id", getTerm_id())
                .append("term_synonym", getTerm_synonym())
                .toString();
    }

    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((!(other instanceof Term_Synonym))) {
            return false;
        }
        Term_Synonym castOther = (Term_Synonym) other;
        // term_id compares as plain ints, while term_synonym compares null-safely by content.
        return new EqualsBuilder().append(getTerm_id(), castOther.getTerm_id())
                .append(getTerm_synonym(), castOther.getTerm_synonym())
                .isEquals();
    }

    public int hashCode() {
        // With term_id 3 and a null synonym the hash is 37*(17*37+3) = 23384. TermSynonym gives
        // the same value for these inputs, since both start at 17 and multiply by 37.
        return new HashCodeBuilder().append(getTerm_id())
                .append(getTerm_synonym())
                .toHashCode();
    }
}
