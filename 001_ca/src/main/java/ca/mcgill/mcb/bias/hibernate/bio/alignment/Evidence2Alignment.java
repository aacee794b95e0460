/*
 * Links one Evidence to one Alignment and defines equality and hashing over that pair, so two
 * separate instances holding equal references compare equal. Hashed sets and maps can then treat
 * such pairs as values, provided neither field changes while the instance sits in one, since a
 * change moves its hash.
 */
package ca.mcgill.mcb.bias.hibernate.bio.alignment;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;

public class Evidence2Alignment implements Serializable {


     private Evidence evidence;
     private Alignment alignment;

    public Evidence2Alignment() {
    }

    public Evidence2Alignment(Evidence evidence, Alignment alignment) {
       this.evidence = evidence;
       this.alignment = alignment;
    }
   
    public Evidence getEvidence() {
        return this.evidence;
    }
    
    public void setEvidence(Evidence evidence) {
        this.evidence = evidence;
    }
    public Alignment getAlignment() {
        return this.alignment;
    }
    
    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }


    public boolean equals(Object other) {
        if ( (this == other ) ) return true;
		 if ( (other == null ) ) return false;
		 if ( !(other instanceof Evidence2Alignment) ) return false;
		 Evidence2Alignment castOther = ( Evidence2Alignment ) other; 
        
		 // Each field matches when both sides hold the same reference, including both null, or
		 // both are non-null and equal; one null against one non-null gives false.
		 return ( (this.getEvidence()==castOther.getEvidence()) || ( this.getEvidence()!=null && castOther.getEvidence()!=null && this.getEvidence().equals(castOther.getEvidence()) ) )
 && ( (this.getAlignment()==castOther.getAlignment()) || ( this.getAlignment()!=null && castOther.getAlignment()!=null && this.getAlignment().equals(castOther.getAlignment()) ) );
   }
   
   public int hashCode() {
         // Seeds 17 and folds each field in with a multiplier of 37, using 0 for null; with both
         // fields null the result is 37 * (37 * 17 + 0) + 0 = 23273, and equal pairs always give
         // equal hashes because both methods rely on the fields' own equals and hashCode.
         int result = 17;
         
         result = 37 * result + ( getEvidence() == null ? 0 : this.getEvidence().hashCode() );
         result = 37 * result + ( getAlignment() == null ? 0 : this.getAlignment().hashCode() );
         return result;
   }   





}
