/*
 * Pairs a Complex with one of its ProtInteractorState members and gives the pair value equality, a
 * consistent hash and a readable string through the commons-lang builders, all reading the same
 * two getters.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Pairs a Complex with a ProtInteractorState member. Despite the "Id" names, both fields
 * hold entity references.
 */
public class SigComplexMembership  implements Serializable {


     private Complex complexId;
     private ProtInteractorState memberId;
   
     
    public SigComplexMembership(Complex complexId, ProtInteractorState memberId) {
       this.complexId = complexId;
       this.memberId = memberId;
    }

	public SigComplexMembership() {
    }
    
    public Complex getComplexId() {
        return this.complexId;
    }
    
    public void setComplexId(Complex complexId) {
        this.complexId = complexId;
    }

    public ProtInteractorState getMemberId() {
		return memberId;
	}

	public void setMemberId(ProtInteractorState memberId) {
		this.memberId = memberId;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("complexId", getComplexId())
				.append("memberId", getMemberId()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		// instanceof also rejects null, so no separate null check is needed. EqualsBuilder then
		// treats two nulls at the same position as equal and a null against a non-null as unequal.
		if (!(other instanceof SigComplexMembership))
			return false;
		SigComplexMembership castOther = (SigComplexMembership) other;
		return new EqualsBuilder().append(this.getComplexId(),
				castOther.getComplexId()).append(this.getMemberId(),
				castOther.getMemberId()).isEquals();
	}

	@Override
	public int hashCode() {
		// Seeds 17 and multiplies by 37 per appended field, with a null adding 0, so a membership
		// with no complex and no member hashes to 23273.
		return new HashCodeBuilder().append(getComplexId()).append(
				getMemberId()).toHashCode();
	}

}
