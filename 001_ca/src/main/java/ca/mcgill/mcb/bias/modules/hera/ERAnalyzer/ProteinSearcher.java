/*
 * Matches a small pattern language against protein sequences: '.' accepts any residue, '[...]'
 * accepts any one-letter code listed inside, and any other character must equal the residue's
 * one-letter code. Each residue's three-letter name is converted by getAALetter before comparison.
 * motifPresent stops at the first start position that matches, while countOccurrences tries every
 * start and counts each match, overlapping ones included.
 */
package ca.mcgill.mcb.bias.modules.hera.ERAnalyzer;

import org.biojava.bio.seq.Sequence;
import org.biojava.bio.symbol.SymbolList;

public class ProteinSearcher {
		
	/**
	 * The pattern must be non-empty and every [ must have a later ]. patLength must equal the
	 * number of residues the pattern consumes, for example 4 for [KR]..L.
	 */
	String pattern;
	int patLength;
	
	public ProteinSearcher(String motif, int length){
		pattern=motif;
		patLength=length;
	}
	
	// works with a SymbolList
	public boolean motifPresent(SymbolList seq){
		//check if pattern present in sequence
		for (int pos=1;pos<=seq.length()-patLength+1;pos++) {
			// Start positions run from 1 to length-patLength+1, so the last window ends at
			// length. For length 10 and patLength 3, starts 1 to 8 reach residue 10 at most.
			boolean mismatch = false;
			// temp holds the unmatched rest of the pattern, and index is the offset from pos. temp
			// becomes null once the pattern is used up, which ends the loop with mismatch still
			// false.
			String temp = pattern;
			int index = 0;
			while (temp != null && !mismatch) {
				if (temp.substring(0,1).equals(".")) {
					if (temp.length() == 1) {
						temp = null;
					}
					else {
						temp = temp.substring(1);
					}
					index++;
					continue;
				}
				if (temp.substring(0,1).equals("[")) {
					// The text between [ and the first ] is the allowed set, and the residue's
					// letter is searched in it. For [KR] and residue ARG, R is found and temp
					// moves past the ].
					String substr = temp.substring(1,temp.indexOf("]"));
					if (substr.indexOf(getAALetter(seq.symbolAt(pos+index).getName()))!=-1) {
						// A remainder of just ] means the bracket was the pattern's last element.
						if (temp.substring(temp.indexOf("]")).length() == 1) {
							temp = null;
						}
						else {
							temp = temp.substring(temp.indexOf("]")+1);
						}
						index++;
						continue;
					}
					else {
						mismatch=true;
						continue;
					}
				}
				// Trace R.R on ARKRD: start 1 fails at A; start 2 matches R, consumes K through
				// the dot and matches R, so true is returned.
				if (getAALetter(seq.symbolAt(pos+index).getName()).equals(temp.substring(0,1))) {
					if (temp.length() == 1) {
						temp = null;
					}
					else {
						temp = temp.substring(1);
					}
					index++;
					continue;
				}
				else {
					mismatch=true;
					continue;
				}				
			}
			// pattern found
			if (!mismatch) {				
				return true;
			}
		}
		return false;	
	}
	
	// works with a BioJava Sequence
	public int countOccurrences(Sequence seq){
		int count=0;
		//check if pattern present in sequence
		for (int pos=1;pos<=seq.length()-patLength+1;pos++) {
			boolean mismatch = false;
			String temp = pattern;
			int index = 0;
			while (temp != null && !mismatch) {
				if (temp.substring(0,1).equals(".")) {
					if (temp.length() == 1) {
						temp = null;
					}
					else {
						temp = temp.substring(1);
					}
					index++;
					continue;
				}
				if (temp.substring(0,1).equals("[")) {
					String substr = temp.substring(1,temp.indexOf("]"));
					if (substr.indexOf(getAALetter(seq.symbolAt(pos+index).getName()))!=-1) {
						if (temp.substring(temp.indexOf("]")).length() == 1) {
							temp = null;
						}
						else {
							temp = temp.substring(temp.indexOf("]")+1);
						}
						index++;
						continue;
					}
					else {
						mismatch=true;
						continue;
					}
				}
				if (getAALetter(seq.symbolAt(pos+index).getName()).equals(temp.substring(0,1))) {
					if (temp.length() == 1) {
						temp = null;
					}
					else {
						temp = temp.substring(1);
					}
					index++;
					continue;
				}
				else {
					mismatch=true;
					continue;
				}				
			}
			// pattern found
			if (!mismatch) {				
				count++;
			}
		}
		return count;	
	}
	
	/**
	 * Twenty three-letter names map to their one-letter codes. Any other name yields X, which can
	 * still be matched by '.', by a literal X or by an X inside brackets.
	 */
	private String getAALetter(String name) {
		if (name.equals("CYS")) {
			return "C";
		}
		else if (name.equals("HIS")) {
			return "H";
		}
		else if (name.equals("ILE")) {
			return "I";
		}
		else if (name.equals("MET")) {
			return "M";
		}
		else if (name.equals("SER")) {
			return "S";
		}
		else if (name.equals("VAL")) {
			return "V";
		}
		else if (name.equals("ALA")) {
			return "A";
		}
		else if (name.equals("GLY")) {
			return "G";
		}
		else if (name.equals("LEU")) {
			return "L";
		}
		else if (name.equals("PRO")) {
			return "P";
		}
		else if (name.equals("THR")) {
			return "T";
		}
		else if (name.equals("PHE")) {
			return "F";
		}
		else if (name.equals("ARG")) {
			return "R";
		}
		else if (name.equals("TYR")) {
			return "Y";
		}
		else if (name.equals("TRP")) {
			return "W";
		}
		else if (name.equals("ASP")) {
			return "D";
		}
		else if (name.equals("ASN")) {
			return "N";
		}
		else if (name.equals("GLU")) {
			return "E";
		}
		else if (name.equals("GLN")) {
			return "Q";
		}
		else if (name.equals("LYS")) {
			return "K";
		}
		else {
			return "X";
		}
	}
}
