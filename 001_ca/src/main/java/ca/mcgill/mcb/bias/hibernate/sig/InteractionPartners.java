/*
 * Pairs a ProtProtInteraction with a ProtInteractorState and gives the pair value equality, a
 * matching hash and a readable string. All three are built with the commons-lang builders over the
 * same two getters. Both fields hold entity references despite their Id names, and both are null
 * after the no-arg constructor.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InteractionPartners  implements Serializable {


	// 	Fields   		
     private ProtProtInteraction interactionId;
     private ProtInteractorState interactorId;
   
	// 	Constructors   			

	public InteractionPartners(ProtProtInteraction interactionId, ProtInteractorState interactorId) {
	       this.interactionId = interactionId;
	       this.interactorId = interactorId;
	    }

    public InteractionPartners() {
    }
    
    //  Getters
    public ProtProtInteraction getInteractionId() {
		return interactionId;
	}
    
    public ProtInteractorState getInteractorId() {
		return interactorId;
	}
    
    //  Setters
	public void setInteractionId(ProtProtInteraction interactionId) {
		this.interactionId = interactionId;
	}

	public void setInteractorId(ProtInteractorState interactorId) {
		this.interactorId = interactorId;
	}

    @Override
    public String toString() {
		return new ToStringBuilder(this).append("interactionId",
				getInteractionId()).append("interactorId", getInteractorId())
				.toString();
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		// instanceof is false for null, so this also rejects null without a separate check.
		// Subclasses pass and are compared on the same two fields.
		if (!(other instanceof InteractionPartners) )
			return false;
		InteractionPartners castOther = (InteractionPartners) other;
		return new EqualsBuilder().append(this.getInteractionId(),
				castOther.getInteractionId()).append(this.getInteractorId(),
				castOther.getInteractorId()).isEquals();
	}

	@Override
	public int hashCode() {
		// The default builder seeds 17 and multiplies by 37 per field, adding 0 for a null. Two
		// null fields give 23273, the same value the hand-written pair classes produce.
		return new HashCodeBuilder().append(getInteractionId()).append(
				getInteractorId()).toHashCode();
	}

}
