/*
 * Pairs a Complex with a ProtInteractorState member, forming a key with no separate id. equals,
 * hashCode and toString are each built with commons-lang builders over the same two references,
 * and toString calls each reference's own toString.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ComplexMembership implements Serializable {

    // Fields    

    private Complex complexId;
    private ProtInteractorState memberId;

    // Constructors

    public ComplexMembership(Complex complexId, ProtInteractorState memberId) {
        this.complexId = complexId;
        this.memberId = memberId;
    }

    /** default constructor */
    public ComplexMembership() {
    }

    // Property accessors
    public Complex getComplexId() {
        return this.complexId;
    }

    public void setComplexId(Complex complexId) {
        this.complexId = complexId;
    }

    public ProtInteractorState getMemberId() {
        return this.memberId;
    }

    public void setMemberId(ProtInteractorState memberId) {
        this.memberId = memberId;
    }

    public String toString() {
        return new ToStringBuilder(this)
                .append("complexId", getComplexId())
                .append("memberId", getMemberId())
                .toString();
    }

    public boolean equals(Object other) {
        if ( (this == other ) ) return true;
        // A null argument fails this instanceof test and returns false.
        if ( !(other instanceof ComplexMembership) ) return false;
        ComplexMembership castOther = ( ComplexMembership ) other; 
        
        // EqualsBuilder treats two nulls as a match, so default-constructed instances are equal to
        // each other.
        return new EqualsBuilder()
            .append(this.getComplexId(), castOther.getComplexId())
            .append(this.getMemberId(), castOther.getMemberId())
            .isEquals();
    }

    public int hashCode() {
        // With HashCodeBuilder's defaults of 17 and 37 and both fields null, this yields 23273,
        // the same as the hand-written pairs in this package; reassigning a field changes the
        // hash.
        return new HashCodeBuilder()
            .append(getComplexId())
            .append(getMemberId())
            .toHashCode();
    }   
}
