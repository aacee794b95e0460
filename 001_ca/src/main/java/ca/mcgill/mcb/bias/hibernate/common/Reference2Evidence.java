/*
 * Pairs one Reference with one Evidence as a value object. Its equals, hashCode and toString all
 * read both fields through the getters, using Apache Commons Lang builders. Two links are equal
 * when their references are equal and their evidences are equal, with null matching null.
 */
package ca.mcgill.mcb.bias.hibernate.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/** 
 * Link table between reference and evidence
 *
 */
 public class Reference2Evidence implements Serializable {

     /** identifier field */
    private Reference reference;
    /**
     * Evidence defines no equals of its own, so two links match on this field only when they hold
     * the very same Evidence instance. For the same reason, toString prints Object's default text
     * for it.
     */
    private Evidence evidence;
    
    public Reference2Evidence(Reference reference, Evidence evidence) { 
        this.reference = reference;
        this.evidence = evidence;
    }

    public Reference2Evidence(){
        
    }
    
    
    public Reference getReference() {
        return reference;
    }

    public void setReference(Reference reference) {
        this.reference = reference;
    }

    public Evidence getEvidence() {
        return evidence;
    }

    public void setEvidence(Evidence evidence) {
        this.evidence = evidence;
    }

    public String toString() {
         return new ToStringBuilder(this)
             .append("reference", getReference())
             .append("evidence", getEvidence())
             .toString();
    }
 
    public boolean equals(Object other) {
         if ( this == other ) return true;
         // The instanceof test also returns false when other is null.
         if ( !(other instanceof Reference2Evidence) ) return false;
         Reference2Evidence castOther = (Reference2Evidence) other;
         return new EqualsBuilder()
             .append(this.getReference(), castOther.getReference())
             .append(this.getEvidence(), castOther.getEvidence())
             .isEquals();
    }
 
    /**
     * Hashes the same two fields that equals compares, so equal links get equal hashes. The hash
     * changes if either field is set after the link is placed in a HashSet.
     */
    public int hashCode() {
         return new HashCodeBuilder()
             .append(getReference())
             .append(getEvidence())
             .toHashCode();
    }   

 }
