/*
 * Pairs one Gene with one TempProtein and defines value equality over that pair, so two link
 * objects built from the same gene and protein compare equal and hash alike. equals and hashCode
 * read the same two fields, which keeps them consistent. Both fields are mutable, so changing one
 * after the object is stored in a hash-based collection leaves it filed under its old hash.
 */
package ca.mcgill.mcb.bias.hibernate.hera;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;

import java.io.Serializable;

public class Gene2Hera implements Serializable 
{
	// Fields    
	
	private Gene gene;
	private TempProtein heraProtein;
	
	// Constructors

	/** default constructor */
	public Gene2Hera() {
	}

	/** full constructor */
	public Gene2Hera(Gene gene, TempProtein heraProtein) {
		this.gene = gene;
		this.heraProtein = heraProtein;
	}

	public Gene getGene() {
		return this.gene;
	}

	public void setGene(Gene gene) {
		this.gene = gene;
	}
	
	public TempProtein getHeraProtein() {
		return this.heraProtein;
	}

	public void setHeraProtein(TempProtein heraProtein) {
		this.heraProtein = heraProtein;
	}
	
    public boolean equals(Object other) {
        if ( (this == other ) ) return true;
		 if ( (other == null ) ) return false;
		 if ( !(other instanceof Gene2Hera) ) return false;
		 Gene2Hera castOther = (Gene2Hera) other; 
		 
		 // Each side is compared null-safely: two null fields match, while one null field does
		 // not. TempProtein does not override equals, so heraProtein matches only when both sides
		 // refer to the same instance.
		 return ( (this.getGene()==castOther.getGene()) || ( this.getGene()!=null && castOther.getGene()!=null && this.getGene().equals(castOther.getGene()) ) )
 && ( (this.getHeraProtein()==castOther.getHeraProtein()) || ( this.getHeraProtein()!=null && castOther.getHeraProtein()!=null && this.getHeraProtein().equals(castOther.getHeraProtein()) ) );
   }
   
   public int hashCode() {
         // Standard 17/37 mix of both fields; with both fields null the result is 37 * (37 * 17) =
         // 23273.
         int result = 17;
         
         result = 37 * result + ( getGene() == null ? 0 : this.getGene().hashCode() );
         result = 37 * result + ( getHeraProtein() == null ? 0 : this.getHeraProtein().hashCode() );
         return result;
   }
}
