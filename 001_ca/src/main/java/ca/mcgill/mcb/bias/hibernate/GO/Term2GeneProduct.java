/*
 * Pairs a Term with a GeneProduct and an optional Association in a serializable holder. equals and
 * hashCode read only the term and the gene product, each compared null-safely. Two holders with
 * the same pair but different associations are therefore equal and land in the same hash bucket.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

public class Term2GeneProduct implements Serializable {

    // Fields    
    private Term term;
    private GeneProduct geneProduct;
    private Association association;

    // Constructors
    public Term2GeneProduct() {
    }

    /**
     * Leaves association null, which does not affect equality, since equals never reads
     * association.
     */
    public Term2GeneProduct(Term term, GeneProduct geneProduct) {
        this.term = term;
        this.geneProduct = geneProduct;
    }

    public Term2GeneProduct(Term term, GeneProduct geneProduct, Association association) {
        this.term = term;
        this.geneProduct = geneProduct;
        this.association = association;
    }

    // Property accessors    
    public Term getTerm() {
        return this.term;
    }

    public void setTerm(Term term) {
        this.term = term;
    }

    public GeneProduct getGeneProduct() {
        return this.geneProduct;
    }

    public void setGeneProduct(GeneProduct geneProduct) {
        this.geneProduct = geneProduct;
    }

    public Association getAssociation() {
        return this.association;
    }

    public void setAssociation(Association association) {
        this.association = association;
    }

    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof Term2GeneProduct)) {
            return false;
        }
        Term2GeneProduct castOther = (Term2GeneProduct) other;

        // Each side matches when both values are the same reference (both null included), or when
        // both are non-null and equal by their own equals. One null against one non-null fails.
        return ((this.getTerm() == castOther.getTerm()) || (this.getTerm() != null && castOther.getTerm() != null && this.getTerm().equals(castOther.getTerm())))
                && ((this.getGeneProduct() == castOther.getGeneProduct()) || (this.getGeneProduct() != null && castOther.getGeneProduct() != null && this.getGeneProduct().equals(castOther.getGeneProduct())));
    }

    public int hashCode() {
        int result = 17;

        // Starts from 17 and folds in each field as 37*result+hash, with null counting as 0. With
        // both fields null the result is 37*629 = 23273.
        result = 37 * result + (getTerm() == null ? 0 : this.getTerm().hashCode());
        result = 37 * result + (getGeneProduct() == null ? 0 : this.getGeneProduct().hashCode());
        return result;
    }
}
