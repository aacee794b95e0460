/*
 * Holds one key and value entry attached to a GeneProduct. The product and key form its identity:
 * equals and hashCode read only those two, while properyVal is carried along but ignored, so
 * giving an entry a different value does not change which entry it matches in a set.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

public class GeneProductProperty implements Serializable {

     private GeneProduct gene_product;
     private String propertyKey;
     private String properyVal;

    public GeneProductProperty() {}
	/**
	 * Leaves properyVal null.
	 */
	public GeneProductProperty(GeneProduct gene_product, String propertyKey) {
       this.gene_product = gene_product;
       this.propertyKey = propertyKey;
    }
    public GeneProductProperty(GeneProduct gene_product, String propertyKey, String properyVal) {
       this.gene_product = gene_product;
       this.propertyKey = propertyKey;
       this.properyVal = properyVal;
    }
   
    public GeneProduct getGene_product() {
        return this.gene_product;
    }
    
    public void setGene_product(GeneProduct gene_product) {
        this.gene_product = gene_product;
    }
    public String getPropertyKey() {
        return this.propertyKey;
    }
    
    public void setPropertyKey(String propertyKey) {
        this.propertyKey = propertyKey;
    }
    public String getProperyVal() {
        return this.properyVal;
    }
    
    public void setProperyVal(String properyVal) {
        this.properyVal = properyVal;
    }
   
    /**
     * Null-safe per field: equal when product and key are each the same reference or non-null and
     * equal; for example two entries with the same product and key but values "a" and "b" are
     * equal.
     */
    public boolean equals(Object other) {
         if ( (this == other ) ) return true;
		 if ( (other == null ) ) return false;
		 if ( !(other instanceof GeneProductProperty) ) return false;
		 GeneProductProperty castOther = ( GeneProductProperty ) other; 
         
		 return ( (this.getGene_product()==castOther.getGene_product() ) || ( this.getGene_product()!=null && castOther.getGene_product()!=null && this.getGene_product().equals(castOther.getGene_product() ) ) )
 && ( (this.getPropertyKey()==castOther.getPropertyKey() ) || ( this.getPropertyKey()!=null && castOther.getPropertyKey()!=null && this.getPropertyKey().equals(castOther.getPropertyKey() ) ) );
   }
   
   /**
    * Mirrors equals over product then key, starting at 17 and multiplying by 37 before each part,
    * with a null part adding 0; int overflow wraps.
    */
   public int hashCode() {
         int result = 17;
         
         result = 37*result + ( getGene_product()==null ? 0 : this.getGene_product().hashCode() );
         result = 37*result + ( getPropertyKey()==null ? 0 : this.getPropertyKey().hashCode() );
         return result;
   }   


}
