/*
 * Holds a gene entry keyed by geneId. The one-argument constructor sets only that key; the name
 * and species are filled afterwards through their setters, and the class has no getters.
 */
package ca.mcgill.mcb.bias.hibernate.transfac;

import java.io.Serializable;

/**
 * A TRANSFAC gene entry (table TRANSFAC_GENE), numbered by its accession.
 */
public class TransfacGene implements Serializable {

	private Integer geneId;
	private String geneName;
	private String speciesName;

	public TransfacGene() {
	}

	public TransfacGene(Integer geneId) {
		this.geneId = geneId;
	}

	public void setGeneName(String geneName) {
		this.geneName = geneName;
	}

	public void setSpeciesName(String speciesName) {
		this.speciesName = speciesName;
	}
}
