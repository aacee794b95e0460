/*
 * Describes a chromosome by its species, name, source and an optional full sequence, with sets of
 * fragments and annotations. ChromosomeTools reads the sequence property first. When it is null,
 * ChromosomeTools rebuilds the requested range from the ChromosomeFragment rows that point back to
 * this chromosome. Either the full sequence or the fragments must therefore be present for
 * sequence retrieval to return real residues rather than N padding or an empty string.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class Chromosome implements Serializable {

    // Fields    
	private Integer chromosomeId;
    private Species species;
    private String name;
    private String source;
    /**
     * May be null; ChromosomeTools then measures and assembles the chromosome from its fragments
     * instead of from this string.
     */
    private String sequence;
    /**
     * Both sets start empty, so a default-constructed chromosome never returns null from their
     * getters. The full constructor and the setters replace them with the caller's set as given,
     * null included.
     */
    private Set <ChromosomeFragment> fragments = new HashSet<ChromosomeFragment>(0);
    private Set <ChromosomeAnnotation> annotations = new HashSet<ChromosomeAnnotation>(0);


    // Constructors

    /** default constructor */
    public Chromosome() {
    }

	/** full constructor */
    public Chromosome(Species species, String name, String source, String sequence, Set <ChromosomeFragment> fragments, Set <ChromosomeAnnotation> annotations) {
        this.species = species;
        this.name = name;
        this.source = source;
        this.sequence = sequence;
        this.fragments = fragments;
        this.annotations = annotations;
    }
    
   
    // Property accessors

    public Integer getChromosomeId() {
        return this.chromosomeId;
    }
    
    public void setChromosomeId(Integer chromosomeId) {
        this.chromosomeId = chromosomeId;
    }

    public Species getSpecies() {
        return this.species;
    }
    
    public void setSpecies(Species species) {
        this.species = species;
    }

    public String getName() {
        return this.name;
    }
    
    public void setName(String name) {
        this.name = name;
    }

    public String getSource() {
        return this.source;
    }
    
    public void setSource(String source) {
        this.source = source;
    }

    public String getSequence() {
        return this.sequence;
    }
    
    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public Set <ChromosomeFragment> getFragments() {
        return this.fragments;
    }
    
    public void setFragments(Set <ChromosomeFragment> fragments) {
        this.fragments = fragments;
    }

    public Set <ChromosomeAnnotation> getAnnotations() {
        return this.annotations;
    }
    
    public void setAnnotations(Set <ChromosomeAnnotation> annotations) {
        this.annotations = annotations;
    }
   








}
