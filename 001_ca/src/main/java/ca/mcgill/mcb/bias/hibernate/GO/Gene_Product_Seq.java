/*
 * Links a Gene_Product to a sequence identified by an int seq_id, with an int is_primary_seq
 * value. All three fields take part in equals, hashCode and toString. The same seq_id and product
 * with a different is_primary_seq therefore count as distinct objects. The int fields stay 0 when
 * the no-argument constructor is used.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Gene_Product_Seq 
  implements java.io.Serializable {


    private int seq_id;
     private int is_primary_seq;
     private Gene_Product gene_product_id;

    public Gene_Product_Seq(int seq_id, int is_primary_seq, Gene_Product gene_product_id) {
       this.seq_id = seq_id;
       this.is_primary_seq = is_primary_seq;
       this.gene_product_id = gene_product_id;
    }
   
    public Gene_Product_Seq() {
    }

	

    public int getSeq_id() {
        return this.seq_id;
    }
    
    public void setSeq_id(int seq_id) {
        this.seq_id = seq_id;
    }
    public int getIs_primary_seq() {
        return this.is_primary_seq;
    }
    
    public void setIs_primary_seq(int is_primary_seq) {
        this.is_primary_seq = is_primary_seq;
    }
    public Gene_Product getGene_product_id() {
        return this.gene_product_id;
    }
    
    public void setGene_product_id(Gene_Product gene_product_id) {
        this.gene_product_id = gene_product_id;
    }




    public String toString() {
        return new ToStringBuilder(this)
            .append("seq_id", getSeq_id())
            .append("is_primary_seq", getIs_primary_seq())
            .append("gene_product_id", getGene_product_id())
            .toString();
    }

    /**
     * The ints are compared by value and the Gene_Product by its equals, with null on both sides
     * counting as equal; all three fields must match.
     */
    public boolean equals(Object other) {
        if ( (this == other) )  { return true; }
        if ( !(other instanceof Gene_Product_Seq) ) { return false; }
        Gene_Product_Seq castOther = (Gene_Product_Seq) other;
        return new EqualsBuilder()
            .append(this.getSeq_id(), castOther.getSeq_id())
            .append(this.getIs_primary_seq(), castOther.getIs_primary_seq())
            .append(this.getGene_product_id(), castOther.getGene_product_id())
            .isEquals();
    }
    
    /**
     * Mixes the fields with HashCodeBuilder's default seeds 17 and 37. For seq_id 3,
     * is_primary_seq 1 and a null product: (17*37+3)*37+1 = 23385, then 23385*37 = 865245.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getSeq_id())
            .append(getIs_primary_seq())
            .append(getGene_product_id())
            .toHashCode();
    }

}
