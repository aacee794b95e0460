/*
 * Represents a complex, a pairwise interaction or a genetic interaction as a list of Integer ids
 * with a type code, an optional complex id and reference ids. The constructor that is used decides
 * the type and whether references exist: pairs built from two ints or two Integers have null
 * references. compareTo, getCheckSum and contains all work on the id list, and toString formats
 * the fields according to the type.
 */
package ca.mcgill.mcb.bias.datasources.parsers;

import java.util.ArrayList;

public class Interaction implements Comparable{

	int type;
	ArrayList proteins;
	int complex_id;
	int[] references;
	/**
	 * Type codes stored in type: 0 for a complex, 1 for a pairwise interaction, 2 for a genetic
	 * interaction.
	 */
	public static final int IS_COMPLEX = 0;
	public static final int IS_INTERACTION = 1;
	public static final int IS_GENETIC = 2;
	
	/**
	 * The caller's list is stored as is, so later addProtein calls change that same list.
	 */
	public Interaction(ArrayList prots, int ref){
		proteins = prots;
		references = new int[1];
		references[0] = ref;
		type = IS_INTERACTION;
	}
	public Interaction(ArrayList prots, int[] refs, int comp_id){
		proteins = prots;
		references = refs;
		complex_id = comp_id;
		type = IS_COMPLEX;
	}
	public Interaction(int prot, int ref, int comp_id){
		proteins = new ArrayList();
		proteins.add(new Integer(prot));
		references = new int[1];
		references[0] = ref;
		complex_id = comp_id;
		type = IS_COMPLEX;
	}
	
	
	public Interaction(int one, int two){
		proteins = new ArrayList();
		proteins.add(new Integer(one));
		proteins.add(new Integer(two));
		references = null;
		type = IS_INTERACTION;
	}
	public Interaction(Integer one, Integer two, int t){
		proteins = new ArrayList();
		proteins.add(one);
		proteins.add(two);
		references = null;
		type = t;
	}
	
	public int getComplexID(){
		// Pairwise interactions give -1. A genetic interaction gives the default 0, because its
		// constructor never sets complex_id.
		if (type == IS_INTERACTION) return -1;
		return complex_id;
	}
	public int[] getRefs(){
		return references;
	}
	public int getNumRefs(){
		// Throws NullPointerException for pairs built from two ids, whose references are null.
		return references.length;
	}
	public ArrayList getProteins(){
		return proteins;
	}
	public int getType(){
		return type;
	}
	public int getInteractionSize(){
		return proteins.size();
	}
	public int getPairwiseEnumeration(){
		// For example, 4 proteins give 6 pairs and 1 protein gives 0.
		return (proteins.size() * (proteins.size() - 1))/2;
	}
	/**
	 * Orders by the sum of the ids, so different sets with the same sum compare equal, for example
	 * {1,4} and {2,3}, both 5.
	 */
	public int compareTo(Object o){
		int value = ((Interaction)o).getCheckSum();
		return (getCheckSum() - value);
	}
	/**
	 * Returns false and leaves the list unchanged if the id is already present.
	 */
	public boolean addProtein(int prot){
		if (!contains(prot)){
			proteins.add(new Integer(prot));
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * A reference already present is ignored. Otherwise it is added to the end of a copy one slot
	 * longer.
	 */
	public void addRef(int ref){
		if(!isRef(ref)){
			int[] newrefs = new int[references.length + 1];
			for(int i=0; i<references.length; i++){
				newrefs[i] = references[i];
			}
			newrefs[references.length] = ref;
			references = newrefs;
		}
	}
	public boolean isRef(int ref){
		boolean ret = false;
		for(int i=0; i<references.length; i++){
			if(references[i] == ref) ret = true;
		}
		return ret;
	}
		
	public int getCheckSum(){
		int ret = 0;
		for(int i=0; i<proteins.size(); i++){
			ret+= ((Integer)proteins.get(i)).intValue();
		}
		return ret;
	}
	public boolean contains(int protein){
		// The id is boxed so that List.contains compares Integer values with equals.
		return proteins.contains(new Integer(protein));
	}
	public String toString(){
		String output = "";
		output += "========================================\n";
		// Complexes list every protein and reference, while pairwise and genetic entries print
		// only the first two ids.
		if (type == IS_COMPLEX){
			output += "Complex:"+complex_id+"\n";
			output += "\tProteins:\n";
			for (int i=0; i<proteins.size(); i++){
				output += "\t\t"+((Integer)proteins.get(i)).intValue()+"\n";
			}
			output += "\tReferences:\n\t\t";
			for (int j=0; j<references.length; j++){
				output += references[j] + " , ";
			}
		} else if (type == IS_INTERACTION){
			output += "Pairwise Interaction\n";
			output += "\tGene 1: "+((Integer)proteins.get(0)).intValue()+"\n";
			output += "\tGene 2: "+((Integer)proteins.get(1)).intValue()+"\n";
			output += "\tReferences: ";
			// pairs built from two gene ids carry no references
			if (references != null){
				for (int j=0; j<references.length; j++){
					output += references[j] + ", ";
				}
			}
		} else if(type == IS_GENETIC){
			output += "Genetic Interaction\n";
			output += "\tGene 1: "+((Integer)proteins.get(0)).intValue()+"\n";
			output += "\tGene 2: "+((Integer)proteins.get(1)).intValue()+"\n";
		}
		
		output+="\n========================================\n";
		return output;
	}
}
