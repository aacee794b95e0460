/*
 * Extends ProtGeneRegulation with three curation fields: a sequence length, a CuratorSet curator
 * value and a last-update timestamp. The full constructor passes gene, interaction, effect and
 * evidences to the superclass and then stores the three local fields. The default constructor
 * leaves all of them null.
 */
package ca.mcgill.mcb.bias.hibernate.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.enums.CuratorSet;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Set;

/**
 * a payload class for Curated protein-gene regulation 
 * based on inheritance class <code>ProtGeneRegulation</code>.
 * 
 */
public class CuratedProtGenReg extends ProtGeneRegulation implements
		Serializable {

	// Fields
	private Byte seqLength;
	private CuratorSet curator;
	private Timestamp lastUpdate;

	// Constructors
	/** default constructor */
	public CuratedProtGenReg() {
	}

	/** full constructor */
	public CuratedProtGenReg(Gene gene,
			ProteinDNAInteraction proteinDnaInteraction,
			ProtGeneRegEffect protGeneRegEffect, Set<Evidence> evidences,
			Byte seqLength, CuratorSet curator, Timestamp lastUpdate) {
		// The superclass constructor must run first, so the inherited fields are filled before the
		// three local ones.
		super(gene, proteinDnaInteraction, protGeneRegEffect, evidences);
		// seqLength is a boxed Byte, so it holds only -128 to 127 or null.
		this.seqLength = seqLength;
		this.curator = curator;
		this.lastUpdate = lastUpdate;
	}

	// Property accessors
	public Byte getSeqLength() {
		return seqLength;
	}

	public void setSeqLength(Byte seqLength) {
		this.seqLength = seqLength;
	}

	public CuratorSet getCurator() {
		return curator;
	}

	public void setCurator(CuratorSet curator) {
		this.curator = curator;
	}

	public Timestamp getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(Timestamp lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

}
