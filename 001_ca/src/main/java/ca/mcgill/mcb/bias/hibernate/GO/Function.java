package ca.mcgill.mcb.bias.hibernate.GO;

import ca.mcgill.mcb.bias.hibernate.bio.ProteinDomainState;

import java.io.Serializable;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Defines a Function
 *
 * @hibernate.subclass discriminator-value="F" lazy="false"
 */
public class Function extends Term implements Serializable
{

  /**
   * Typed set, unlike the raw sets in Component, so only ProteinDomainState elements compile.
   */
  private Set<ProteinDomainState> proteinStates;

  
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
   */
  public Function(String name, String type, String acc, int isObsolete,
      int isRoot, Set<GeneProduct> associatedGenes, Set<Term> parents,Set<Term> children, 
      Set<ProteinDomainState> proteinStates) 
  {
    // The int flags are boxed for Term, so they are never null when built this way.
    super(name, type, acc, Integer.valueOf(isObsolete), Integer.valueOf(isRoot), associatedGenes, 
        parents, children);
    // Stored by reference, so the caller's set and this Function share changes.
    this.proteinStates = proteinStates;
  }

  /**
   * Default constructor.
   */
  public Function()
  { }
  
  /**
   * Name, type, acc and the flags are left to Term's three-argument constructor.
   */
  public Function(Set<GeneProduct> associatedGenes, Set<Term> parents,Set<Term> children, 
      Set<ProteinDomainState> proteinStates) 
  {
    super(associatedGenes,parents, children);
    this.proteinStates = proteinStates;
  }

  /**
   * @hibernate.set name="proteinStates" table="function_protein_props" lazy="false"
   * @hibernate.collection-key column="function_id"
   * @hibernate.collection-many-to-many column="protein_state_id"
   *                                   class="ProteinDomainState"
   */
  public Set<ProteinDomainState> getProteinStates()
  {
    return proteinStates;
  }

  public void setProteinStates(Set<ProteinDomainState> proteinState)
  {
    this.proteinStates = proteinState;
  }
  
  /**
   * Only the id is printed, so toString does not touch proteinStates.
   */
  public String toString()
  {
    return new ToStringBuilder(this).append("id", getId()).toString();
  }
}
