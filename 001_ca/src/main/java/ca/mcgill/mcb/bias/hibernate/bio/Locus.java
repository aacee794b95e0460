/*
 * Holds one located stretch of sequence: links to a gene and a chromosome, start and stop
 * positions, the sequence text and a set of annotations, all reached through plain getters and
 * setters with no checks. Nothing ties the positions to the sequence length or keeps start before
 * stop, so callers keep those consistent themselves.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class Locus implements Serializable {


     /**
      * Left null by both constructors; only setLocusId assigns it.
      */
     private Integer locusId;
     private Gene gene;
     private Chromosome chromosome;
     private Integer sequenceStart;
     private Integer sequenceStop;
     private String dnaSequence;
     /**
      * Starts as an empty set so a default-constructed instance returns a non-null set; the full
      * constructor and setAnnotations replace it with the caller's set, which may be null.
      */
     private Set<LocusAnnotation> annotations = new HashSet<LocusAnnotation>(0);

    public Locus() {
    }

	
    public Locus(Gene gene, Chromosome chromosome, Integer sequenceStart, Integer sequenceStop, String dnaSequence, Set<LocusAnnotation> annotations) {
        this.gene = gene;
        this.chromosome = chromosome;
        this.sequenceStart = sequenceStart;
        this.sequenceStop = sequenceStop;
        this.dnaSequence = dnaSequence;
        // Stores the caller's set itself rather than a copy, so later changes to that set show
        // through this object.
        this.annotations = annotations;
    }
   
    public Integer getLocusId() {
        return this.locusId;
    }
    
    public void setLocusId(Integer locusId) {
        this.locusId = locusId;
    }
    public Gene getGene() {
        return this.gene;
    }
    
    public void setGene(Gene gene) {
        this.gene = gene;
    }
    public Chromosome getChromosome() {
        return this.chromosome;
    }
    
    public void setChromosome(Chromosome chromosome) {
        this.chromosome = chromosome;
    }
    public Integer getSequenceStart() {
        return this.sequenceStart;
    }
    
    public void setSequenceStart(Integer sequenceStart) {
        this.sequenceStart = sequenceStart;
    }
    public Integer getSequenceStop() {
        return this.sequenceStop;
    }
    
    public void setSequenceStop(Integer sequenceStop) {
        this.sequenceStop = sequenceStop;
    }
    public String getDnaSequence() {
        return this.dnaSequence;
    }
    
    public void setDnaSequence(String dnaSequence) {
        this.dnaSequence = dnaSequence;
    }
    public Set<LocusAnnotation> getAnnotations() {
        // Returns the live set, so adding to or removing from it changes this locus directly.
        return this.annotations;
    }
    
    public void setAnnotations(Set<LocusAnnotation> annotations) {
        this.annotations = annotations;
    }




}
