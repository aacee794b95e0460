/*
 * Pairs an Evidence with an InteractionControl and compares pairs by value, so two separately
 * built instances holding equal references count as one in hash-based collections. Both fields
 * begin null under the no-arg constructor and are set either through the two-argument constructor
 * or the setters. equals and hashCode read them through the getters, so they reflect the current
 * values.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;

public class Evidence2InteractionControl  implements Serializable {


     private Evidence evidence;
     private InteractionControl interactionControl;

    public Evidence2InteractionControl() {
    }

    public Evidence2InteractionControl(Evidence evidence, InteractionControl interactionControl) {
       this.evidence = evidence;
       this.interactionControl = interactionControl;
    }

    // Getters
    public Evidence getEvidence() {
        return this.evidence;
    }

    public InteractionControl getInteractionControl() {
        return this.interactionControl;
    }

    // Setters
    public void setEvidence(Evidence evidence) {
        this.evidence = evidence;
    }

    public void setInteractionControl(InteractionControl interactionControl) {
        this.interactionControl = interactionControl;
    }

    @Override
    public boolean equals(Object other) {
        if ( (this == other ) ) return true;
		if ( (other == null ) ) return false;
		if ( !(other instanceof Evidence2InteractionControl) ) return false;
		Evidence2InteractionControl castOther = ( Evidence2InteractionControl ) other; 
        
		// Each side is matched null-safely: the same reference or two nulls match, one null
		// against a non-null fails, and otherwise the field's own equals decides. Both fields must
		// match for the pair to be equal.
		return ( (this.getEvidence()==castOther.getEvidence()) || ( this.getEvidence()!=null && castOther.getEvidence()!=null && this.getEvidence().equals(castOther.getEvidence()) ) )
 && ( (this.getInteractionControl()==castOther.getInteractionControl()) || ( this.getInteractionControl()!=null && castOther.getInteractionControl()!=null && this.getInteractionControl().equals(castOther.getInteractionControl()) ) );
    }
    
    // Gets the hashcode for the object
    @Override
    public int hashCode() {
        // Seeds with 17 and folds in each field as 37 * result + field hash, with a null field
        // adding 0; with both null that gives 37 * 629 = 23273, and int overflow wraps. Changing a
        // field through a setter changes this value, so a pair already stored in a HashSet would
        // no longer be found by lookup.
        int result = 17;
        
        result = 37 * result + ( getEvidence() == null ? 0 : this.getEvidence().hashCode() );
        result = 37 * result + ( getInteractionControl() == null ? 0 : this.getInteractionControl().hashCode() );
        return result;
    }
}
