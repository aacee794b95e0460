package ca.mcgill.mcb.bias.hibernate.bio.protDNA;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;
import java.util.Set;

/**
 * a class inherited from ProtGeneRegulation
 * to get some secific annotation from BioLab curation.
 * 
 */
public class BioLabProtGeneReg extends ProtGeneRegulation implements
		Serializable {

	// Fields
	private BioLabDetails bioLabDetails;

	// Constructors
	/** default constructor */
	public BioLabProtGeneReg() {
	}

	/** full constructor */
	public BioLabProtGeneReg(Gene gene,
			ProteinDNAInteraction proteinDnaInteraction,
			ProtGeneRegEffect protGeneRegEffect, Set<Evidence> evidences,
			BioLabDetails bioLabDetails) {
		// The four shared fields go to ProtGeneRegulation first; only bioLabDetails is stored
		// here.
		super(gene, proteinDnaInteraction, protGeneRegEffect, evidences);
		this.bioLabDetails = bioLabDetails;
	}

	// Property accessors
	public BioLabDetails getBioLabDetails() {
		return this.bioLabDetails;
	}

	/**
	 * Accepts null. Setting this does not add the regulation to the details' bioLabProtGeneReg
	 * set, so the caller must update both sides.
	 */
	public void setBioLabDetails(BioLabDetails bioLabDetails) {
		this.bioLabDetails = bioLabDetails;
	}

}
