/*
 * Records one named state of a protein domain: the owning ProteinDomain, a modification, and two
 * Term references for compartment and function. It is the other side of ProteinDomain's states
 * set, and setting the domain here does not add this object to that set, so both sides are updated
 * by the caller.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import ca.mcgill.mcb.bias.hibernate.GO.Term;

import java.io.Serializable;

public class ProteinDomainState implements Serializable {


     /**
      * Left null by both constructors; only setId assigns it.
      */
     private Integer id;
     private String name;
     private ProteinDomain domain;
     private ProteinModification modification;
     /**
      * Both Term fields share one type, so compartment and function are told apart only by which
      * field holds them, and passing them in swapped order to the constructor still compiles.
      */
     private Term compartment;
     private Term function;

    public ProteinDomainState() {
    }

	
    public ProteinDomainState(String name, ProteinDomain domain, ProteinModification modification, Term compartment, Term function) {
        this.name = name;
        this.domain = domain;
        this.modification = modification;
        this.compartment = compartment;
        this.function = function;
    }
   
    public Integer getId() {
        return this.id;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }
    public String getName() {
        return this.name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    public ProteinDomain getDomain() {
        return this.domain;
    }
    
    public void setDomain(ProteinDomain domain) {
        this.domain = domain;
    }
    public ProteinModification getModification() {
        return this.modification;
    }
    
    public void setModification(ProteinModification modification) {
        this.modification = modification;
    }
    public Term getCompartment() {
        return this.compartment;
    }
    
    public void setCompartment(Term compartment) {
        this.compartment = compartment;
    }
    public Term getFunction() {
        return this.function;
    }
    
    public void setFunction(Term function) {
        this.function = function;
    }




}
