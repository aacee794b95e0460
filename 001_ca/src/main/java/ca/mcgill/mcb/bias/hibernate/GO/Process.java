/*
 * Extends Term with a set of ProtProtInteraction objects and passes every other constructor
 * argument up to Term. Equality and hashing come from the superclass, since none are declared
 * here.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import ca.mcgill.mcb.bias.hibernate.sig.ProtProtInteraction;

import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Process extends Term implements java.io.Serializable {

	private Set<ProtProtInteraction> interactions;

	public Process(String name, String termType, String acc, int isObsolete, int isRoot,
			Set<GeneProduct> genes, Set<Term> parents, Set<Term> children,
			Set<ProtProtInteraction> interactions) {
		super(name, termType, acc, isObsolete, isRoot, genes, parents, children);
		this.interactions = interactions;
	}

	public Process() {
	}

	public Process(Set<GeneProduct> genes, Set<Term> parents, Set<Term> children,
			Set<ProtProtInteraction> interactions) {
		// Hands only the three sets to Term's three-argument constructor; the name and other
		// scalar arguments of the longer constructor are not passed.
		super(genes, parents, children);
		this.interactions = interactions;
	}

	/**
	 * Returns the stored set itself, so changes made through the returned reference show up in
	 * this object.
	 */
	public Set<ProtProtInteraction> getInteractions() {
		return this.interactions;
	}

	public void setInteractions(Set<ProtProtInteraction> interactions) {
		this.interactions = interactions;
	}

	/**
	 * Prints the id read through Term's getId and leaves out every set, so printing never walks
	 * the interactions or the related terms.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

}
