/*
 * Interactor variant for a ProteinDomainState. The common fields go to the Interactor constructor
 * and only the state object is stored here. getObject returns it with the ProteinDomainState type,
 * or null when the no-arg constructor was used and setObject was never called.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import ca.mcgill.mcb.bias.hibernate.bio.ProteinDomainState;

import java.io.Serializable;
import java.util.Set;

public class InteractingState extends Interactor implements Serializable {


     private ProteinDomainState object;

    public InteractingState() {
    }

    public InteractingState(String name, String type, Set<Dbxref> dbxref, Set<ProtProtInteraction> interactions, ProteinDomainState object) {
       super(name,type,dbxref,interactions);
       this.object = object;
    }

    @Override
    public ProteinDomainState getObject() {
        return this.object;
    }

    public void setObject(ProteinDomainState object) {
        this.object = object;
    }
}
