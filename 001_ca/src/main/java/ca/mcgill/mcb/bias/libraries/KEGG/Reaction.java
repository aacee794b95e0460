/*
 * Builds a reaction from an Annotation, then copies resolved compounds into its linked enzymes.
 * setCompoundsInEnzyme gives each enzyme the left side as substrates and the right side as
 * products, with no direction check per enzyme. setEnzymes must be called before
 * setCompoundsInEnzyme.
 */
package ca.mcgill.mcb.bias.libraries.KEGG;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.biojava.bio.Annotation;

/**
 * Parses the same fields as KEGGReaction but works with KEGGEnzyme and KEGGCompound objects. Any parse
 * failure propagates out of the constructor.
 */
public class Reaction implements KEGGObject{
    
    private String entry;
    private String[] enzymeEntries;
    private KEGGEnzyme[] enzymes;
    private String name;
    private boolean reversible;
    private List rightCompounds = new ArrayList();
    private List leftCompounds = new ArrayList();
    private Annotation full;

    public Reaction(Annotation reaction){
	this.full=reaction;
	parseAnnotation();
    }

    private void parseAnnotation(){
	this.entry=(String)this.full.getProperty("ENTRY");
        if (this.full.containsProperty("NAME")){
            this.name = (String)this.full.getProperty("NAME");
        }else {
            this.name = this.entry;
        }
	// ENZYME is read with no presence check, so, unlike NAME, a record without it gets no fallback
	// value here.
	this.enzymeEntries = KEGGClient.itemizeString((String)this.full.getProperty("ENZYME"),null);

        String equation = (String)this.full.getProperty("EQUATION");
        // Trace for "X + Y => Z": the first '=' is at index 6, and the left text "X + Y " gives X
        // and Y. eq+2 skips "=>", leaving " Z". reversible stays false because "<=>" is absent.
        // With no '=', substring throws out of the constructor.
        int eq = equation.indexOf('=');
        this.reversible = equation.indexOf("<=>")!=-1;
        String compounds = equation.substring(0,eq);
        StringTokenizer st = new StringTokenizer(compounds," +<=>");
        while (st.hasMoreTokens()){
            this.leftCompounds.add(st.nextToken());
        }
        compounds = equation.substring(eq+2);
        st = new StringTokenizer(compounds," +<=>");
        while (st.hasMoreTokens()){
            this.rightCompounds.add(st.nextToken());
        }
    }

    /**
     * IDs missing from the map are dropped, and duplicates collapse in the sets. Map values must
     * be KEGGCompound, or toArray throws ArrayStoreException.
     */
    public void setCompoundsInEnzyme(Map compounds,boolean allReversible){
        //first resolve the compound entries
        Set left = new HashSet();
        Set right = new HashSet();
        KEGGCompound[] nothing = new KEGGCompound[0];
        for (int j = 0; j<leftCompounds.size();j++){
            if (compounds.containsKey(leftCompounds.get(j))){
                left.add(compounds.get(leftCompounds.get(j)));
            }
        }
        for (int j = 0; j<rightCompounds.size();j++){
            if (compounds.containsKey(rightCompounds.get(j))){
                right.add(compounds.get(rightCompounds.get(j)));
            }
        }
        // After the merge, left and right are the same set, so each enzyme receives identical
        // substrate and product contents.
        if (allReversible){
            left.addAll(right);
            right = left;
        }
        // enzymes is null until setEnzymes is called, so calling this earlier throws
        // NullPointerException here; null slots are skipped.
        for (int i = 0; i<enzymes.length;i++){
            if (enzymes[i] != null){
                enzymes[i].setSubstrates((KEGGCompound[])left.toArray(nothing));
                enzymes[i].setProducts((KEGGCompound[])right.toArray(nothing));
            }
        }
    }

    

    public String getEntry() {
        return entry;
    }
    
    public void setEntry(String argEntry) {
        this.entry = argEntry;
    }
    
    public String[] getEnzymeEntries() {
        return enzymeEntries;
    }
    
    public void setEnzymeEntries(String[] argEnzymeEntries) {
        this.enzymeEntries = argEnzymeEntries;
    }
    
    public KEGGEnzyme[] getEnzymes() {
        return enzymes;
    }
    
    public void setEnzymes(KEGGEnzyme[] argEnzymes) {
        this.enzymes = argEnzymes;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String argName) {
        this.name = argName;
    }
    
    public boolean isReversible() {
        return reversible;
    }
    
    public void setReversible(boolean argReversible) {
        this.reversible = argReversible;
    }
    
    /**
     * Both list getters return the live lists, so edits made through them change this reaction's
     * compound IDs.
     */
    public List getRightCompounds() {
        return rightCompounds;
    }
    
    public void setRightCompounds(List argRightCompounds) {
        this.rightCompounds = argRightCompounds;
    }
    
    public List getLeftCompounds() {
        return leftCompounds;
    }
    
    public void setLeftCompounds(List argLeftCompounds) {
        this.leftCompounds = argLeftCompounds;
    }
    
    public Annotation getFull() {
        return full;
    }
}
