package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

/**
 * A state of a protein interactor (table SIG_ProtInteractorState); as an Interactor it takes part in interactions.
 */
public class ProtInteractorState extends Interactor implements Serializable {

    private Interactor interactorId;

    public ProtInteractorState() {
    }

    public Interactor getInteractorId() {
        return this.interactorId;
    }

    @Override
    public Interactor getObject() {
        return this.interactorId;
    }
}
