/*
 * Joins a gene, a transcript and a generic protein with an amino-acid sequence string under an
 * integer identifier. Both Translation and its Transcript hold a gene reference, and nothing here
 * checks that the two point to the same gene, so callers changing one keep the other in step.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;

public class Translation implements Serializable {


     /**
      * Left null by both constructors; only setTranslationId assigns it.
      */
     private Integer translationId;
     private Gene gene;
     private Transcript transcript;
     private GenericProtein genericProtein;
     private String aaSequence;

    public Translation() {
    }

	
    /**
     * Takes the gene separately rather than reading it from the transcript, so the two can
     * disagree if the caller passes mismatched objects.
     */
    public Translation(Gene gene, Transcript transcript, GenericProtein genericProtein, String aaSequence) {
        this.gene = gene;
        this.transcript = transcript;
        this.genericProtein = genericProtein;
        this.aaSequence = aaSequence;
    }
   
    public Integer getTranslationId() {
        return this.translationId;
    }
    
    public void setTranslationId(Integer translationId) {
        this.translationId = translationId;
    }
    public Gene getGene() {
        return this.gene;
    }
    
    public void setGene(Gene gene) {
        this.gene = gene;
    }
    public Transcript getTranscript() {
        return this.transcript;
    }
    
    public void setTranscript(Transcript transcript) {
        this.transcript = transcript;
    }
    public GenericProtein getGenericProtein() {
        return this.genericProtein;
    }
    
    public void setGenericProtein(GenericProtein genericProtein) {
        this.genericProtein = genericProtein;
    }
    public String getAaSequence() {
        return this.aaSequence;
    }
    
    public void setAaSequence(String aaSequence) {
        this.aaSequence = aaSequence;
    }




}
