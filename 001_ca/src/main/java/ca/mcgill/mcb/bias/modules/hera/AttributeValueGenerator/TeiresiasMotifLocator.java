/*
 * Turns a protein sequence into a fixed vector of 26 motif presence flags. hasMotifs runs one
 * ProteinSearcher per hard-coded pattern over the sequence given to the constructor and stores
 * each result in order. toStringAllattributes formats that vector as comma-separated text.
 */
package ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator;

import org.biojava.bio.seq.Sequence;

public class TeiresiasMotifLocator{
	/**
	 * This is the sequence scanned on every hasMotifs call; it is set once in the constructor.
	 */
	Sequence seq;
	  
	public TeiresiasMotifLocator(Sequence s){
		seq = s;
	}
	
	public boolean[] hasMotifs(){
		// There is one slot per searcher below, 26 in all, and position i holds the result of the
		// i-th pattern. Adding a pattern needs a larger array and shifts the positions consumers
		// read.
		boolean[] motifHolder = new boolean[26];
		int index = 0;
		// The second argument is the residue span of the pattern, where each letter, dot or
		// bracket group counts as one; here [FY] . P F .. G ... C . G ... A gives 17.
		ProteinSearcher ps = new ProteinSearcher("[FY].PF..G...C.G...A", 17);
		motifHolder[index] = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("[KMR].A[FHWY][KMR]..A...HPD[KMR]", 15);
		motifHolder[index] = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("[FHWY][FHWY][KMR][DN][ITV].......G.....L", 19);
		motifHolder[index] = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("[HRQT].[FYWI].[LIVM]....A..G..[LIVM]..[GSA][LIVMF].[WK][LIVM]", 23);
		motifHolder[index] = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("FYAPWC..C....P.[FHWY]", 16);
		motifHolder[index] = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("[DN][KMR][KMR]....L......L[FHWY]L", 17);
		motifHolder[index] = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("V[ITV][ITV][ITV]...LG[ITV]", 10);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("KE..EA[FHWY].........[ITV]......[DN]", 24);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("[ITV]L...S[ITV]....[ITV]..L...[FHWY]", 19);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("[FHWY][CS][DN]F[FHWY]...[ITV]", 9);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("S[ITV]FT[ITV]...L", 9);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("[FHWY][ITV][DN][ITV]E....[EQ]", 10);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		// Six tokens, each one residue, give a span of 6.
		ps = new ProteinSearcher("[FHWY]L[EQ][EQ][ITV][DN]", 6);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("GE[KMR]R...[ITV]P", 9);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("L[FHWY]L[DN]..[FHWY].......[ITV]", 15);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("[FHWY][EQ][EQ]A...[ITV].[EQ]", 10);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("[EQ][EQ][KMR][EQ].S..........[EQ]", 17);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("RL[FHWY][KMR]....[KMR]..[ITV]", 12);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("[FHWY][CS].[FHWY][ITV]N..[ITV]", 9);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("[KMR]I.[ITV][FHWY][ITV]....[KMR]", 11);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("L[ITV].A.F...[FHWY][FHWY]", 11);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("[FHWY][FHWY].Y..[FHWY]L[FHWY]", 9);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("[FHWY]...L[FHWY]....[FHWY][FHWY][FHWY]", 13);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("[KMR][ITV].....[DN]N[FHWY][ITV]", 11);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("[ITV].[FHWY][ITV]...[DN].K[DN]", 11);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		ps = new ProteinSearcher("[FHWY].F..TL.[FHWY]", 9);
		motifHolder[index]  = ps.motifPresent(seq);
		index++;
		return motifHolder;
	}
	
	/**
	 * Each call rescans the sequence with all 26 patterns and joins the results in order, each
	 * followed by a comma, e.g. "true,false,...,false," with a trailing comma.
	 */
	public String toStringAllattributes(){
		String att = new String();
		boolean[] b_array = hasMotifs();
		for(int i =0;i<b_array.length; i++){
			att = att + b_array[i] + ",";
		}
		return att;
	}

	
}
