/*
 * Associates a GeneProduct with a sequence number and a primary-sequence flag. All three fields
 * take part in equals and hashCode, so changing the flag or the sequence changes the object's
 * identity.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

public class GeneProductSeq implements Serializable {

     private GeneProduct geneProduct;
    
     /**
      * Stored as an Integer, so it compares by numeric value.
      */
     private Integer seq;
     /**
      * Kept as an Integer rather than a boolean; null and 0 are different values when comparing.
      */
     private Integer isPrimarySeq;

    public GeneProductSeq() {}
	public GeneProductSeq(GeneProduct geneProduct, Integer seq, Integer isPrimarySeq) {
       this.geneProduct = geneProduct;
       this.seq = seq;
       this.isPrimarySeq = isPrimarySeq;
    }
   
  
    public GeneProduct getGeneProduct() {
        return this.geneProduct;
    }
    
    public void setGeneProduct(GeneProduct geneProduct) {
        this.geneProduct = geneProduct;
    }

    public Integer getSeq() {
        return this.seq;
    }
    
    public void setSeq(Integer seq) {
        this.seq = seq;
    }
    public Integer getIsPrimarySeq() {
        return this.isPrimarySeq;
    }
    
    public void setIsPrimarySeq(Integer primarySeq) {
        this.isPrimarySeq = primarySeq;
    }
   
    public boolean equals(Object other) {
         if ( (this == other ) ) return true;
		 if ( (other == null ) ) return false;
		 if ( !(other instanceof GeneProductSeq) ) return false;
		 GeneProductSeq castOther = ( GeneProductSeq ) other; 
         
		 // The == test only catches identical references and two nulls; separate Integer objects
		 // with the same value fall through to the equals branch and still match.
		 return ( (this.getGeneProduct()==castOther.getGeneProduct() ) || ( this.getGeneProduct()!=null && castOther.getGeneProduct()!=null && this.getGeneProduct().equals(castOther.getGeneProduct() ) ) )
 && ( (this.getSeq()==castOther.getSeq() ) || ( this.getSeq()!=null && castOther.getSeq()!=null && this.getSeq().equals(castOther.getSeq() ) ) )
 && ( (this.getIsPrimarySeq()==castOther.getIsPrimarySeq() ) || ( this.getIsPrimarySeq()!=null && castOther.getIsPrimarySeq()!=null && this.getIsPrimarySeq().equals(castOther.getIsPrimarySeq() ) ) );
   }
   
   /**
    * Three rounds of 37*result plus a part's hash, nulls adding 0; with all parts null the result
    * is 37*23273 = 861101.
    */
   public int hashCode() {
         int result = 17;
         
         result = 37*result + ( getGeneProduct()==null ? 0 : this.getGeneProduct().hashCode() );
         result = 37*result + ( getSeq()==null ? 0 : this.getSeq().hashCode() );
         result = 37*result + ( getIsPrimarySeq()==null ? 0 : this.getIsPrimarySeq().hashCode() );
         return result;
   }   


}
