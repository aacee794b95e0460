/*
 * Parses a gene record from an Annotation into entry IDs, names and enzyme numbers, and can derive
 * pathway labels from its CLASS lines on demand. Enzyme numbers come from the bracketed part of
 * DEFINITION, and names fall back to the entry IDs when NAME is absent. getEntry and getName read
 * the first element of those arrays. The products field stays null until setProducts is called.
 */
package ca.mcgill.mcb.bias.libraries.KEGG;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.biojava.bio.Annotation;

public class KEGGGene implements KEGGObject {
    
    private String[] entries;
    private String[] names;
    private String[] enzymes;
    private String[] products;
    private Annotation full;
    static Logger log = Logger.getLogger(KEGGGene.class);
    
    public KEGGGene(Annotation gene) {
        this.full = gene;
        this.enzymes = new String[1];
        parseAnnotation();
    }
    
    private void parseAnnotation() {
        // entries[0] is read by the log line below and by getEntry, so ENTRY must itemize to at
        // least one item.
        this.entries = KEGGClient.itemizeString((String) this.full.getProperty("ENTRY"), null);
        String longEnzyme = (String) this.full.getProperty("DEFINITION");
        
        // the enzyme numbers follow a three character prefix inside the brackets
        if (longEnzyme.indexOf('[') != -1) {
            // Throws unless a ']' follows the first '['. For example, "abc [XY:1.2 3.4]" gives
            // "XY:1.2 3.4", and the cut below then leaves "1.2 3.4".
            longEnzyme = longEnzyme.substring(longEnzyme.indexOf('[') + 1, longEnzyme.indexOf(']'));
            // Math.min keeps the cut in bounds, so bracket content shorter than three characters
            // becomes an empty string.
            longEnzyme = longEnzyme.substring(Math.min(3, longEnzyme.length()));
            this.enzymes = KEGGClient.itemizeString(longEnzyme, "#\t\n ");
            log.info("Creating gene: " + entries[0] + ": " + (enzymes.length > 0 ? enzymes[0] : ""));
        } else {
            this.enzymes = new String[0];
        }
        if (this.full.containsProperty("NAME")) {
            this.names = KEGGClient.itemizeString((String) this.full.getProperty("NAME"), " ,");
        } else {
            this.names = this.entries;
        }
    }
    
    public String[] getNames() {
        return names;
    }
    
    public String getName() {
        return names[0];
    }
    
    public String getEntry() {
        return entries[0];
    }
    
    public List getPathways() {
        List answer = new ArrayList();
        // Without a CLASS property the method returns an empty list, not null.
        if (!this.full.containsProperty("CLASS")) {
            return answer;
        }
        String[] classes = KEGGClient.itemizeString((String) this.full.getProperty("CLASS"));
        
        for (int i = 0; i < classes.length; i++) {
            // the bracketed part of a class line is taken as the pathway
            int l = classes[i].length();
            if (classes[i].indexOf('[') != -1) {
                // A class line "a b [c]" contributes "c"; lines without '[' are skipped.
                classes[i] = classes[i].substring(classes[i].indexOf('[') + 1, classes[i].indexOf(']'));
                answer.add(classes[i]);
            }
        }
        return answer;
    }
    
    public void setNames(String[] argNames) {
        this.names = argNames;
    }
    
    public String[] getEnzymes() {
        return enzymes;
    }
    
    public void setEnzymes(String[] argEnzymes) {
        this.enzymes = argEnzymes;
    }
    
    public String[] getProducts() {
        return products;
    }
    
    public void setProducts(String[] argProducts) {
        this.products = argProducts;
    }
    
    public Annotation getFull() {
        return full;
    }
    
    public void setFull(Annotation argFull) {
        this.full = argFull;
    }
}
