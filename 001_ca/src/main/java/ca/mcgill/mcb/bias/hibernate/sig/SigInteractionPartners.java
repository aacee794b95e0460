package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Pairs an interaction with an interactor state. equals and hashCode use both references, so an
 * instance acts as a composite value.
 */
public class SigInteractionPartners implements Serializable {

    private SigProtProtInteraction interactionId;

    private SigProtInteractorState interactorId;

    public SigInteractionPartners(SigProtProtInteraction interactionId, SigProtInteractorState interactorId) {
        this.interactionId = interactionId;
        this.interactorId = interactorId;
    }

    public SigInteractionPartners() {
    }

    public SigProtProtInteraction getInteractionId() {
        return this.interactionId;
    }

    public void setInteractionId(SigProtProtInteraction interactionId) {
        this.interactionId = interactionId;
    }

    public SigProtInteractorState getInteractorId() {
        return this.interactorId;
    }

    public void setInteractorId(SigProtInteractorState interactorId) {
        this.interactorId = interactorId;
    }

    public String toString() {
        // Appending the two related objects calls their own toString, so their contents appear in
        // this output.
        return new ToStringBuilder(this).append("interactionId", getInteractionId()).append("interactorId",
                getInteractorId()).toString();
    }

    /**
     * Equal when both fields match under their own equals, and null matches null. Because
     * instanceof is used, a subclass instance can compare equal.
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
     * Must use the same fields as equals, or hashed collections lose entries.
     */
    public int hashCode() {
        return new HashCodeBuilder().append(getInteractionId()).append(getInteractorId()).toHashCode();
    }

}
