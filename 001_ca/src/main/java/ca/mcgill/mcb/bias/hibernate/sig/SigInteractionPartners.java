/*
 * Pairs a ProtProtInteraction with a ProtInteractorState and compares instances by value. Both
 * equals and hashCode read the same two fields in the same order and rely on the referenced
 * objects' own equals and hashCode. The setters can change those fields, so altering one after an
 * instance is stored in a hash-based set or map changes its hash and can leave it unreachable.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SigInteractionPartners implements Serializable {

    private ProtProtInteraction interactionId;

    private ProtInteractorState interactorId;

    public SigInteractionPartners(ProtProtInteraction interactionId, ProtInteractorState interactorId) {
        this.interactionId = interactionId;
        this.interactorId = interactorId;
    }

    public SigInteractionPartners() {
    }

    public ProtProtInteraction getInteractionId() {
        return this.interactionId;
    }

    public void setInteractionId(ProtProtInteraction interactionId) {
        this.interactionId = interactionId;
    }

    public ProtInteractorState getInteractorId() {
        return this.interactorId;
    }

    public void setInteractorId(ProtInteractorState interactorId) {
        this.interactorId = interactorId;
    }

    public String toString() {
        return new ToStringBuilder(this).append("interactionId", getInteractionId()).append("interactorId",
                getInteractorId()).toString();
    }

    /**
     * EqualsBuilder treats two null fields as equal, and the instanceof test lets a subclass
     * instance match as well.
     */
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SigInteractionPartners))
            return false;
        SigInteractionPartners castOther = (SigInteractionPartners) other;
        return new EqualsBuilder().append(getInteractionId(), castOther.getInteractionId()).append(getInteractorId(),
                castOther.getInteractorId()).isEquals();
    }

    /**
     * Hashes the same fields as equals, so equal pairs hash alike; a null field adds a fixed
     * amount instead of throwing.
     */
    public int hashCode() {
        return new HashCodeBuilder().append(getInteractionId()).append(getInteractorId()).toHashCode();
    }

}
