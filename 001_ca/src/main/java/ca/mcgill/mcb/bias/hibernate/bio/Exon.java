/*
 * Carries one exon's locus, its number, a start and stop position and its DNA sequence as plain
 * Serializable properties, and ExonInTranscript refers to it by id and by reference. exonId is
 * left null by both constructors until setExonId is called.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;

public class Exon implements Serializable {

    // Fields    
     private Integer exonId;
     private Locus locus;
     private Integer number;
     /**
      * Start, stop and dnaSequence are stored as given. Nothing here checks that start is not
      * after stop or that the sequence length matches the span.
      */
     private Integer sequenceStart;
     private Integer sequenceStop;
     private String dnaSequence;


    // Constructors

    /** default constructor */
    public Exon() {
    }

    /** full constructor */
    public Exon(Locus locus, Integer number, Integer sequenceStart, Integer sequenceStop, String dnaSequence) {
        // Stores the Locus reference itself, so later changes to that Locus are seen through
        // getLocus.
        this.locus = locus;
        this.number = number;
        this.sequenceStart = sequenceStart;
        this.sequenceStop = sequenceStop;
        this.dnaSequence = dnaSequence;
    }
    
   
    // Property accessors

    public Integer getExonId() {
        return this.exonId;
    }
    
    public void setExonId(Integer exonId) {
        this.exonId = exonId;
    }

    public Locus getLocus() {
        return this.locus;
    }
    
    public void setLocus(Locus locus) {
        this.locus = locus;
    }

    public Integer getNumber() {
        return this.number;
    }
    
    public void setNumber(Integer number) {
        this.number = number;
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
   








}
