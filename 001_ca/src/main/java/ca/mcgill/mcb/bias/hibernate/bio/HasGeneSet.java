/*
 * Lets callers read a name and a gene set from any implementer.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.util.Set;

public interface HasGeneSet {

    public String getName();
    public Set <Gene> getGenes();

}
