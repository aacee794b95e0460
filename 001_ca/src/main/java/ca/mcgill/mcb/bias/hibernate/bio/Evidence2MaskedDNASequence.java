/*
 * Links one Evidence to one MaskedDNASequence and has no identifier of its own, so its identity is
 * the pair of references. equals and hashCode both read the two properties through their getters
 * and agree with each other.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;

public class Evidence2MaskedDNASequence implements Serializable {

    // Fields    
	private Evidence evidence;
    private MaskedDNASequence maskedDNASequence;


    // Constructors

    /** default constructor */
    public Evidence2MaskedDNASequence() {
    }

	/** full constructor */
    public Evidence2MaskedDNASequence(Evidence evidence, MaskedDNASequence maskedDNASequence) {
        this.evidence = evidence;
        this.maskedDNASequence = maskedDNASequence;
    }
    
   
    // Property accessors

    public Evidence getEvidence() {
        return this.evidence;
    }
    
    public void setEvidence(Evidence evidence) {
        this.evidence = evidence;
    }

    public MaskedDNASequence getMaskedDNASequence() {
        return this.maskedDNASequence;
    }
    
    public void setMaskedDNASequence(MaskedDNASequence maskedDNASequence) {
        this.maskedDNASequence = maskedDNASequence;
    }
   



    /**
     * Two links are equal when, for each property, both sides are the same reference or both are
     * non-null and equal by that class's equals. A null on only one side makes them unequal.
     */
    public boolean equals(Object other) {
        if ( (this == other ) ) return true;
		 if ( (other == null ) ) return false;
		 if ( !(other instanceof Evidence2MaskedDNASequence) ) return false;
		 Evidence2MaskedDNASequence castOther = ( Evidence2MaskedDNASequence ) other; 
        
		 return ( (this.getEvidence()==castOther.getEvidence()) || ( this.getEvidence()!=null && castOther.getEvidence()!=null && this.getEvidence().equals(castOther.getEvidence()) ) )
 && ( (this.getMaskedDNASequence()==castOther.getMaskedDNASequence()) || ( this.getMaskedDNASequence()!=null && castOther.getMaskedDNASequence()!=null && this.getMaskedDNASequence().equals(castOther.getMaskedDNASequence()) ) );
   }
    
   public int hashCode() {
        // Combines the two hashes with the 17/37 scheme, using 0 for null. With both properties
        // null the result is 37 * (37 * 17) = 23273.
        int result = 17;
        
        result = 37 * result + ( getEvidence() == null ? 0 : this.getEvidence().hashCode() );
        result = 37 * result + ( getMaskedDNASequence() == null ? 0 : this.getMaskedDNASequence().hashCode() );
        return result;
   }   








}
