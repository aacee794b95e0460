/*
 * Links a ProtInteractorState to a Modification as a value object whose identity is the two
 * references together. Either field may be null, and both equals and hashCode accept that. Both
 * methods read through the getters rather than the fields, so a subclass that overrides a getter
 * changes both consistently.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SigInteractionResults implements Serializable {

    private ProtInteractorState protStateId;

    private Modification modificationId;

    public SigInteractionResults(ProtInteractorState protStateId, Modification modificationId) {
        this.protStateId = protStateId;
        this.modificationId = modificationId;
    }

    public SigInteractionResults() {
    }

    public ProtInteractorState getProtStateId() {
        return this.protStateId;
    }

    public void setProtStateId(ProtInteractorState protStateId) {
        this.protStateId = protStateId;
    }

    public Modification getModificationId() {
        return this.modificationId;
    }

    public void setModificationId(Modification modificationId) {
        this.modificationId = modificationId;
    }

    /**
     * Both referenced objects print through their own toString, so the text is only as detailed as
     * those types make it.
     */
    public String toString() {
        return new ToStringBuilder(this).append("protStateId", getProtStateId()).append("modificationId",
                getModificationId()).toString();
    }

    /**
     * Returns true only when both pairs of fields are equal by their own equals, with null
     * matching null.
     */
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SigInteractionResults))
            return false;
        SigInteractionResults castOther = (SigInteractionResults) other;
        return new EqualsBuilder().append(getProtStateId(), castOther.getProtStateId()).append(getModificationId(),
                castOther.getModificationId()).isEquals();
    }

    /**
     * Uses the same two fields as equals, in the same order, which keeps equal instances in the
     * same hash bucket.
     */
    public int hashCode() {
        return new HashCodeBuilder().append(getProtStateId()).append(getModificationId()).toHashCode();
    }

}
