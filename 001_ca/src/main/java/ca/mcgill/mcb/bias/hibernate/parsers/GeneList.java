/*
 * Named gene list: the parent class keeps the name, comment and reference, and this class adds the
 * gene set exposed through HasGeneSet.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.HasGeneSet;
import ca.mcgill.mcb.bias.hibernate.common.Reference;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class GeneList extends ParentGeneList implements HasGeneSet,
		Serializable {

    private Set<Gene> genes = new HashSet<Gene>(0);

    public GeneList() {
    }

    public GeneList(String name, String comment, Reference reference,
	    Set<Gene> genes) {
	super(name, comment, reference);
	// The caller's set is stored as given, so later changes to it show up in this list; the
	// no-argument constructor starts with an empty HashSet instead.
	this.genes = genes;

    }

    /*
     * (non-Javadoc)
     * 
     * @see ca.mcgill.mcb.bias.hibernate.bio.HasGeneSet#getGenes()
     */
    public Set<Gene> getGenes() {
	return this.genes;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ca.mcgill.mcb.bias.hibernate.bio.HasGeneSet#setGenes(java.util.Set)
     */
    public void setGenes(Set<Gene> genes) {
	this.genes = genes;
    }

}
