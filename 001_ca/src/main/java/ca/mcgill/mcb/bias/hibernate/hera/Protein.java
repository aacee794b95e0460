/*
 * Carries one protein record (identifier, accession, name, taxon, amino-acid sequence, comment,
 * and pi and mw values) together with a set of linked Gene objects. The record is filled through
 * its constructors or setters. It defines no equals or hashCode, so instances compare by identity.
 */
package ca.mcgill.mcb.bias.hibernate.hera;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class Protein implements Serializable 
{
	// Fields    
	private Integer id;
	private String accession;
	private String name;
	private Integer taxonId;
	private String aaSequence;
	private String comment;
	/**
	 * Primitive doubles default to 0.0 when the default or id-only constructor is used, so an
	 * unset value cannot be told apart from a real zero; taxonId, being an Integer, stays null
	 * instead.
	 */
	private double pi;
	private double mw;
	/**
	 * Starts as an empty set so that getBiasGenes returns a non-null set after the default or
	 * minimal constructor. The full constructor and setBiasGenes may replace it with null or with
	 * a set the caller still holds.
	 */
	private Set<Gene> biasGenes = new HashSet<Gene>(0);
	// Constructors

	/** default constructor */
	public Protein() {
	}
	
	/** minimal constructor */
	public Protein(Integer id) {
		this.id = id;
	}
	
	/** full constructor */
	public Protein(Integer id, String accession, String name, 
			Integer taxonId, String aaSequence, String comment, double pi, double mw, Set<Gene> biasGenes) {
		this.id = id;
		this.accession = accession;
		this.name = name;
		this.taxonId = taxonId;
		this.aaSequence = aaSequence;
		this.comment = comment;
		this.pi = pi;
		this.mw = mw;
		this.biasGenes = biasGenes;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getAccession() {
		return this.accession;
	}

	public void setAccession(String accession) {
		this.accession = accession;
	}
	
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public Integer getTaxonId() {
		return this.taxonId;
	}

	public void setTaxonId(Integer taxonId) {
		this.taxonId = taxonId;
	}
	
	public String getAaSequence() {
		return this.aaSequence;
	}

	public void setAaSequence(String aaSequence) {
		this.aaSequence = aaSequence;
	}
	
	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public double getPi() {
		return this.pi;
	}

	public void setPi(double pi) {
		this.pi = pi;
	}
	
	public double getMw() {
		return this.mw;
	}
	
	public void setMw(double mw) {
		this.mw = mw;
	}
	
	/**
	 * Returns the stored set itself, so adding or removing genes through the result changes this
	 * protein directly.
	 */
	public Set<Gene> getBiasGenes() {
		return biasGenes;
	}

	public void setBiasGenes(Set<Gene> biasGenes) {
		this.biasGenes = biasGenes;
	}
}
