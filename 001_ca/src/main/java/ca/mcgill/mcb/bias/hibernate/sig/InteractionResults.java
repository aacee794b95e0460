/*
 * Pairs a ProtInteractorState with a Modification, both held as entity references behind Id-named
 * accessors. The pair is compared, hashed and printed by those two values using the commons-lang
 * builders, so changing either field changes both equality and hash.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InteractionResults  implements Serializable {


     private ProtInteractorState protStateId;
     private Modification modificationId;
   
    public InteractionResults(ProtInteractorState protStateId, Modification modificationId) {
       this.protStateId = protStateId;
       this.modificationId = modificationId;
    }

	public InteractionResults() {
    }
    
    // getters
    public ProtInteractorState getProtStateId() {
        return this.protStateId;
    }
    
    // Setters
    public void setProtStateId(ProtInteractorState protStateId) {
        this.protStateId = protStateId;
    }

	public Modification getModificationId() {
		return modificationId;
	}

	public void setModificationId(Modification modificationId) {
		this.modificationId = modificationId;
	}

    @Override
    public String toString() {
		return new ToStringBuilder(this).append("protStateId", getProtStateId())
				.append("modificationId", getModificationId()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		// A null argument fails instanceof and returns false here. EqualsBuilder then treats two
		// nulls in the same position as equal and a null against a non-null as unequal.
		if (!(other instanceof InteractionResults))
			return false;
		InteractionResults castOther = (InteractionResults) other;
		return new EqualsBuilder().append(this.getProtStateId(),
				castOther.getProtStateId()).append(this.getModificationId(),
				castOther.getModificationId()).isEquals();
	}

	@Override
	public int hashCode() {
		// With the builder's defaults of 17 and 37, a null field contributes 0, so two null fields
		// give 17 * 37 * 37 = 23273.
		return new HashCodeBuilder().append(getProtStateId()).append(
				getModificationId()).toHashCode();
	}

}
