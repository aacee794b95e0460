/*
 * Describes one domain of a protein: the protein it belongs to, its position, its motif, a flag
 * for whether it spans the whole protein, and a set of states. Each ProteinDomainState points back
 * to a domain through its own field, and nothing here links the two sides, so a caller adding a
 * state also sets that state's domain.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class ProteinDomain implements Serializable {


     private Integer id;
     /**
      * Primitive boolean, so it defaults to false and can never be null.
      */
     private boolean isWholeProtein;
     private GenericProtein protein;
     private DomainPosition position;
     private ProteinMotif motif;
     /**
      * Empty set by default; the constructor and setStates store the caller's set as given,
      * without copying.
      */
     private Set<ProteinDomainState> states = new HashSet<ProteinDomainState>(0);

    public ProteinDomain() {
    }

	
    public ProteinDomain(boolean isWholeProtein, GenericProtein protein, DomainPosition position, ProteinMotif motif, Set<ProteinDomainState> states) {
        this.isWholeProtein = isWholeProtein;
        this.protein = protein;
        this.position = position;
        this.motif = motif;
        this.states = states;
    }
   
    public Integer getId() {
        return this.id;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }
    /**
     * The accessor name doubles the prefix, isIsWholeProtein, because it is built from the field
     * name isWholeProtein.
     */
    public boolean isIsWholeProtein() {
        return this.isWholeProtein;
    }
    
    public void setIsWholeProtein(boolean isWholeProtein) {
        this.isWholeProtein = isWholeProtein;
    }
    public GenericProtein getProtein() {
        return this.protein;
    }
    
    public void setProtein(GenericProtein protein) {
        this.protein = protein;
    }
    public DomainPosition getPosition() {
        return this.position;
    }
    
    public void setPosition(DomainPosition position) {
        this.position = position;
    }
    public ProteinMotif getMotif() {
        return this.motif;
    }
    
    public void setMotif(ProteinMotif motif) {
        this.motif = motif;
    }
    public Set<ProteinDomainState> getStates() {
        return this.states;
    }
    
    public void setStates(Set<ProteinDomainState> states) {
        this.states = states;
    }




}
