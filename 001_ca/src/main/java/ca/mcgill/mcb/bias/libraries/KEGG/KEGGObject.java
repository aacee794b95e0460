/*
 * A shared contract through which compounds, enzymes, genes and reactions report an entry and a
 * name.
 */
package ca.mcgill.mcb.bias.libraries.KEGG;

public interface KEGGObject {
    public String getName();
    public String getEntry();
}
