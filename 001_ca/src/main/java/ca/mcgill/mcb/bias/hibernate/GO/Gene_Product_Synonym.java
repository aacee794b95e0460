/*
 * Pairs a synonym string with the Gene_Product it names. Both fields drive equals, hashCode and
 * toString through the commons-lang builders. A product can carry many distinct synonyms, but the
 * same string twice on one product gives equal objects.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Gene_Product_Synonym 
  implements java.io.Serializable {


	private String product_synonym;
     private Gene_Product gene_product_id;

    public Gene_Product_Synonym(String product_synonym, Gene_Product gene_product_id) {
       this.product_synonym = product_synonym;
       this.gene_product_id = gene_product_id;
    }
   
    public Gene_Product_Synonym() {
    }

	

    public String getProduct_synonym() {
        return this.product_synonym;
    }
    
    public void setProduct_synonym(String product_synonym) {
        this.product_synonym = product_synonym;
    }
    public Gene_Product getGene_product_id() {
        return this.gene_product_id;
    }
    
    public void setGene_product_id(Gene_Product gene_product_id) {
        this.gene_product_id = gene_product_id;
    }




    public String toString() {
        return new ToStringBuilder(this)
            .append("product_synonym", getProduct_synonym())
            .append("gene_product_id", getGene_product_id())
            .toString();
    }

    /**
     * A null or foreign-type argument fails the instanceof check; two null synonyms on the same
     * product are equal.
     */
    public boolean equals(Object other) {
        if ( (this == other) )  { return true; }
        if ( !(other instanceof Gene_Product_Synonym) ) { return false; }
        Gene_Product_Synonym castOther = (Gene_Product_Synonym) other;
        return new EqualsBuilder()
            .append(this.getProduct_synonym(), castOther.getProduct_synonym())
            .append(this.getGene_product_id(), castOther.getGene_product_id())
            .isEquals();
    }
    
    /**
     * Uses the same two fields in the same order as equals, so equal synonyms land in the same
     * hash bucket. Editing either field after insertion into a hash-based collection strands the
     * entry.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getProduct_synonym())
            .append(getGene_product_id())
            .toHashCode();
    }

}
