/*
 * Pairs a Term with a GOSpecies and carries two extra strings, with value equality built from the
 * Apache Commons Lang builders. Identity rests on term_id and product_count: equals, hashCode and
 * toString read those two through their getters. code and speciesdbname are stored but never
 * compared, hashed or printed. Two objects that differ only in code or speciesdbname are therefore
 * equal and hash alike.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Gene_Product_Count 
  implements java.io.Serializable {


     private String code;
     private String speciesdbname;
     private Term term_id;
     private GOSpecies product_count;

    /**
     * Sets all four fields; the two-argument constructor below fills just the pair that equality
     * uses and leaves code and speciesdbname null.
     */
    public Gene_Product_Count(String code, String speciesdbname, Term term_id, GOSpecies product_count) {
       this.code = code;
       this.speciesdbname = speciesdbname;
       this.term_id = term_id;
       this.product_count = product_count;
    }
   
    public Gene_Product_Count() {
    }

	
    public Gene_Product_Count(Term term_id, GOSpecies product_count) {
        this.term_id = term_id;
        this.product_count = product_count;
    }

    public String getCode() {
        return this.code;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    public String getSpeciesdbname() {
        return this.speciesdbname;
    }
    
    public void setSpeciesdbname(String speciesdbname) {
        this.speciesdbname = speciesdbname;
    }
    public Term getTerm_id() {
        return this.term_id;
    }
    
    public void setTerm_id(Term term_id) {
        this.term_id = term_id;
    }
    public GOSpecies getProduct_count() {
        return this.product_count;
    }
    
    public void setProduct_count(GOSpecies product_count) {
        this.product_count = product_count;
    }




    public String toString() {
        return new ToStringBuilder(this)
            .append("term_id", getTerm_id())
            .append("product_count", getProduct_count())
            .toString();
    }

    /**
     * A null argument fails the instanceof test and returns false. EqualsBuilder counts two null
     * fields as equal and a null against a non-null as unequal; otherwise it calls equals on the
     * Term and on the GOSpecies.
     */
    public boolean equals(Object other) {
        if ( (this == other) )  { return true; }
        if ( !(other instanceof Gene_Product_Count) ) { return false; }
        Gene_Product_Count castOther = (Gene_Product_Count) other;
        return new EqualsBuilder()
            .append(this.getTerm_id(), castOther.getTerm_id())
            .append(this.getProduct_count(), castOther.getProduct_count())
            .isEquals();
    }
    
    /**
     * Hashes the same two fields in the same order as equals, so equal objects hash alike.
     * Changing either of them while the object sits in a hash-based set or map changes its hash,
     * and the entry can no longer be found.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getTerm_id())
            .append(getProduct_count())
            .toHashCode();
    }

}
