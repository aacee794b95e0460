/*
 * Scans one protein sequence for fixed residue patterns and reports presence flags or occurrence
 * counts for a feature row. Each check walks the Sequence by 1-based position through symbolAt and
 * compares three-letter residue names; nothing is cached between calls. toStringAllattributes
 * calls every check once in a set order and joins the results into 17 comma-terminated values.
 */
package ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator;

import org.biojava.bio.seq.Sequence;

public class NonERMotifLocator {
	/**
	 * Read 1-based, positions 1 to length, as symbolAt indexes.
	 */
	Sequence seq;
	public NonERMotifLocator(Sequence s){this.seq=s;}
	
	// DXE: Asp-X-Glu within the last 15 residues
	public boolean checkDXE(){
		boolean dxe=false;
		// Needs more than 15 residues; shorter sequences return false without scanning.
		if (seq.length()>15){
			// pos runs from length-15 to length-2 so pos+2 reaches the last residue; for length 20
			// that is pos 5..18, reading up to residue 20. The middle residue pos+1 is not tested,
			// and setting pos to length ends the loop after the first hit.
			for (int pos=seq.length()-15; pos<=(seq.length()-2);pos++){
				if (seq.symbolAt(pos).getName().equals("ASP") && (seq.symbolAt(pos+2).getName().equals("GLU"))){
					dxe=true;
					pos=seq.length();
				}
			}
		}
		return dxe;
	}
	
	public boolean checkFCYENE(){
		boolean fcyene=false;
		// Position pos+1 is not tested, so any residue may sit between Phe and Tyr; the bound
		// length-5 keeps pos+5 in range, e.g. pos 1..5 for a 10-residue sequence.
		for (int pos=1; pos<=(seq.length()-5);pos++){
			if (seq.symbolAt(pos).getName().equals("PHE") && (seq.symbolAt(pos+2).getName().equals("TYR"))
				&& (seq.symbolAt(pos+3).getName().equals("GLU")) && (seq.symbolAt(pos+4).getName().equals("ASN"))
				&& (seq.symbolAt(pos+5).getName().equals("GLU"))){
				  fcyene=true;
				  pos=seq.length();
			}
		}
		return fcyene;
	}
	
	/*
	 NLS1: four consecutive basic residues;
     NLS2: three basic residues and a proline or histidine among four consecutive residues;
     NLS3: a proline followed within four residues by a basic residue, then at least two basic residues among the next three
     NLSbi: two basic residues followed by at least three basic residues among the residues 12 to 16 positions later.
	 */
	public int[] getNumberNLS(){
		int[] nls_type_number=new int[4];
		int numNLS1=0;
		int numNLS2=0;
		int numNLS3=0;
		int numNLSbi=0;
		// Stopping at length-16 keeps the furthest read, pos+16, in range. Sequences of 16
		// residues or fewer give all zeros.
		for (int pos=1; pos<=(seq.length()-16);pos++){
			int kr=0;
			int hp=0;
			for (int i=pos; i<pos+4; i++){
				if (seq.symbolAt(i).getName().equals("ARG") || seq.symbolAt(i).getName().equals("LYS")){
					kr++;
				} else if (seq.symbolAt(i).getName().equals("HIS") || seq.symbolAt(i).getName().equals("PRO")){
					hp++;
				}
			}
			// The types are tried in order and at most one is counted per start position; NLS3 and
			// NLSbi are tested only when the window is neither NLS1 nor NLS2. Windows overlap, so
			// KKKKK counts NLS1 at both position 1 and 2 when the sequence is long enough.
			if (kr==4){
				numNLS1++;
			} else if (kr==3 & hp==1){
				numNLS2++;
			} else {
				if (seq.symbolAt(pos).getName().equals("PRO")){ // P2==PRO
					// kr is reused to count basic residues after the first one found.
					kr=0;
					int temp=-10; // stays negative if no basic residue follows the proline
					// temp becomes the position just after the first Lys/Arg in pos+1..pos+4; e.g.
					// a basic residue at pos+2 sets temp=pos+3, and pos+3..pos+5 are then counted,
					// needing two or more basic residues. The furthest read, pos+7, stays below
					// the pos+16 bound.
					if (seq.symbolAt(pos+1).getName().equals("LYS") || seq.symbolAt(pos+1).getName().equals("ARG")){
						temp=pos+2;
					} else if (seq.symbolAt(pos+2).getName().equals("LYS") || seq.symbolAt(pos+2).getName().equals("ARG")){
						temp=pos+3;
					} else if (seq.symbolAt(pos+3).getName().equals("LYS") || seq.symbolAt(pos+3).getName().equals("ARG")){
						temp=pos+4;
					} else if (seq.symbolAt(pos+4).getName().equals("LYS") || seq.symbolAt(pos+4).getName().equals("ARG")){
						temp=pos+5;
					}
					if (temp>0){
						for (int i=temp; i<temp+3;i++){
							if (seq.symbolAt(i).getName().equals("LYS") || seq.symbolAt(i).getName().equals("ARG")){
								kr++;
							}
						}
						if (kr>1){
							numNLS3++;
						}
					}
				} else {
                  // Reached only when pos is not proline, so a window starting with Pro never
                  // counts as NLSbi.
                  int neighbors=0;	
				  if ((seq.symbolAt(pos).getName().equals("ARG") || seq.symbolAt(pos).getName().equals("LYS")) && 
					(seq.symbolAt(pos+1).getName().equals("ARG") || seq.symbolAt(pos+1).getName().equals("LYS"))) {
					for (int i=(pos+12); i<(pos+17);i++){
						if (seq.symbolAt(i).getName().equals("ARG") || seq.symbolAt(i).getName().equals("LYS")){
							 neighbors++;
						} 
					}
					if (neighbors>2){
						numNLSbi++;
					}
			    }
				
				}
				
			}
			
		}
		nls_type_number[0]= numNLS1;
		nls_type_number[1]= numNLS2;
		nls_type_number[2]= numNLS3;
		nls_type_number[3]= numNLSbi;
		return nls_type_number;
	}
	
	public boolean checkYQRL(){
		boolean yqrl=false;
		// Requires contiguous Tyr-Gln-Arg-Leu and stops at the first match.
		for (int pos=1; pos<=(seq.length()-3);pos++){
			if (seq.symbolAt(pos).getName().equals("TYR") && (seq.symbolAt(pos+1).getName().equals("GLN"))
				&& (seq.symbolAt(pos+2).getName().equals("ARG")) && (seq.symbolAt(pos+3).getName().equals("LEU"))){
				  yqrl=true;
				  pos=seq.length();
			}
		}
		return yqrl;
	}
	
	public int[] getOtherGolgiSeq(){
		int[] numGolgiSeq=new int[3];
		int numCloseToYQRLs=0;
		int numYXXhydro=0;
		int numSXER_like=0;
		
		// The three patterns are tested independently at each start and may overlap. The
		// last-residue set of the first pattern equals the YXXhydro set, so every YQRL-like hit
		// starting with Tyr is also counted as YXXhydro.
		for (int pos=1; pos<=(seq.length()-3);pos++){
			if ((seq.symbolAt(pos).getName().equals("TYR") || seq.symbolAt(pos).getName().equals("TRP") || seq.symbolAt(pos).getName().equals("PHE")) && 
				(seq.symbolAt(pos+1).getName().equals("GLN") || seq.symbolAt(pos+1).getName().equals("ASN")) && 
				(seq.symbolAt(pos+2).getName().equals("ARG") || seq.symbolAt(pos+2).getName().equals("GLN") || seq.symbolAt(pos+2).getName().equals("LYS")) && 
				(seq.symbolAt(pos+3).getName().equals("LEU") || seq.symbolAt(pos+3).getName().equals("ILE") || seq.symbolAt(pos+3).getName().equals("ALA") ||
				 seq.symbolAt(pos+3).getName().equals("VAL") || seq.symbolAt(pos+3).getName().equals("PHE") || seq.symbolAt(pos+3).getName().equals("MET") ||
				 seq.symbolAt(pos+3).getName().equals("PRO"))) {  numCloseToYQRLs++;}
		
			if ((seq.symbolAt(pos).getName().equals("TYR")) && (seq.symbolAt(pos+3).getName().equals("ALA") || 
					seq.symbolAt(pos+3).getName().equals("VAL") || seq.symbolAt(pos+3).getName().equals("PHE") || 
					seq.symbolAt(pos+3).getName().equals("PRO") || seq.symbolAt(pos+3).getName().equals("MET") || 
					seq.symbolAt(pos+3).getName().equals("ILE") || seq.symbolAt(pos+3).getName().equals("LEU"))) { numYXXhydro++;}
			
			// Position pos+1 is a wildcard: Ser/Thr, any, Glu/Gln, Arg/Lys.
			if ((seq.symbolAt(pos).getName().equals("SER") || seq.symbolAt(pos).getName().equals("THR")) && 
			    (seq.symbolAt(pos+2).getName().equals("GLU") || seq.symbolAt(pos+2).getName().equals("GLN")) && 
			    (seq.symbolAt(pos+3).getName().equals("ARG") || seq.symbolAt(pos+3).getName().equals("LYS"))) { numSXER_like++;}
		    
		}
		
		numGolgiSeq[0]=numCloseToYQRLs;
		numGolgiSeq[1]=numYXXhydro;
		numGolgiSeq[2]=numSXER_like;
		
		return numGolgiSeq;
	}
	
	public boolean checkKFERQ(){
		boolean kferq=false;
		// This loop does not stop at the first match and always scans to length-4; the flag it
		// returns is the same either way.
		for (int pos=1; pos<=(seq.length()-4);pos++){
			if ((seq.symbolAt(pos).getName().equals("ARG") || seq.symbolAt(pos).getName().equals("LYS")) && (
				 seq.symbolAt(pos+1).getName().equals("PHE") || seq.symbolAt(pos+1).getName().equals("ALA") || 
				 seq.symbolAt(pos+1).getName().equals("VAL") || seq.symbolAt(pos+1).getName().equals("PRO") || 
				 seq.symbolAt(pos+1).getName().equals("MET") || seq.symbolAt(pos+1).getName().equals("ILE") || 
				 seq.symbolAt(pos+1).getName().equals("LEU")) && (
			     seq.symbolAt(pos+2).getName().equals("GLU") || seq.symbolAt(pos+2).getName().equals("ASP")) && (
				 seq.symbolAt(pos+3).getName().equals("ARG") || seq.symbolAt(pos+3).getName().equals("LYS")) && (
			     seq.symbolAt(pos+4).getName().equals("GLN") || seq.symbolAt(pos+4).getName().equals("ASN") || 
			     seq.symbolAt(pos+4).getName().equals("SER") || seq.symbolAt(pos+4).getName().equals("THR") || 
				 seq.symbolAt(pos+4).getName().equals("TYR") || seq.symbolAt(pos+4).getName().equals("HIS") || 
				 seq.symbolAt(pos+4).getName().equals("CYS") || seq.symbolAt(pos+4).getName().equals("TRP"))){
				  kferq=true;
			}
		}
		return kferq;
	}
	public boolean[] checkPeroTypeSeq(){
	  boolean[] PTSs=new boolean[3];
	  boolean PTS1s = false;
	  boolean PTS2s = false; 
	  boolean CTERs = false;
	
	  // PTS2 tests fixed positions 3, 4, 10 and 11 from the N-terminus, so this call needs at
	  // least 11 residues; PTS1 and CTER test the last three residues.
	  if((seq.symbolAt(3).getName().equals("ARG") || seq.symbolAt(3).getName().equals("LYS")) && 
		 (seq.symbolAt(4).getName().equals("LEU") || seq.symbolAt(4).getName().equals("VAL")) && 
	     (seq.symbolAt(10).getName().equals("HIS") || seq.symbolAt(10).getName().equals("GLN")) &&
		 (seq.symbolAt(11).getName().equals("LEU") || seq.symbolAt(11).getName().equals("ALA"))){
	   PTS2s = true;
	  }
	
	  if((seq.symbolAt(seq.length()-2).getName().equals("SER") || seq.symbolAt(seq.length()-2).getName().equals("ALA") || seq.symbolAt(seq.length()-2).getName().equals("CYS")) &&
		 (seq.symbolAt(seq.length()-1).getName().equals("LYS") || seq.symbolAt(seq.length()-1).getName().equals("ARG") || seq.symbolAt(seq.length()-1).getName().equals("HIS")) &&
		 (seq.symbolAt(seq.length()).getName().equals("LEU") || seq.symbolAt(seq.length()).getName().equals("MET"))){
	   PTS1s = true;  
	  }
	
	  // CTER's residue sets contain PTS1's at each of the three positions, so whenever PTS1s is
	  // true CTERs is true too.
	  if((seq.symbolAt(seq.length()-2).getName().equals("SER") || seq.symbolAt(seq.length()-2).getName().equals("ALA") || seq.symbolAt(seq.length()-2).getName().equals("GLY") ||
		 seq.symbolAt(seq.length()-2).getName().equals("ASN") || seq.symbolAt(seq.length()-2).getName().equals("THR") || seq.symbolAt(seq.length()-2).getName().equals("CYS"))&&
		 (seq.symbolAt(seq.length()-1).getName().equals("LYS") || seq.symbolAt(seq.length()-1).getName().equals("ARG") || seq.symbolAt(seq.length()-1).getName().equals("HIS"))&&
		 (seq.symbolAt(seq.length()).getName().equals("LEU") || seq.symbolAt(seq.length()).getName().equals("ILE") || seq.symbolAt(seq.length()).getName().equals("VAL") ||
		 seq.symbolAt(seq.length()).getName().equals("MET") || seq.symbolAt(seq.length()).getName().equals("ALA") || seq.symbolAt(seq.length()).getName().equals("PHE") ||
		 seq.symbolAt(seq.length()).getName().equals("TYR"))){
	   CTERs = true;
      }
	
      // Order PTS1s, PTS2s, CTERs is the order toStringAllattributes writes them.
      PTSs[0]= PTS1s;
      PTSs[1]= PTS2s;
      PTSs[2]= CTERs;
      return PTSs;
	}
	
	// Counts PTS1-like tripeptides (Ser/Ala/Cys)-(Lys/Arg/His)-(Leu/Met)
	// that do not end at the C-terminus
	public int getNumberInternalPTS(){
		int numPTS1_inside=0;
		// pos marks the tripeptide's last residue and stops at length-1; for a 10-residue sequence
		// ends 3..9 are tested, leaving the C-terminal tripeptide to checkPeroTypeSeq.
		for (int pos=3; pos<seq.length();pos++){
			if ((seq.symbolAt(pos-2).getName().equals("SER") || seq.symbolAt(pos-2).getName().equals("ALA") || seq.symbolAt(pos-2).getName().equals("CYS")) &&
				 (seq.symbolAt(pos-1).getName().equals("LYS") || seq.symbolAt(pos-1).getName().equals("ARG") || seq.symbolAt(pos-1).getName().equals("HIS")) &&
				 (seq.symbolAt(pos).getName().equals("LEU") || seq.symbolAt(pos).getName().equals("MET"))){
			  numPTS1_inside++;
			}
		}
		return numPTS1_inside;
	}
	
	public int[] getNumEndoSeq() {
	    int[] endoSeqs=new int[2];
	    int numNPXYs=0;
	    int numYXRFs=0;
		for (int pos=1; pos<=(seq.length()-3);pos++){
			// NPXY leaves pos+2 untested and YXRF leaves pos+1 untested; both count at every
			// start, overlaps included.
			if (seq.symbolAt(pos).getName().equals("ASN") && 
				(seq.symbolAt(pos+1).getName().equals("PRO")) && 
				(seq.symbolAt(pos+3).getName().equals("TYR"))){  numNPXYs++;}
		
			if (seq.symbolAt(pos).getName().equals("TYR") && 
				(seq.symbolAt(pos+2).getName().equals("ARG")) && 
				(seq.symbolAt(pos+3).getName().equals("PHE"))){ numYXRFs++;}
		}
		endoSeqs[0]=numNPXYs;
	    endoSeqs[1]=numYXRFs;
	    return endoSeqs;
	}
	
	/**
	 * Emits 17 values, each followed by a comma including the last: DXE, FCYENE, four NLS counts,
	 * YQRL, three Golgi counts, KFERQ, three peroxisomal flags, the internal PTS1 count and two
	 * endocytic counts. Booleans print as true/false, and the caller's column layout depends on
	 * this order.
	 */
	public String toStringAllattributes(){
		String att=new String();
		att=att+checkDXE()+","; //boolean
		att=att+checkFCYENE()+",";//boolean
		int[] array=getNumberNLS();
		for (int i=0; i<array.length;i++){
			att=att+array[i]+",";//integer
		}
		att=att+checkYQRL()+",";//boolean
		array=getOtherGolgiSeq();
		for (int i=0; i<array.length;i++){
			att=att+array[i]+",";//integer
		}
		att=att+checkKFERQ()+",";//boolean
		boolean[] b_array=checkPeroTypeSeq();
		for (int i=0; i<b_array.length;i++){
			att=att+b_array[i]+",";//boolean
		}
		att=att+getNumberInternalPTS()+",";//integer
		array=getNumEndoSeq();
		for (int i=0; i<array.length;i++){
			att=att+array[i]+",";//integer
		}
		return att;
	}

}
