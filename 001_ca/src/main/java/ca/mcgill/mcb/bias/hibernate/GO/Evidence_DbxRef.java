/*
 * Links one GOEvidence to one DbxRef for the evidence_dbxref table, using the pair of referenced
 * objects as its whole identity. It has the same fields, mapping and builder-based equals,
 * hashCode and toString as EvidenceDbxRef, so both classes behave alike when compared or hashed.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * @hibernate.class table="evidence_dbxref" lazy="false"
 */


public class Evidence_DbxRef implements Serializable{
    
    /**
     * These fields store the mapped objects, not raw keys, and the mapping declares both not-null.
     */
    private GOEvidence evidence_id;
    private DbxRef dbxref_id;


    public Evidence_DbxRef(GOEvidence evidence, DbxRef dbxref) {
        this.evidence_id = evidence;
        this.dbxref_id = dbxref;
    }

    public Evidence_DbxRef() {}

    /**
     * @hibernate.many-to-one column="evidence_id" cascade="none" class="ca.mcgill.mcb.bias.hibernate.GO.GOEvidence" not-null="true" 
     */
    public GOEvidence getEvidence_id() {
        return evidence_id;
    }

    public void setEvidence_id( GOEvidence evidence ) {
        this.evidence_id = evidence;
    }
    
    /**
     * @hibernate.many-to-one column="dbxref_id" cascade="none" class="ca.mcgill.mcb.bias.hibernate.GO.DbxRef" not-null="true" 
     */
    public DbxRef getDbxref_id() {
        return dbxref_id;
    }

    public void setDbxref_id( DbxRef dbxr ) {
        this.dbxref_id = dbxr;
    }
    
    public String toString() {
        return new ToStringBuilder(this)
            .append("evidence_id", getEvidence_id() )
            .append("dbxref_id", getDbxref_id() )
            .toString();
    }
    /**
     * True only when the other object is an Evidence_DbxRef whose evidence and cross-reference
     * each equal this one's, nulls comparing equal to nulls; null input is rejected by instanceof.
     */
    public boolean equals(Object other) {
        if ( (this == other ) ) return true;
        if ( !(other instanceof Evidence_DbxRef) ) return false;
        Evidence_DbxRef castOther = (Evidence_DbxRef) other;
        return new EqualsBuilder()
            .append(this.getEvidence_id(), castOther.getEvidence_id())
            .append(this.getDbxref_id(), castOther.getDbxref_id() )
            .isEquals();
    }
    
    /**
     * Combines the evidence and cross-reference hashes in the same order equals compares them, so
     * the two stay consistent as long as the parts' own methods do; mutating a part while the link
     * is in a hash set strands it under its old hash.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getEvidence_id() )
            .append(getDbxref_id() )
            .toHashCode();
    }   
}
