/*
 * Pairs a Gene with an NCBI GeneInfo record as a serializable value object whose identity is the
 * pair itself: equals and hashCode both read the two fields through their getters, so instances
 * holding equal genes and equal GeneInfo objects compare equal and hash alike.
 */
package ca.mcgill.mcb.bias.hibernate.ncbi;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;

import java.io.Serializable;

public class Gene2NcbiGene implements Serializable {

    private Gene gene;
    private GeneInfo ncbiGene;

    public Gene2NcbiGene() {
    }

    public Gene2NcbiGene(Gene gene, GeneInfo ncbiGene) {
	super();
	this.gene = gene;
	this.ncbiGene = ncbiGene;
    }

    public Gene getGene() {
	return this.gene;
    }

    public void setGene(Gene gene) {
	this.gene = gene;
    }

    public GeneInfo getNcbiGene() {
	return this.ncbiGene;
    }

    public void setNcbiGene(GeneInfo ncbiGene) {
	this.ncbiGene = ncbiGene;
    }

    public boolean equals(Object other) {
	if (this == other) {
	    return true;
	}
	if (other == null) {
	    return false;
	}
	if (!(other instanceof Gene2NcbiGene)) {
	    return false;
	}

	final Gene2NcbiGene castOther = (Gene2NcbiGene) other;

	// Two null fields count as a match for that field, while a null on only one side makes the
	// objects unequal.
	return ((this.getGene() == castOther.getGene()) || (this.getGene() != null
		&& castOther.getGene() != null && this.getGene().equals(
		castOther.getGene())))
		&& ((this.getNcbiGene() == castOther.getNcbiGene()) || (this
			.getNcbiGene() != null
			&& castOther.getNcbiGene() != null && this
			.getNcbiGene().equals(castOther.getNcbiGene())));
    }

    public int hashCode() {
	int result = 17;

	// The hash starts at 17 and folds in each field as 37*result+h, with null contributing 0; with
	// both fields null the result is 37*(37*17) = 23273.
	result = 37 * result
		+ (getGene() == null ? 0 : this.getGene().hashCode());
	result = 37 * result
		+ (getNcbiGene() == null ? 0 : this.getNcbiGene().hashCode());

	return result;
    }

}
