/*
 * Links a Seq and a DbxRef through seq_id and dbxref_id, both used by equals, hashCode and
 * toString via the commons-lang builders. Despite their names, the fields hold the objects
 * themselves, not numeric keys.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Seq_DbxRef
  implements java.io.Serializable {


     private Seq seq_id;
     private DbxRef dbxref_id;

    public Seq_DbxRef(Seq seq_id, DbxRef dbxref_id) {
       this.seq_id = seq_id;
       this.dbxref_id = dbxref_id;
    }
   
    public Seq_DbxRef() {
    }

	

    public Seq getSeq_id() {
        return this.seq_id;
    }
    
    public void setSeq_id(Seq seq_id) {
        this.seq_id = seq_id;
    }
    public DbxRef getDbxref_id() {
        return this.dbxref_id;
    }
    
    public void setDbxref_id(DbxRef dbxref_id) {
        this.dbxref_id = dbxref_id;
    }




    /**
     * Printing nests the full toString of the Seq and of the DbxRef.
     */
    public String toString() {
        return new ToStringBuilder(this)
            .append("seq_id", getSeq_id())
            .append("dbxref_id", getDbxref_id())
            .toString();
    }

    /**
     * instanceof rejects null and other types; both fields then need to match, with null against
     * null counting as a match.
     */
    public boolean equals(Object other) {
        if ( (this == other) ) return true;
        if ( !(other instanceof Seq_DbxRef) ) return false;
        Seq_DbxRef castOther = ( Seq_DbxRef ) other; 
        
        return new EqualsBuilder()
            .append(this.getSeq_id(), castOther.getSeq_id())
            .append(this.getDbxref_id(), castOther.getDbxref_id())
            .isEquals();
    }
    
    /**
     * Uses the same fields and order as equals; for example, a null seq and a null dbxref hash to
     * 17*37*37 = 23273.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getSeq_id())
            .append(getDbxref_id())
            .toHashCode();
    }

}
