/*
 * Tests whether a protein sequence contains a motif pattern anywhere along it. In the pattern, '.'
 * stands for any residue, '[...]' for a set of allowed one-letter residues, and a plain letter for
 * one exact residue. motifPresent slides the pattern over each start position, and getAALetter
 * turns each residue's three-letter name into the one-letter code that is compared against the
 * pattern.
 */
package ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator;

import org.biojava.bio.seq.Sequence;

public class ProteinSearcher{
	String pattern;
	/**
	 * Number of residues the pattern spans, as given by the caller; it sets the last start
	 * position tried, e.g. a span of 3 on a 10-residue sequence tries starts 1 to 8.
	 */
	int patLength;
	
	public ProteinSearcher(String motif, int length){
		this.pattern = motif;
		this.patLength = length;
	}
	
	public boolean motifPresent(Sequence seq){
		// BioJava positions are 1-based, so starts run from 1 to length-patLength+1; a sequence
		// shorter than the span gives no iterations and the method returns false.
		int temp_length = seq.length()-patLength+1;
		for(int pos = 1; pos <= (temp_length); pos++){
			boolean mismatch = false;
			String temp = pattern;
			int index = 0;
			// Consumes the pattern one token at a time, with index counting the residues matched
			// so far from pos; temp becomes null once the last token is used, which ends the loop
			// as a full match.
			while(temp !=  null && !mismatch){
				if(temp.substring(0,1).equals(".")){
					if(temp.length() == 1){
						temp = null;
					}
					else{
						temp = temp.substring(1);
					}
					index++;
				}	
				else if(temp.substring(0,1).equals("[")){
					// The text between the brackets is the set of allowed letters, and the residue
					// matches if its one-letter code occurs anywhere in it.
					String substr = temp.substring(1, temp.indexOf("]"));
					if((substr.indexOf(getAALetter(seq.symbolAt(pos+index).getName()))) != -1){
						if((temp.substring(temp.indexOf("]"))).length() == 1){
							temp = null;
						}
						else{
							temp = temp.substring(temp.indexOf("]")+1);
						}
						index++;
					}else{
						mismatch = true;
					}
				}
				else{
					if(getAALetter(seq.symbolAt(pos+index).getName()).equals(temp.substring(0,1))){
						if(temp.length() == 1){
							temp = null;
						}
						else{
							temp = temp.substring(1);
						}
						index++;
					}else{
						mismatch = true;
					}
				}
			}
			if(!mismatch){
			  return true;
			}
		}
		return false;
	}
	
	/**
	 * Any name other than the 20 listed, including lowercase forms, maps to "X".
	 */
	private String getAALetter(String name){
		if(name.equals("CYS")){ return "C"; }
		else if (name.equals("HIS")) { return "H"; }
		else if (name.equals("ILE")) { return "I"; }
		else if (name.equals("MET")) { return "M"; } 
		else if (name.equals("SER")){ return "S"; }
		else if (name.equals("VAL")){ return "V"; }
		else if (name.equals("ALA")){ return "A"; }
		else if (name.equals("GLY")){ return "G"; }
		else if (name.equals("LEU")){ return "L"; }
		else if (name.equals("PRO")){ return "P"; }
		else if (name.equals("THR")){ return "T";  }
		else if (name.equals("PHE")){ return "F";  }
		else if (name.equals("ARG")){ return "R";  }
		else if (name.equals("TYR")){ return "Y";  }
		else if (name.equals("TRP")){ return "W";  }
		else if (name.equals("ASP")){ return "D";  }
		else if (name.equals("ASN")){ return "N";  }
		else if (name.equals("GLU")){ return "E";  }
		else if (name.equals("GLN")){ return "Q";  }
		else if (name.equals("LYS")){ return "K";  }
		else {
			return "X";
		}
	}
}
