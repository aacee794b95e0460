/*
 * Builds a reaction from an Annotation: its entry, name, enzyme entries, a reversible flag, and
 * the compound IDs on each side of EQUATION. setCompoundsInEnzyme then resolves those IDs through
 * a caller-supplied map and writes the compounds into each linked enzyme as substrates and
 * products. setEnzymes must be called before that. A parse failure is logged rather than thrown,
 * so fields assigned before the failure keep their values and later ones stay at their defaults.
 */
package ca.mcgill.mcb.bias.libraries.KEGG;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.biojava.bio.Annotation;

public class KEGGReaction implements KEGGObject{
    
    private String entry;
    private String[] enzymeEntries;
    private KEGGEnzyme[] enzymes;
    private String name;
    private boolean reversible;
    private List rightCompounds = new ArrayList();
    private List leftCompounds = new ArrayList();
    private Annotation full;
    /**
     * The logger is static but assigned in the constructor, so all instances share it, and it is
     * null until the first KEGGReaction is built.
     */
    static Logger log;

    public KEGGReaction(Annotation reaction){
	this.full=reaction;
	log = Logger.getLogger(KEGGReaction.class);
	try{
	    parseAnnotation();
	}catch(Exception e){
	    log.error("cannot instantiate "+full.getProperty("ENTRY"),e);
	}
    }

    private void parseAnnotation(){
	this.entry=(String)this.full.getProperty("ENTRY");
        if (this.full.containsProperty("NAME")){
            this.name = (String)this.full.getProperty("NAME");
        }else {
            this.name = this.entry;
        }
	if (this.full.containsProperty("ENZYME")){
	    this.enzymeEntries = KEGGClient.itemizeString((String)this.full.getProperty("ENZYME"),null);
	}else{
            this.enzymeEntries = new String[0];
        }

        String equation = (String)this.full.getProperty("EQUATION");
        // Trace for "X + Y <=> Z": the first '=' is at index 7, and the left text "X + Y <"
        // tokenizes to X and Y. eq+2 skips "=>", leaving " Z", which gives Z. Without any '=', eq
        // is -1 and substring throws.
        int eq = equation.indexOf('=');
        // Only the "<=>" form sets reversible; any other arrow leaves it false.
        this.reversible = equation.indexOf("<=>")!=-1;
        String compounds = equation.substring(0,eq);
        StringTokenizer st = new StringTokenizer(compounds," +<=>");
        while (st.hasMoreTokens()){
            this.leftCompounds.add(st.nextToken());
        }
        compounds = equation.substring(eq+2);
        st = new StringTokenizer(compounds ," +<=>");
        while (st.hasMoreTokens()){
            this.rightCompounds.add(st.nextToken());
        }
    }

    /**
     * Map keys must equal the ID strings from the equation. IDs with no entry are skipped, and the
     * sets drop repeated compounds. Map values that are not KEGGCompound make toArray throw
     * ArrayStoreException.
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
        // After this, both sides refer to one merged set: left {X, Y} and right {Z} give every
        // enzyme substrates and products {X, Y, Z}.
        if (allReversible){
            left.addAll(right);
            right = left;
        }
        // Throws NullPointerException if setEnzymes was never called; null slots in the array are
        // skipped.
        for (int i = 0; i<enzymes.length;i++){
            if (enzymes[i] != null){
		boolean leftToRight = isEnzymeReactionLeftToRight(enzymes[i]);
                KEGGCompound[] leftArray = (KEGGCompound[])left.toArray(nothing);
                KEGGCompound[] rightArray = (KEGGCompound[])right.toArray(nothing);
		log.debug("enzyme "+enzymes[i].getEntry()+ " reaction is left to right? "+ leftToRight);
		if (leftToRight){
		    enzymes[i].setSubstrates(leftArray);
		    enzymes[i].setProducts(rightArray);
		}else{
		    enzymes[i].setProducts(leftArray);
		    enzymes[i].setSubstrates(rightArray);
		}

            }
        }
    }

    public boolean isEnzymeReactionLeftToRight(KEGGEnzyme enzyme){
	// every enzyme is currently taken to act from left to right
	return true;
    }

    /**
     * Compares the compound's entry with each ID string, ignoring case, and logs at info level on
     * every comparison.
     */
    private boolean matchesEntry(KEGGCompound compound, List compoundsList){
	Iterator iterator = compoundsList.iterator();
	String compoundString;
	String entry = compound.getEntry();
	while (iterator.hasNext()){
	    compoundString = (String)iterator.next();
	    log.info("\n--matching "+entry+" with "+compound+"--");
	    if (entry.equalsIgnoreCase(compoundString)){
		return true;
	    }
	}
	return false;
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
    
    public List getRightCompounds() {
        // Returns the live list, so edits made through it change this reaction.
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
