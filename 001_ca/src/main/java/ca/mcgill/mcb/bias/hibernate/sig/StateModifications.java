/*
 * Pairs a ProtInteractorState with a Modification and compares and hashes instances by both
 * references. Such an instance is a reliable key only while neither field is reassigned through
 * its setter.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class StateModifications implements Serializable {

    private ProtInteractorState protStateId;

    private Modification modificationId;

    /**
     * Either argument may be null; equals, hashCode and toString all accept null fields.
     */
    public StateModifications(ProtInteractorState protStateId, Modification modificationId) {
        this.protStateId = protStateId;
        this.modificationId = modificationId;
    }

    public StateModifications() {
    }

    public ProtInteractorState getProtStateId() {
        return protStateId;
    }

    public void setProtStateId(ProtInteractorState protStateId) {
        this.protStateId = protStateId;
    }

    public Modification getModificationId() {
        return modificationId;
    }

    public void setModificationId(Modification modificationId) {
        this.modificationId = modificationId;
    }

    public String toString() {
        return new ToStringBuilder(this).append("protStateId", getProtStateId()).append("modificationId",
                getModificationId()).toString();
    }

    /**
     * Compares field by field after a cast that the preceding instanceof check makes sound; a null
     * argument returns false at that check.
     */
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof StateModifications))
            return false;
        StateModifications castOther = (StateModifications) other;
        return new EqualsBuilder().append(getProtStateId(), castOther.getProtStateId()).append(getModificationId(),
                castOther.getModificationId()).isEquals();
    }

    /**
     * Combines the two fields in the order equals compares them, so equal instances get equal hash
     * codes.
     */
    public int hashCode() {
        return new HashCodeBuilder().append(getProtStateId()).append(getModificationId()).toHashCode();
    }

}
