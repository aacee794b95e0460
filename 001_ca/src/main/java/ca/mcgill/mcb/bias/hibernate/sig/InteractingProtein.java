/*
 * Lets a GenericProtein take part in interactions as an Interactor. The constructor forwards the
 * four common fields to Interactor and keeps the protein. getObject returns it as GenericProtein,
 * overriding the Object return of the abstract method.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import ca.mcgill.mcb.bias.hibernate.bio.GenericProtein;

import java.io.Serializable;
import java.util.Set;

public class InteractingProtein extends Interactor implements Serializable {


     private GenericProtein object;

    public InteractingProtein() {
    }

    public InteractingProtein(String name, String type, Set<Dbxref> dbxref, Set<ProtProtInteraction> interactions, GenericProtein object) {
       super(name,type,dbxref,interactions);
       this.object = object;
    }

	@Override
	public GenericProtein getObject() {
        return this.object;
    }

    public void setObject(GenericProtein object) {
        this.object = object;
    }
}
