/*
 * Joins one ProtInteractorState to one Modification, and its fields, equals, hashCode and toString
 * follow the same pattern as SigInteractionResults. An instance of this class never equals an
 * instance of that one, because each equals tests instanceof for its own class.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SigStateModifications implements Serializable {

    private ProtInteractorState protStateId;

    private Modification modificationId;

    public SigStateModifications(ProtInteractorState protStateId, Modification modificationId) {
        this.protStateId = protStateId;
        this.modificationId = modificationId;
    }

    public SigStateModifications() {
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

    public String toString() {
        return new ToStringBuilder(this).append("protStateId", getProtStateId()).append("modificationId",
                getModificationId()).toString();
    }

    /**
     * Identity short-circuits first; otherwise both fields are compared, and a null argument fails
     * the instanceof test and returns false.
     */
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SigStateModifications))
            return false;
        SigStateModifications castOther = (SigStateModifications) other;
        return new EqualsBuilder().append(getProtStateId(), castOther.getProtStateId()).append(getModificationId(),
                castOther.getModificationId()).isEquals();
    }

    /**
     * If both fields are null, each append adds the same constant, so all such empty instances
     * share one hash code and are also equal to each other.
     */
    public int hashCode() {
        return new HashCodeBuilder().append(getProtStateId()).append(getModificationId()).toHashCode();
    }

}
