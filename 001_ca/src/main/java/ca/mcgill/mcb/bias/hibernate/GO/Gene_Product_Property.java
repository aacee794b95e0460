/*
 * Attaches a key string and a value string to a Gene_Product, with equality taken from the key and
 * the owning Gene_Product. propery_val takes no part in equals, hashCode or toString, so two
 * properties with the same key on the same product are equal whatever their values. A hash-based
 * set therefore keeps just the first one added. The commons-lang builders make every comparison
 * tolerate null fields.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Gene_Product_Property 
  implements java.io.Serializable {


	private String property_key;
     private String propery_val;
     private Gene_Product gene_product_id;

    public Gene_Product_Property(String property_key, String propery_val, Gene_Product gene_product_id) {
       this.property_key = property_key;
       this.propery_val = propery_val;
       this.gene_product_id = gene_product_id;
    }
   
    public Gene_Product_Property() {
    }

	
    /**
     * Leaves propery_val null; such an object still works for equality lookups, since the value is
     * not compared.
     */
    public Gene_Product_Property(String property_key, Gene_Product gene_product_id) {
        this.property_key = property_key;
        this.gene_product_id = gene_product_id;
    }
   
    public String getProperty_key() {
        return this.property_key;
    }
    
    public void setProperty_key(String property_key) {
        this.property_key = property_key;
    }
    public String getPropery_val() {
        return this.propery_val;
    }
    
    public void setPropery_val(String propery_val) {
        this.propery_val = propery_val;
    }
    public Gene_Product getGene_product_id() {
        return this.gene_product_id;
    }
    
    public void setGene_product_id(Gene_Product gene_product_id) {
        this.gene_product_id = gene_product_id;
    }




    public String toString() {
        return new ToStringBuilder(this)
            .append("property_key", getProperty_key())
            .append("gene_product_id", getGene_product_id())
            .toString();
    }

    /**
     * Compares property_key, then gene_product_id; EqualsBuilder stops once a pair differs, and
     * null fields on both sides count as equal.
     */
    public boolean equals(Object other) {
        if ( (this == other) )  { return true; }
        if ( !(other instanceof Gene_Product_Property) ) { return false; }
        Gene_Product_Property castOther = (Gene_Product_Property) other;
        return new EqualsBuilder()
            .append(this.getProperty_key(), castOther.getProperty_key())
            .append(this.getGene_product_id(), castOther.getGene_product_id())
            .isEquals();
    }
    
    /**
     * Uses the same fields and order as equals, so equal objects hash alike. With the default
     * seeds, a null key and a null product give 17*37*37 = 23273.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getProperty_key())
            .append(getGene_product_id())
            .toHashCode();
    }

}
