package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A Component is a Term with associated protein states and complexes.
 *
 * @hibernate.subclass discriminator-value="C" lazy="false"
 *
 */
public class Component extends Term implements Serializable
{

  // Instance Variables
  private Set proteinStates;
  /**
   * Raw Sets, so element types are not checked when a set is passed in or replaced.
   */
  private Set complexes;

  /**
   * @param name
   * @param type
   * @param acc
   * @param isObsolete
   * @param isRoot
   * @param associatedGenes
   * @param parents
   * @param children
   * @param proteinStates
   * @param complexes 
   */
  public Component(String name, String type, String acc, int isObsolete,
      int isRoot, Set<GeneProduct> associatedGenes,Set<Term> parents, Set<Term> children, 
      Set proteinStates, Set complexes) 
  {
    // The int flags are boxed for Term's Integer parameters, so on this path they can never be
    // null.
    super(name, type, acc, Integer
        .valueOf(isObsolete), Integer.valueOf(isRoot), associatedGenes, parents, children);
    // Both sets are kept by reference, not copied, so later changes by the caller show up here.
    this.proteinStates = proteinStates;
    this.complexes = complexes;
  }

  /**
   * Default constructor.
   */
  public Component()
  { }
  
  /**
   * Name, type, acc and the flags are left to Term's three-argument constructor.
   */
  public Component(Set<GeneProduct> associatedGenes,Set<Term> parents, Set<Term> children, 
      Set proteinStates, Set complexes) 
  {
    super(associatedGenes,parents, children);
    this.proteinStates = proteinStates;
    this.complexes = complexes;
  }

  /**
   * @hibernate.set name="proteinStates" table="component_protein_props" lazy="false"
   * @hibernate.collection-key column="function_term_id"
   * @hibernate.collection-many-to-many column="protein_props_id"
   *                                    class="ComponentProteinProps"
   */
  public Set getProteinStates()
  {
    return proteinStates;
  }

  public void setProteinStates(Set proteinState)
  {
    this.proteinStates = proteinState;
  }
  
  /**
   * @hibernate.set name="complexes" table="component_complex" cascade="none" lazy="false"
   * @hibernate.collection-key column="component_id"
   * @hibernate.collection-many-to-many column="complex_id"
   *                                   class="Complex"
   */
  public Set getComplexes() {
		return complexes;
  }

  public void setComplexes(Set complexes) {
		this.complexes = complexes;
  }

  /**
   * Only the id is printed, so toString never walks the related sets.
   */
  public String toString()
  {
    return new ToStringBuilder(this).append("id", getId()).toString();
  }

}
