/*
 * Pairs one Gene with one GeneXRef and has no identifier of its own, so equals and hashCode take
 * the two references together as the object's identity. Both fields can be changed through
 * setters, so changing either while the object sits in a hashed collection changes its hash and
 * can leave it unfindable.
 */
package ca.mcgill.mcb.bias.hibernate.ebi;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;

import java.io.Serializable;

public class Gene2EbiGene implements Serializable {

    // Constructors
    
    /** default constructor */
    public Gene2EbiGene() {
    }

    /** full constructor */
    public Gene2EbiGene(Gene gene, GeneXRef ebiGene) {
        this.gene = gene;
        this.ebiGene = ebiGene;
    }


    // Fields    

     private Gene gene;
     private GeneXRef ebiGene;


    public Gene getGene() {
        return gene;
    }

    public void setGene(Gene gene) {
        this.gene = gene;
    }
    
    public GeneXRef getEbiGene() {
        return this.ebiGene;
    }
    
    public void setEbiGene(GeneXRef ebiGene) {
        this.ebiGene = ebiGene;
    }

  public boolean equals(Object other) {
        if ( (this == other ) ) return true;
		 if ( (other == null ) ) return false;
		 if ( !(other instanceof Gene2EbiGene) ) return false;
		 Gene2EbiGene castOther = ( Gene2EbiGene ) other; 
         
		 // A side matches when both references are the same, including both null, or both are
		 // non-null and equals agrees; GeneXRef does not override equals, so ebiGene matches only
		 // on the same instance.
		 return ( (this.getGene()==castOther.getGene()) || ( this.getGene()!=null && castOther.getGene()!=null && this.getGene().equals(castOther.getGene()) ) )
 && ( (this.getEbiGene()==castOther.getEbiGene()) || ( this.getEbiGene()!=null && castOther.getEbiGene()!=null && this.getEbiGene().equals(castOther.getEbiGene()) ) );
   }
   
  /**
   * With both fields null this gives 37*(37*17+0)+0 = 23273; it mixes the same two fields that
   * equals compares, so equal pairs hash alike.
   */
  public int hashCode() {
        int result = 17;
        
		 result = 37 * result + ( getGene() == null ? 0 : this.getGene().hashCode() );
         result = 37 * result + ( getEbiGene() == null ? 0 : this.getEbiGene().hashCode() );
		 return result;
   }
}
