/*
 * Pairs an exon with a transcript, holding both their Integer ids and, optionally, the Exon and
 * Transcript objects. toString, equals and hashCode use only the two ids. Two instances with the
 * same ids are therefore equal even if their object references differ or are null.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ExonInTranscript implements Serializable {

     // Fields    

     private Integer exonId;
     private Integer transcriptId;
     private Exon exon;
     private Transcript transcript;


    // Constructors

    /** full constructor */
    public ExonInTranscript(Integer exonId, Integer transcriptId, Exon exon, Transcript transcript) {
        // Ids and objects are stored independently; nothing here checks that exonId matches the
        // exon's id or that transcriptId matches the transcript's.
        this.exonId = exonId;
        this.transcriptId = transcriptId;
        this.exon = exon;
        this.transcript = transcript;
    }

    /** default constructor */
    public ExonInTranscript() {
    }

    
    /** minimal constructor */
    public ExonInTranscript(Integer exonId, Integer transcriptId) {
        // Leaves exon and transcript null, since only the ids are needed for equality and hashing.
        this.exonId = exonId;
        this.transcriptId = transcriptId;
    }

    
   

    // Property accessors

    public Integer getExonId() {
        return this.exonId;
    }
    
    public void setExonId(Integer exonId) {
        this.exonId = exonId;
    }

    public Integer getTranscriptId() {
        return this.transcriptId;
    }
    
    public void setTranscriptId(Integer transcriptId) {
        this.transcriptId = transcriptId;
    }

    public Exon getExon() {
        return this.exon;
    }
    
    public void setExon(Exon exon) {
        this.exon = exon;
    }

    public Transcript getTranscript() {
        return this.transcript;
    }
    
    public void setTranscript(Transcript transcript) {
        this.transcript = transcript;
    }

    public String toString() {
        return new ToStringBuilder(this)
            .append("exonId", getExonId())
            .append("transcriptId", getTranscriptId())
            .toString();
    }

    public boolean equals(Object other) {
        if ( (this == other ) ) return true;
		 // instanceof also rejects null. EqualsBuilder treats two null ids as equal, so two
		 // default-constructed instances compare equal.
		 if ( !(other instanceof ExonInTranscript) ) return false;
		 ExonInTranscript castOther = ( ExonInTranscript ) other; 
        
		 return new EqualsBuilder()
            .append(this.getExonId(), castOther.getExonId())
            .append(this.getTranscriptId(), castOther.getTranscriptId())
            .isEquals();
   }
    
   public int hashCode() {
        // HashCodeBuilder's default 17/37 scheme runs over the same two ids, which keeps hashCode
        // consistent with equals.
        return new HashCodeBuilder()
            .append(getExonId())
            .append(getTranscriptId())
            .toHashCode();
   }   








}
