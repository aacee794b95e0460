/*
 * Wraps one compound record held in a BioJava Annotation and copies its ENTRY, ENZYME and NAME
 * properties into fields once, at construction. ENZYME and NAME are turned into arrays by
 * KEGGClient.itemizeString. When NAME is absent, the entry becomes the sole name. Reactions are
 * never filled from the annotation and stay null until setReactions is called.
 */
package ca.mcgill.mcb.bias.libraries.KEGG;

import org.biojava.bio.Annotation;

public class KEGGCompound implements KEGGObject{
    
    private String entry;
    private String[] names;
    private String[] enzymes;
    private String[] reactions;
    private Annotation full;
    
    public KEGGCompound(Annotation compound) {
        this.full = compound;
        this.enzymes = new String[1];
        parseAnnotation();
    }
    
    private void parseAnnotation() {
        // ENTRY is read with no presence check, and it is also the fallback name below.
        this.entry = (String) this.full.getProperty("ENTRY");
        if (full.containsProperty("ENZYME")) {
            enzymes = KEGGClient.itemizeString((String) full.getProperty("ENZYME"));
        }else {
            enzymes = new String[0];
        }
        if (full.containsProperty("NAME")) {
            names = KEGGClient.itemizeString((String) full.getProperty("NAME"));
        }else {
            names = new String[]{entry};
        }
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
    
    /**
     * Matching ignores case, so "abc" finds "ABC"; a null argument never matches and gives false.
     */
    public boolean hasName(String name){
        for (int i = 0; i<names.length;i++){
            if (names[i].equalsIgnoreCase(name)){
                return true;
            }
        }
        return false;
    }
    
    public String getName(){
        return names[0];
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
    
    public String[] getReactions() {
        return reactions;
    }
    
    public void setReactions(String[] argReactions) {
        this.reactions = argReactions;
    }
    
    public Annotation getFull() {
        return full;
    }
    
    /**
     * Replacing the annotation does not re-parse it, so the other fields keep the values taken
     * from the earlier one.
     */
    public void setFull(Annotation argFull) {
        this.full = argFull;
    }
}
