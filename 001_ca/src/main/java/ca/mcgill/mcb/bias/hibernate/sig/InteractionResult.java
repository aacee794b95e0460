package ca.mcgill.mcb.bias.hibernate.sig;

import ca.mcgill.mcb.bias.hibernate.bio.BiologicalSystem;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Records what an interaction produced: a function change and a state change as free text, the
 * ProtProtInteraction it came from, the Interactor set involved and the BiologicalSystem set it
 * applies to. There is no equals or hashCode, so instances compare by identity, including inside a
 * ProtProtInteraction's results set.
 */
public class InteractionResult  implements Serializable {


     private Integer id;
     private String functionChange;
     private String stateChange;
     private ProtProtInteraction interaction;
     /**
      * Both sets start empty rather than null, so an instance from the no-arg constructor can be
      * iterated or added to at once. The full constructor and the setters replace them with the
      * caller's set object itself, which may be null. The id is set only by setId.
      */
     private Set<Interactor> interactors = new HashSet<>(0);
     private Set<BiologicalSystem> systems = new HashSet<>(0);

    public InteractionResult() {
    }


    public InteractionResult(String functionChange, String stateChange, ProtProtInteraction interaction, Set<Interactor> interactors, Set<BiologicalSystem> systems) {
       this.functionChange = functionChange;
       this.stateChange = stateChange;
       this.interaction = interaction;
       this.interactors = interactors;
       this.systems = systems;
    }
   
	// getters

	public Integer getId() {
		return id;
	}
    
    public String getFunctionChange() {
		return functionChange;
	}
    
    public String getStateChange() {
		return stateChange;
	}
    
    public ProtProtInteraction getInteraction() {
		return interaction;
	}
    
    public Set<Interactor> getInteractors() {
		return interactors;
	}
    
    public Set<BiologicalSystem> getSystems() {
		return systems;
	}

    // Setters
    public void setId(Integer id) {
		this.id = id;
	}

	public void setFunctionChange(String functionChange) {
		this.functionChange = functionChange;
	}

	public void setStateChange(String stateChange) {
		this.stateChange = stateChange;
	}

	public void setInteraction(ProtProtInteraction interaction) {
		this.interaction = interaction;
	}

	public void setInteractors(Set<Interactor> interactors) {
		this.interactors = interactors;
	}

	public void setSystems(Set<BiologicalSystem> systems) {
		this.systems = systems;
	}

}
