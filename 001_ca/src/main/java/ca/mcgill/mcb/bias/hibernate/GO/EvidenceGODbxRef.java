/*
 * Pairs a GOEvidence with a cross-reference of type GODbxRef on the evidence_dbxref table.
 * Equality and hashing are written out by hand rather than through the commons-lang builders, and
 * there is no toString override.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

/**
 * @hibernate.class table="evidence_dbxref" lazy="false"
 */


public class EvidenceGODbxRef implements Serializable{
    
    private GOEvidence evidence_id;
    private GODbxRef dbxref_id;
    
    public EvidenceGODbxRef() {}

    public EvidenceGODbxRef(GOEvidence evidence, GODbxRef dbxref) {
        this.evidence_id = evidence;
        this.dbxref_id = dbxref;
    }
    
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
     * @hibernate.many-to-one column="dbxref_id" cascade="none" class="ca.mcgill.mcb.bias.hibernate.GO.GODbxRef" not-null="true" 
     */
    public GODbxRef getDbxref_id() {
        return dbxref_id;
    }

    public void setDbxref_id( GODbxRef dbxr ) {
        this.dbxref_id = dbxr;
    }
    
    public boolean equals(Object other) {
        if ( (this == other ) ) return true;
		if ( (other == null ) ) return false;
		if ( !(other instanceof EvidenceGODbxRef) ) return false;
		EvidenceGODbxRef castOther = ( EvidenceGODbxRef ) other; 
		// Each part matches when both references are identical (two nulls included) or both are
		// non-null and equal; one null and one non-null makes the result false. GODbxRef defines
		// no equals of its own, so that part compares by identity.
		return (  ( this.getEvidence_id()==castOther.getEvidence_id() ) || ( this.getEvidence_id()!=null && castOther.getEvidence_id()!=null && this.getEvidence_id().equals(castOther.getEvidence_id() ) ) )&& ( ( this.getDbxref_id()==castOther.getDbxref_id() ) || ( this.getDbxref_id()!=null && castOther.getDbxref_id()!=null && this.getDbxref_id().equals(castOther.getDbxref_id() ) ) );
    }
    
    /**
     * Seed 17, multiplier 37, a null part counting as 0: with both parts null the result is
     * 37*(37*17) = 23273. Overflow of the int product wraps silently.
     */
    public int hashCode() {
        int result = 17;
        result = 37*result + ( getEvidence_id()==null ? 0 : this.getEvidence_id().hashCode() );
        result = 37*result + ( getDbxref_id()==null ? 0 : this.getDbxref_id().hashCode() );        
        return result;
    }
}
