/*
 * Links one ProtProtInteraction to one Interactor, treated as a value: equality and hash cover
 * both references together, and both start null under the no-arg constructor. ProtProtInteraction
 * declares no equals or hashCode, so its side matches only the very same instance.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

public class Interactor2ProtProtInteraction  implements Serializable {


	
     private ProtProtInteraction interactionId;
     private Interactor interactorId;

    public Interactor2ProtProtInteraction() {
    }

    public Interactor2ProtProtInteraction(ProtProtInteraction interactionId, Interactor interactorId) {
       this.interactionId = interactionId;
       this.interactorId = interactorId;
    }
    
    // getters

    public ProtProtInteraction getInteractionId() {
        return this.interactionId;
    }
    
    public Interactor getInteractorId() {
        return this.interactorId;
    }
    
    // setters
    
    public void setInteractionId(ProtProtInteraction interactionId) {
        this.interactionId = interactionId;
    }
    
    public void setInteractorId(Interactor interactorId) {
        this.interactorId = interactorId;
    }
    
    @Override
    public boolean equals(Object other) {
        if ( (this == other ) ) return true;
		if ( (other == null ) ) return false;
		if ( !(other instanceof Interactor2ProtProtInteraction) ) return false;
		Interactor2ProtProtInteraction castOther = ( Interactor2ProtProtInteraction ) other; 
        
		// For each field, identical references (two nulls included) match; otherwise both must be
		// non-null and equal by the field's own equals. The link is equal only when both fields
		// match.
		return ( (this.getInteractionId()==castOther.getInteractionId()) || ( this.getInteractionId()!=null && castOther.getInteractionId()!=null && this.getInteractionId().equals(castOther.getInteractionId()) ) )
 && ( (this.getInteractorId()==castOther.getInteractorId()) || ( this.getInteractorId()!=null && castOther.getInteractorId()!=null && this.getInteractorId().equals(castOther.getInteractorId()) ) );
    }
    
    // Gets the hashcode for the object
    @Override
    public int hashCode() {
        // Seeds 17, then adds each field as 37 * result plus its hash, 0 for null. An interaction
        // hashing to 5 with a null interactor gives 37 * (629 + 5) = 23458.
        int result = 17;
        
        result = 37 * result + ( getInteractionId() == null ? 0 : this.getInteractionId().hashCode() );
        result = 37 * result + ( getInteractorId() == null ? 0 : this.getInteractorId().hashCode() );
        return result;
    }
}
