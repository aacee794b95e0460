/*
 * Central record of an interaction between interactors: a free-text description and confidence,
 * plus sets of supporting Evidence, GO pathway Terms, participating Interactors and
 * InteractionResults. Interactor also holds a set of ProtProtInteraction and InteractionResult
 * points back to its interaction, yet these setters replace only one side, so the caller keeps
 * both directions consistent. No equals or hashCode is declared, so instances compare by identity.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import ca.mcgill.mcb.bias.hibernate.GO.Term;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class ProtProtInteraction  implements Serializable {


     private Integer id;
     private String description;
     private String confidence;
     /**
      * Every collection starts as an empty set, so a no-arg instance can be filled directly. The
      * six-argument constructor and the setters swap in the caller's set objects, null included,
      * and the id is left for setId.
      */
     private Set<Evidence> evidence = new HashSet<>(0);
     private Set<Term> pathways = new HashSet<>(0);
     private Set<Interactor> interactors = new HashSet<>(0);
     private Set<InteractionResult> results = new HashSet<>(0);

    public ProtProtInteraction() {
    }

    public ProtProtInteraction(String description, String confidence, Set<Evidence> evidence, Set<Term> pathways, Set<Interactor> interactors, Set<InteractionResult> results) {
       this.description = description;
       this.confidence = confidence;
       this.evidence = evidence;
       this.pathways = pathways;
       this.interactors = interactors;
       this.results = results;
    }
   
    // getters
    public Integer getId() {
        return this.id;
    }
    
    public String getDescription() {
        return this.description;
    }
    
    public String getConfidence() {
        return this.confidence;
    }
    
    public Set<Evidence> getEvidence() {
        return this.evidence;
    }
    
    public Set<Term> getPathways() {
        return this.pathways;
    }
    
    public Set<Interactor> getInteractors() {
        return this.interactors;
    }
    
    public Set<InteractionResult> getResults() {
        return this.results;
    }

    // Setters
    
    
	public void setId(Integer id) {
		this.id = id;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setConfidence(String confidence) {
		this.confidence = confidence;
	}

	public void setEvidence(Set<Evidence> evidence) {
		this.evidence = evidence;
	}

	public void setPathways(Set<Term> pathways) {
		this.pathways = pathways;
	}

	public void setInteractors(Set<Interactor> interactors) {
		this.interactors = interactors;
	}

	public void setResults(Set<InteractionResult> results) {
		this.results = results;
	}

	
}
