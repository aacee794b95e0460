/*
 * Pairs a gene with an RNA sequence string under an integer identifier; Translation refers to it
 * alongside its own gene link.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;

public class Transcript implements Serializable {


     /**
      * Not set by either constructor; remains null until setTranscriptId is called.
      */
     private Integer transcriptId;
     private Gene gene;
     private String rnaSequence;

    public Transcript() {
    }

	
    public Transcript(Gene gene, String rnaSequence) {
        this.gene = gene;
        this.rnaSequence = rnaSequence;
    }
   
    public Integer getTranscriptId() {
        return this.transcriptId;
    }
    
    public void setTranscriptId(Integer transcriptId) {
        this.transcriptId = transcriptId;
    }
    public Gene getGene() {
        return this.gene;
    }
    
    public void setGene(Gene gene) {
        this.gene = gene;
    }
    public String getRnaSequence() {
        return this.rnaSequence;
    }
    
    public void setRnaSequence(String rnaSequence) {
        this.rnaSequence = rnaSequence;
    }




}
