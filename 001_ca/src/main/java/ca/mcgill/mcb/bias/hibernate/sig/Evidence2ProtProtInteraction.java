/*
 * Links one Evidence to one ProtProtInteraction as a mutable two-field value whose equality and
 * hash depend on both references together. The no-arg constructor leaves both null. equals and
 * hashCode go through the getters and treat null fields consistently, so two empty links are equal
 * and hash to the same number.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;

public class Evidence2ProtProtInteraction  implements Serializable {


     private Evidence evidence;
     private ProtProtInteraction protProtInteraction;

    public Evidence2ProtProtInteraction() {
    }

    public Evidence2ProtProtInteraction(Evidence evidence, ProtProtInteraction protProtInteraction) {
       this.evidence = evidence;
       this.protProtInteraction = protProtInteraction;
    }
    // Getters
    public Evidence getEvidence() {
        return this.evidence;
    }

    public ProtProtInteraction getProtProtInteraction() {
        return this.protProtInteraction;
    }

    // Setters
    public void setEvidence(Evidence evidence) {
        this.evidence = evidence;
    }

    public void setProtProtInteraction(ProtProtInteraction protProtInteraction) {
        this.protProtInteraction = protProtInteraction;
    }

    @Override
    public boolean equals(Object other) {
        if ( (this == other ) ) return true;
		if ( (other == null ) ) return false;
		if ( !(other instanceof Evidence2ProtProtInteraction) ) return false;
		Evidence2ProtProtInteraction castOther = ( Evidence2ProtProtInteraction ) other; 
        
		// Both conditions must hold: for each field, either the references are identical, which
		// covers both being null, or both are non-null and equal by the field type's own equals.
		return ( (this.getEvidence()==castOther.getEvidence()) || ( this.getEvidence()!=null && castOther.getEvidence()!=null && this.getEvidence().equals(castOther.getEvidence()) ) )
 && ( (this.getProtProtInteraction()==castOther.getProtProtInteraction()) || ( this.getProtProtInteraction()!=null && castOther.getProtProtInteraction()!=null && this.getProtProtInteraction().equals(castOther.getProtProtInteraction()) ) );
    }
    
    // Gets the hashcode for the object
    @Override
    public int hashCode() {
        // Follows the same scheme as equals: start at 17, then for each field compute 37 * result
        // plus its hash, or plus 0 when null. For an Evidence hashing to 1 and a null interaction:
        // 37 * (629 + 1) = 23310. Overflow wraps in int arithmetic.
        int result = 17;
        
        result = 37 * result + ( getEvidence() == null ? 0 : this.getEvidence().hashCode() );
        result = 37 * result + ( getProtProtInteraction() == null ? 0 : this.getProtProtInteraction().hashCode() );
        return result;
    }
}
