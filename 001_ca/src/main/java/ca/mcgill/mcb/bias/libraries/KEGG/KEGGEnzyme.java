/*
 * Holds one enzyme record parsed from an Annotation: its entry, its names, and the substrate and
 * product compound IDs. The resolved KEGGCompound arrays start empty and are filled from outside
 * through setSubstrates and setProducts. The reaction classes in this package do that in
 * setCompoundsInEnzyme. compareCompoundsAndIds prints the raw IDs beside the resolved entries so
 * the two can be checked against each other.
 */
package ca.mcgill.mcb.bias.libraries.KEGG;

import org.biojava.bio.Annotation;

public class KEGGEnzyme implements KEGGObject {
    
    private String entry;
    private String[] names;
    private String[] substratesId;
    private String[] productsId;
    private KEGGCompound[] substrates;
    private KEGGCompound[] products;
    private Annotation full;
    
    public KEGGEnzyme(Annotation enzyme) {
        this.full = enzyme;
        parseAnnotation(enzyme);
        // These start as empty arrays rather than null, so compareCompoundsAndIds and
        // hasASubstrate work before any reaction has assigned compounds.
        substrates = new KEGGCompound[0];
        products = new KEGGCompound[0];
    }
    
    private void parseAnnotation(Annotation enzyme) {
        this.entry = (String) full.getProperty("ENTRY");
        // Drops the first three characters of ENTRY, so "xy 1.2" becomes "1.2". An ENTRY shorter
        // than three characters throws StringIndexOutOfBoundsException.
        this.entry = this.entry.substring(3);
        this.names = this.full.containsProperty("NAME") ? itemizeProperty("NAME") : new String[] {entry};
        substratesId = itemizeProperty("SUBSTRATE");
        productsId = itemizeProperty("PRODUCT");
    }
    
    /**
     * A missing property gives an empty array rather than null, so the ID arrays below can be
     * looped over safely.
     */
    private String[] itemizeProperty(String key) {
        if (!this.full.containsProperty(key)) {
            return new String[0];
        }
        return KEGGClient.itemizeString((String) this.full.getProperty(key));
    }
    
    /**
     * Lists the substrate IDs, then the resolved substrate entries with their count, then the same
     * for products, each item followed by a comma.
     */
    public String compareCompoundsAndIds() {
        StringBuffer answer = new StringBuffer();
        answer.append(getEntry() + ", " + getName());
        answer.append("substrate IDs:\n");
        for (int i = 0; i < this.substratesId.length; i++) {
            answer.append(substratesId[i] + ",");
        }
        answer.append("\nsubstrate (" + substrates.length + "):\n");
        for (int i = 0; i < this.substrates.length; i++) {
            answer.append(this.substrates[i].getEntry() + ",");
        }
        
        answer.append("\nproduct IDs:\n");
        for (int i = 0; i < this.productsId.length; i++) {
            answer.append(productsId[i] + ",");
        }
        answer.append("\nproduct (" + products.length + "):\n");
        for (int i = 0; i < this.products.length; i++) {
            answer.append(this.products[i].getEntry() + ",");
        }
        answer.append("\n");
        
        return answer.toString();
    }
    
    public String getName() {
        
        return this.names[0];
    }
    
    public String getEntry() {
        return entry;
    }
    
    public void setEntry(String argEntry) {
        this.entry = argEntry;
    }
    
    public String[] getNames() {
        return names;
    }
    
    public void setNames(String[] argNames) {
        this.names = argNames;
    }
    
    public String[] getSubstratesId() {
        return substratesId;
    }
    
    public void setSubstratesId(String[] argSubstratesId) {
        this.substratesId = argSubstratesId;
    }
    
    public String[] getProductsId() {
        return productsId;
    }
    
    public void setProductsId(String[] argProductsId) {
        this.productsId = argProductsId;
    }
    
    public KEGGCompound[] getSubstrates() {
        return substrates;
    }
    
    /**
     * Returns true when any compound in sub shares an entry with any current substrate, ignoring
     * case. An empty array on either side gives false.
     */
    public boolean hasASubstrate(KEGGCompound[] sub){
        for (int i = 0; i<substrates.length; i++){
            for (int j = 0; j<sub.length;j++){
                if (sub[j].getEntry().equalsIgnoreCase(substrates[i].getEntry())){
                    return true;
                }
            }
        }
        return false;
    }
    
    
    public void setSubstrates(KEGGCompound[] argSubstrates) {
        this.substrates = argSubstrates;
    }
    
    public KEGGCompound[] getProducts() {
        return products;
    }
    
    public void setProducts(KEGGCompound[] argProducts) {
        this.products = argProducts;
    }
    
    public Annotation getFull() {
        return full;
    }
}
