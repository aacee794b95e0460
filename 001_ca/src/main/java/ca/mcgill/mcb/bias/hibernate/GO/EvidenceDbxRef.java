/*
 * Links one GOEvidence to one DbxRef as a row of the evidence_dbxref table, with no id of its own,
 * so the pair itself is the object's identity. Both equals and hashCode are built from that same
 * pair through the commons-lang builders, which keeps them in step when instances are held in
 * hash-based sets, and toString prints both parts.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * @hibernate.class table="evidence_dbxref" lazy="false"
 */


public class EvidenceDbxRef implements Serializable{
    
    /**
     * Both fields hold the related objects themselves, not numeric keys, despite the _id names;
     * the mapping tags mark each as not-null.
     */
    private GOEvidence evidence_id;
    private DbxRef dbxref_id;

   
    public EvidenceDbxRef(GOEvidence evidence, DbxRef dbxref) {
        this.evidence_id = evidence;
        this.dbxref_id = dbxref;
    }

    public EvidenceDbxRef() {}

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
     * Two links are equal when both parts are equal under their own equals, with two nulls
     * counting as equal; a null argument fails the instanceof test and gives false.
     */
    public boolean equals(Object other) {
        if ( (this == other ) ) return true;
        if ( !(other instanceof EvidenceDbxRef) ) return false;
        EvidenceDbxRef castOther = (EvidenceDbxRef) other;
        return new EqualsBuilder()
            .append(this.getEvidence_id(), castOther.getEvidence_id())
            .append(this.getDbxref_id(), castOther.getDbxref_id() )
            .isEquals();
    }
    
    /**
     * Uses the same two parts as equals with the builder's default seeds, so equal links get equal
     * hashes as long as each part's equals and hashCode agree; changing a part after adding the
     * link to a set changes its hash.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getEvidence_id() )
            .append(getDbxref_id() )
            .toHashCode();
    }   
    

}
