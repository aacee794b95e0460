/*
 * Makes a GO Term act as an interactor: the common fields are set through the Interactor
 * constructor, and getObject returns the held Term with the narrowed type. The no-arg constructor
 * leaves the Term null until setObject is called.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import ca.mcgill.mcb.bias.hibernate.GO.Term;

import java.io.Serializable;
import java.util.Set;

public class InteractingFunction extends Interactor implements Serializable {


     private Term object;

    public InteractingFunction() {
    }

    public InteractingFunction(String name, String type, Set<Dbxref> dbxref, Set<ProtProtInteraction> interactions, Term object) {
       super(name,type,dbxref,interactions);
       this.object = object;
    }
   
    @Override
    public Term getObject() {
        return this.object;
    }

    public void setObject(Term object) {
        this.object = object;
    }
}
