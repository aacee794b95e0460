/*
 * Pairs a Term with a GOSpecies entry, plus optional code and species database name strings. Only
 * the term and the species make up its identity in equals and hashCode, so the two string fields
 * never affect set membership.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

public class GeneProductCount implements Serializable {
    private Term term;
    private GOSpecies productCount;
    private String code;
    private String speciesdbname;
    
    public GeneProductCount() {}
    
    /**
     * Leaves code and speciesdbname null.
     */
    public GeneProductCount(Term term, GOSpecies productCount) {
		this.term = term;
		this.productCount = productCount;
    }
    
    public GeneProductCount(Term term, GOSpecies productCount, String code,
    		String speciesdbname) {
		this.term = term;
		this.productCount = productCount;
		this.code = code;
		this.speciesdbname = speciesdbname;
    }
    
    public Term getTerm() {
		return this.term;
    }

    public void setTerm(Term term) {
		this.term = term;
    }

    public GOSpecies getProductCount() {
		return this.productCount;
    }

    public void setProductCount(GOSpecies prodNumber) {
		this.productCount = prodNumber;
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

    /**
     * Matches when term and species each match, either as the same reference (both null included)
     * or as non-null objects equal by their own equals; differing code or speciesdbname still
     * yields true.
     */
    public boolean equals(Object other) {
		if ( (this == other ) ) return true;
		if ( (other == null ) ) return false;
		if ( !(other instanceof GeneProductCount) ) return false;
		GeneProductCount castOther = ( GeneProductCount ) other; 
		
		return ( (this.getTerm()==castOther.getTerm() ) || ( this.getTerm()!=null && castOther.getTerm()!=null && this.getTerm().equals(castOther.getTerm() ) ) )
		 && ( (this.getProductCount()==castOther.getProductCount() ) || ( this.getProductCount()!=null && castOther.getProductCount()!=null && this.getProductCount().equals(castOther.getProductCount() ) ) );
	}
	/**
	 * Starts at 17 and multiplies by 37 before adding each part, a null part adding 0, over the
	 * same two fields equals uses; with both null the result is 23273.
	 */
	public int hashCode() {
			int result = 17;
			result = 37*result + ( getTerm()==null ? 0 : this.getTerm().hashCode() );
			result = 37*result + ( getProductCount()==null ? 0 : this.getProductCount().hashCode() );
			return result;
	}
    
   
}
