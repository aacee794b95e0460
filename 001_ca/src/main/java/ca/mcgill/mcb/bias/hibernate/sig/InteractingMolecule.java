/*
 * Interactor variant for a SmallMolecule, held in the one local field and returned by getObject
 * with that narrowed type. Everything else, including the interaction set, is passed up to the
 * Interactor constructor and kept there.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import ca.mcgill.mcb.bias.hibernate.bio.SmallMolecule;

import java.io.Serializable;
import java.util.Set;

public class InteractingMolecule extends Interactor implements Serializable {


     private SmallMolecule object;

    public InteractingMolecule() {
    }

    public InteractingMolecule(String name, String type, Set<Dbxref> dbxref, Set<ProtProtInteraction> interactions, SmallMolecule object) {
       super(name,type,dbxref,interactions);
       this.object = object;
    }
   
    @Override
    public SmallMolecule getObject() {
        return this.object;
    }

    public void setObject(SmallMolecule object) {
        this.object = object;
    }
}
