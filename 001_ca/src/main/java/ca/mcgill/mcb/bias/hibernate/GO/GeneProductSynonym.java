/*
 * Records one synonym string for a GeneProduct. The product and the synonym together form its
 * identity in equals and hashCode, so one product can hold many distinct synonyms in a set, while
 * a repeated pair collapses to a single entry.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

public class GeneProductSynonym implements Serializable {

    /**
     * Holds the GeneProduct object itself despite the _id name.
     */
    private GeneProduct gene_product_id;
    private String productSynonym;
    
    public GeneProductSynonym() {}
    
    public GeneProductSynonym(GeneProduct genProdId, String productSynonym) {
        this.gene_product_id = genProdId;
        this.productSynonym = productSynonym;
    }

    public GeneProduct getGene_product_id() {
        return this.gene_product_id;
    }
    
    public void setGene_product_id(GeneProduct geneProductId) {
        this.gene_product_id = geneProductId;
    }
    public String getProductSynonym() {
        return this.productSynonym;
    }
    
    public void setProductSynonym(String productSynonym) {
        this.productSynonym = productSynonym;
    }
   
    public boolean equals(Object other) {
         if ( (this == other ) ) return true;
		 if ( (other == null ) ) return false;
		 if ( !(other instanceof GeneProductSynonym) ) return false;
		 GeneProductSynonym castOther = ( GeneProductSynonym ) other; 
         
		 // Each part matches by identical reference or by non-null equality; synonyms compare by
		 // string content and case, so "abc" matches a separately built "abc" but not "ABC".
		 return ( (this.getGene_product_id()==castOther.getGene_product_id() ) || ( this.getGene_product_id()!=null && castOther.getGene_product_id()!=null && this.getGene_product_id().equals(castOther.getGene_product_id() ) ) )
 && ( (this.getProductSynonym()==castOther.getProductSynonym() ) || ( this.getProductSynonym()!=null && castOther.getProductSynonym()!=null && this.getProductSynonym().equals(castOther.getProductSynonym() ) ) );
   }
   
   /**
    * Same 17 and 37 scheme over the fields equals uses, a null part adding 0; with both null the
    * result is 23273.
    */
   public int hashCode() {
         int result = 17;
         
         result = 37*result + ( getGene_product_id()==null ? 0 : this.getGene_product_id().hashCode() );
         result = 37*result + ( getProductSynonym()==null ? 0 : this.getProductSynonym().hashCode() );
         return result;
   }  
  
    
 
}
