/*
 * Holds an alignment as a text string together with the set of evidence and the set of sequences
 * taking part in it. Evidence2Alignment separately pairs a single Evidence with a single
 * Alignment, and nothing here keeps that pairing and the evidence set in step.
 */
package ca.mcgill.mcb.bias.hibernate.bio.alignment;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class Alignment implements Serializable {


     private Integer id;
     /**
      * Both sets start empty so default instances never return null; the constructor and setters
      * swap in the caller's sets without copying.
      */
     private Set<Evidence> evidence = new HashSet<Evidence>(0);
     private Set<SequenceInAlignment> sequences = new HashSet<SequenceInAlignment>(0);
     /**
      * The field name matches the class name with a capital A; inside the class, this.Alignment
      * refers to this string field, not the type.
      */
     private String Alignment;

    public Alignment() {
    }

	
    public Alignment(Set<Evidence> evidence, Set<SequenceInAlignment> sequences, String Alignment) {
        this.evidence = evidence;
        this.sequences = sequences;
        this.Alignment = Alignment;
    }
   
    public Integer getId() {
        return this.id;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }
    public Set<Evidence> getEvidence() {
        return this.evidence;
    }
    
    public void setEvidence(Set<Evidence> evidence) {
        this.evidence = evidence;
    }
    public Set<SequenceInAlignment> getSequences() {
        return this.sequences;
    }
    
    public void setSequences(Set<SequenceInAlignment> sequences) {
        this.sequences = sequences;
    }
    public String getAlignment() {
        return this.Alignment;
    }
    
    public void setAlignment(String Alignment) {
        this.Alignment = Alignment;
    }




}
