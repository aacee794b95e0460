/*
 * Specialises Interactor for a Complex: the shared name, type, cross-reference and interaction
 * sets go to the Interactor constructor, and getObject is narrowed to return the stored Complex,
 * which is null after the no-arg constructor.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;
import java.util.Set;

public class InteractingComplex extends Interactor implements Serializable {

     private Complex object;

    public InteractingComplex() {
    }

    public InteractingComplex(String name, String type, Set<Dbxref> 
    		                     dbxref, Set<ProtProtInteraction> interactions, Complex object) {
       super(name,type,dbxref,interactions);
       this.object = object;
    }

    @Override
    public Complex getObject() {
        return this.object;
    }

    public void setObject(Complex object) {
        this.object = object;
    }
}
