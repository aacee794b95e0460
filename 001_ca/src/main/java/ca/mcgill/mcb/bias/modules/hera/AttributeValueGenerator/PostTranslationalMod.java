/*
 * Derives four post-translational modification features from one protein sequence: a count of
 * Arg-Gly sites in Arg/Gly-rich context, two C-terminal four-residue flags, and a count of
 * Asn-X-Ser/Thr motifs. toStringAllattributes calls them in that order and returns four
 * comma-terminated values.
 */
package ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator;

import org.biojava.bio.seq.Sequence;

public class PostTranslationalMod {
	Sequence seq;
	public PostTranslationalMod(Sequence s){this.seq=s;}
	
	public int getNumberMethylatedArg(){
		int numberOfMethylationSites=0;
		// A site is Arg-Gly at pos, pos+1 with at least five Arg or Gly among pos-5..pos-1 and
		// pos+2..pos+6. Starting at 6 keeps pos-5 at or above 1, and ending at length-7 keeps
		// pos+6 within the sequence.
		for (int pos=6; pos<=(seq.length()-7);pos++){
		   int neighbors=0;	
		   if (seq.symbolAt(pos).getName().equals("ARG") && seq.symbolAt(pos+1).getName().equals("GLY") ) {
			for (int i=pos-5; i<pos;i++){
				if (seq.symbolAt(i).getName().equals("ARG") || seq.symbolAt(i).getName().equals("GLY")){
					 neighbors++;
				} 
			}
			for (int i=pos+6; i>pos+1;i--){
				if (seq.symbolAt(i).getName().equals("ARG") || seq.symbolAt(i).getName().equals("GLY")){
					 neighbors++;
				} 
			}
		}
		// neighbors is reset at each position and stays 0 unless Arg-Gly matched, so only matched
		// positions can count.
		if (neighbors>4){
			numberOfMethylationSites++;
		}
		
		}
		return numberOfMethylationSites;
	}
	
	public boolean checkGeran(){
		boolean geran=false;
		// pos is the fourth-last residue, so pos..pos+3 are the final four; the check needs at
		// least four residues.
		int pos=seq.length()-3;
		if (seq.symbolAt(pos).getName().equals("CYS") && 
			(seq.symbolAt(pos+1).getName().equals("LEU") || seq.symbolAt(pos+1).getName().equals("ILE") || seq.symbolAt(pos+1).getName().equals("VAL")) &&
			(seq.symbolAt(pos+2).getName().equals("LEU") || seq.symbolAt(pos+2).getName().equals("ILE") || seq.symbolAt(pos+2).getName().equals("VAL")) &&
			(seq.symbolAt(pos+3).getName().equals("LEU"))){
			geran=true;
			System.out.println(seq.getURN());
		}
				
		return geran;
	}
	
	public boolean checkFarn(){
		boolean farn=false;
		// Same Cys plus two aliphatic prefix as checkGeran but with a final Ala, Met or Ser;
		// checkGeran needs a final Leu, so at most one of the two is true. A match prints the
		// sequence URN.
		int pos=seq.length()-3;
		if (seq.symbolAt(pos).getName().equals("CYS") && 
			(seq.symbolAt(pos+1).getName().equals("LEU") || seq.symbolAt(pos+1).getName().equals("ILE") || seq.symbolAt(pos+1).getName().equals("VAL")) &&
			(seq.symbolAt(pos+2).getName().equals("LEU") || seq.symbolAt(pos+2).getName().equals("ILE") || seq.symbolAt(pos+2).getName().equals("VAL")) &&
			(seq.symbolAt(pos+3).getName().equals("ALA") || seq.symbolAt(pos+3).getName().equals("MET") || 
			seq.symbolAt(pos+3).getName().equals("SER"))){
			farn=true;
			System.out.println(seq.getURN());
		}
		
		return farn;
	}
	
	public int getNumberNglySites(){
		int numNgly=0;
		// Asn, any residue but Pro, then Ser or Thr; pos stops at length-2 so pos+2 stays in
		// range.
		for (int pos=1; pos<=(seq.length()-2); pos++){
			if (seq.symbolAt(pos).getName().equals("ASN") && (!seq.symbolAt(pos+1).getName().equals("PRO"))
				&& (seq.symbolAt(pos+2).getName().equals("SER") || seq.symbolAt(pos+2).getName().equals("THR"))){
					numNgly++;
			}
		}
		return numNgly;
	}
	
	public String toStringAllattributes(){
		String att=new String();
	    att=att+getNumberMethylatedArg()+",";
	    att=att+checkGeran()+",";
		att=att+checkFarn()+",";
		att=att+getNumberNglySites()+",";
		return att;
	}

}
