/*
 * Pairs a BiologicalSystem with an InteractionResult and compares instances by those two
 * references. Both equals and hashCode are written out by hand with explicit null checks rather
 * than through builder helpers. Both rely on the referenced types' own equals and hashCode.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import ca.mcgill.mcb.bias.hibernate.bio.BiologicalSystem;

import java.io.Serializable;

public class System2InteractionResult implements Serializable {

    private BiologicalSystem system;
    private InteractionResult result;

    public System2InteractionResult() {
    }

    public System2InteractionResult(BiologicalSystem system, InteractionResult result) {
        this.system = system;
        this.result = result;
    }

    public BiologicalSystem getSystem() {
        return system;
    }

    public void setSystem(BiologicalSystem system) {
        this.system = system;
    }

    public InteractionResult getResult() {
        return result;
    }

    public void setResult(InteractionResult result) {
        this.result = result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof System2InteractionResult)) {
            return false;
        }
        System2InteractionResult castOther = (System2InteractionResult) other;

        // Each field matches when both values are the same reference, including both null, or when
        // both are non-null and equal; one null and one non-null fails.
        return ((this.getSystem() == castOther.getSystem()) || (this.getSystem() != null && castOther.getSystem() != null && this.getSystem().equals(castOther.getSystem())))
               && ((this.getResult() == castOther.getResult()) || (this.getResult() != null && castOther.getResult() != null && this.getResult().equals(castOther.getResult())));
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in each field with a factor of 37. With both fields null, the
        // result is 37*17=629, then 37*629=23273. With a system hash of 5 and a null result, it is
        // 634, then 23458.
        int result = 17;


        result = 37 * result + (getSystem() == null ? 0 : this.getSystem().hashCode());
        result = 37 * result + (getResult() == null ? 0 : this.getResult().hashCode());
        return result;
    }

}
