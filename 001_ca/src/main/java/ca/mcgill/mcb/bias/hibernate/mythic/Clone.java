/*
 * Mutable bean for a clone with a user number, name, sequence, protein and gene, linked both ways
 * to the plate model: Plate.prey points at a Clone while the Clone keeps platesAsPrey, and
 * PlatePosition.bait points at a Clone while the Clone keeps platePositionsAsBait. The setters on
 * either side only assign their own field, so a caller must update both ends itself to keep the
 * two directions consistent.
 */
package ca.mcgill.mcb.bias.hibernate.mythic;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.GenericProtein;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class Clone  implements Serializable {


     private Integer id;
     private Integer userCloneId;
     private String name;
     private String sequence;
     private GenericProtein protein;
     private Gene gene;
     /**
      * Both sets start empty, so a Clone built by the no-argument or one-argument constructor
      * returns an empty set rather than null from either getter.
      */
     private Set<Plate> platesAsPrey = new HashSet<Plate>(0);
     private Set<PlatePosition> platePositionsAsBait = new HashSet<PlatePosition>(0);

    public Clone() {
    }

	
    public Clone(Integer userCloneId) {
        this.userCloneId = userCloneId;
    }
    /**
     * Stores the passed sets themselves rather than copies, so later changes through the caller's
     * reference show up here, and a null set replaces the empty default.
     */
    public Clone(Integer userCloneId, String name, String sequence,
    		GenericProtein protein, Gene gene, Set<Plate> platesAsPrey,
    		Set<PlatePosition> platePositionsAsBait) {
       this.userCloneId = userCloneId;
       this.name = name;
       this.sequence = sequence;
       this.protein = protein;
       this.gene = gene;
       this.platesAsPrey = platesAsPrey;
       this.platePositionsAsBait = platePositionsAsBait;
    }
   
    public Integer getId() {
        return this.id;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }
    public Integer getUserCloneId() {
        return this.userCloneId;
    }
    
    public void setUserCloneId(Integer userCloneId) {
        this.userCloneId = userCloneId;
    }
    public String getName() {
        return this.name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    public String getSequence() {
        return this.sequence;
    }
    
    public void setSequence(String sequence) {
        this.sequence = sequence;
    }
    public GenericProtein getProtein() {
        return this.protein;
    }
    
    public void setProtein(GenericProtein protein) {
        this.protein = protein;
    }
    public Gene getGene() {
        return this.gene;
    }
    
    public void setGene(Gene gene) {
        this.gene = gene;
    }
    public Set<Plate> getPlatesAsPrey() {
        return this.platesAsPrey;
    }
    
    public void setPlatesAsPrey(Set<Plate> platesAsPrey) {
        this.platesAsPrey = platesAsPrey;
    }
    public Set<PlatePosition> getPlatePositionsAsBait() {
        return this.platePositionsAsBait;
    }
    
    public void setPlatePositionsAsBait(Set<PlatePosition> platePositionsAsBait) {
        this.platePositionsAsBait = platePositionsAsBait;
    }




}
