/*
 * Interactor variant wrapping a Gene. Only the Gene lives here; name, type, dbxref and
 * interactions are stored by Interactor. getObject narrows the abstract Object-typed method to
 * Gene and returns null until a Gene is set.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;

import java.io.Serializable;
import java.util.Set;

public class InteractingGene extends Interactor implements Serializable {


     private Gene object;

    public InteractingGene() {
    }

    public InteractingGene(String name, String type, Set<Dbxref> dbxref, Set<ProtProtInteraction> interactions, Gene object) {
       super(name,type,dbxref,interactions);
       this.object = object;
    }
   
    @Override
    public Gene getObject() {
        return this.object;
    }

    public void setObject(Gene object) {
        this.object = object;
    }
}
