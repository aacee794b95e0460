/*
 * Pairs one Reference with one Technique and defines equality by hand. Two links are equal when
 * each pair of fields is the same object, both null, or equal by equals.
 */
package ca.mcgill.mcb.bias.hibernate.common;

import java.io.Serializable;

/** 
 * link table between reference and technique
 */
 public class Reference2Technique implements Serializable {

     /** identifier field */
    private Reference reference;
    private Technique technique;
    
    /** default constructor */
    public Reference2Technique(){
        
    }
    
    /** full constructor */
    public Reference2Technique(Reference reference, Technique technique){
        this.reference = reference;
        this.technique = technique;
    }

    
    public Reference getReference() {
        return reference;
    }

    public void setReference(Reference reference) {
        this.reference = reference;
    }

    public Technique getTechnique() {
        return technique;
    }

    public void setTechnique(Technique technique) {
        this.technique = technique;
    }

    public boolean equals(Object other) {
         if ( (this == other ) ) return true;
         if ( (other == null ) ) return false;
         if ( !(other instanceof Reference2Technique) ) return false;
         Reference2Technique castOther = (Reference2Technique) other;
         
         // The identity check covers the case where both fields are null. Otherwise both must be
         // non-null before equals is called, so no null pointer is dereferenced.
         return ( (this.getReference()==castOther.getReference()) || ( this.getReference()!=null && castOther.getReference()!=null && this.getReference().equals(castOther.getReference()) ) )
             && ( (this.getTechnique()==castOther.getTechnique()) || ( this.getTechnique()!=null && castOther.getTechnique()!=null && this.getTechnique().equals(castOther.getTechnique()) ) );
    }
 
    /**
     * Starts at 17 and folds each field in as 37 * result + hash, using 0 for null. With both
     * fields null, the result is 37 * (37 * 17) = 23273.
     */
    public int hashCode() {
         int result = 17;
         
         result = 37 * result + ( getReference() == null ? 0 : this.getReference().hashCode() );
         result = 37 * result + ( getTechnique() == null ? 0 : this.getTechnique().hashCode() );
         return result;
    }   

 }
