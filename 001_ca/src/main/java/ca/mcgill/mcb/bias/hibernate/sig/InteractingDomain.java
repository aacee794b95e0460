/*
 * Binds an Interactor to a ProteinDomain. The five-argument constructor hands the common fields to
 * Interactor and keeps the domain here. getObject overrides the abstract Object-typed method with
 * a ProteinDomain return, so callers need no cast.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import ca.mcgill.mcb.bias.hibernate.bio.ProteinDomain;

import java.io.Serializable;
import java.util.Set;

public class InteractingDomain extends Interactor implements Serializable {


     private ProteinDomain object;

    public InteractingDomain() {
    }

    public InteractingDomain(String name, String type, Set<Dbxref> dbxref, Set<ProtProtInteraction> interactions, ProteinDomain object) {
       super(name,type,dbxref,interactions);
       this.object = object;
    }
   
    @Override
    public ProteinDomain getObject() {
        return this.object;
    }

    public void setObject(ProteinDomain object) {
        this.object = object;
    }
}
