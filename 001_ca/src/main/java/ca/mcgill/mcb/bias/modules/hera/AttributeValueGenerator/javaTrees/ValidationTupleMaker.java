package ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator.javaTrees;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Same row layout as the class of the same name in the parent package, plus 26 Teiresias motif
 * columns at 87 to 112. This moves result from 87 to 113, so a full row has 114 fields. An
 * 88-field row read through this class throws at result. In a 114-field row, the parent class's
 * result index reads TeiresiasMotif1 instead.
 */
public class ValidationTupleMaker{
	

	/**
	 * Vector of the string tokens; position i holds the value for the constant equal to i.
	 */
	Vector<String> attribute_values;	
	
	///////////// ATTRIBUTES NAME //////////////	
	public final int name = 0;
	
	/////////// AMINO ACIDS ATRIBUTES //////////
	
	// amino acids ratios
	public final int CNQWSTYHratio = 1; 
	public final int GLAVFPMIratio = 2;
	public final int RKratio = 3; 
	public final int DEratio = 4;
	// amino acids ratios between the N-terminal sequences and the whole protein
	public final int CNQWSTYH_Nterm_ratio = 5;
	public final int GLAVFPMI_Nterm_ratio = 6;
	public final int RK_Nterm_ratio = 7;
	public final int DE_Nterm_ratio = 8;
	
	// amino acids single
	public final int A = 9; 
	public final int C = 10; 
	public final int D = 11; 
	public final int E = 12; 
	public final int F = 13; 
	public final int G = 14; 
	public final int H = 15; 
	public final int I = 16; 
	public final int K = 17; 
	public final int L = 18; 
	public final int M = 19; 
	public final int N = 20; 
	public final int P = 21; 
	public final int Q = 22; 
	public final int R = 23; 
	public final int S = 24; 
	public final int T = 25; 
	public final int V = 26; 
	public final int W = 27; 
	public final int Y = 28; 
	// amino acids for the N-terminal sequences
	public final int ANterm = 29; 
	public final int CNterm = 30; 
	public final int DNterm = 31; 
	public final int ENterm = 32; 
	public final int FNterm = 33; 
	public final int GNterm = 34; 
	public final int HNterm = 35; 
	public final int INterm = 36; 
	public final int KNterm = 37; 
	public final int LNterm = 38; 
	public final int MNterm = 39; 
	public final int NNterm = 40; 
	public final int PNterm = 41; 
	public final int QNterm = 42; 
	public final int RNterm = 43; 
	public final int SNterm = 44; 
	public final int TNterm = 45; 
	public final int VNterm = 46; 
	public final int WNterm = 47; 
	public final int YNterm = 48; 
	
	// pI (isoelectric point)
	public final int pI = 49;
	// number of methylated arginines
	public final int NumberMethylatedArg = 50;
	
	///////////// ISOPRENYLATION ATTRIBUTES ///////////
	
	// geranylgeranylation (=hydrophobic C-terminal sequence ending in thiol)
	public final int Geran = 51;

	// farnesilation (=hydrophobic C-terminal sequence ending in methionine)
	public final int Farn = 52;

	///////////// NUMBER ATTRIBUTES //////////////////
	
	// number of potential N-glycylation sites
	public final int NumberNglySites = 53;
	
	// number of occurrences of DXE motifs 
	public final int DXE = 54;
	
	// the C-terminal sequence is recognized by STE14 methyltransferase
	public final int FCYENE = 55;
	
	///////////// GENERAL MOTIFS ATTRIBUTES ////////////
	
	// classic NLSs
	public final int numNLS1 = 56;
	public final int numNLS2 = 57;
	public final int numNLS3 = 58;
	public final int numNLSbi = 59;
	// YQRL motif
	public final int YQRL = 60;
	public final int numCloseToYQRLs = 61;
	// YXX-hydrophobic motif
	public final int numYXXhydro = 62;
	// SXER-like motif
	public final int numSXER_like = 63;
	// KFERQ motif
	public final int KFERQ = 64;
	
	///////////// PTSs ATTRIBUTES ///////////////////////
	
	// PTS1s and PTS2s
	public final int PTS1s = 65;
	public final int PTS2s = 66;
	// C-terminal ER retention signals
	public final int CTERs = 67;

	//////////// MOTIFS ATTRIBUTES //////////////////////	
	
	// number of PTS1-like signals found inside the whole sequence
	public final int numPTS1_inside = 68;
	// number of occurrences of NPXY motifs (sorting to coated vesicles)
	public final int numNPXYs = 69;
	// number of occurrences of YXRF motifs (sorting to peroxysomal membranes)
	public final int numYXRFs = 70;
	// ER leucine motif (proteasome like)
	public final int EL = 71;		
	// protein sorting motifs at N-terminus (ER->Golgi transport)
	// proteins with the motifs KKxx or xxRR are retained in the ER: but this criteria has not been used 
	public final int KKXX = 72;
	public final int XXRR = 73;
	
	///////////// HYDROPHOBIC DOMAINS ATTRIBUTES ////////////////
	
	public final int NumTMDs = 74;
	public final int AverageTMDlength = 75;

	/////////// OTHER ATTRIBUTES /////////////
	
	public final int pep = 76;


	//LSTS (levels of protein sorting trees)
	public final int anc = 77;
	public final int none = 78;
	

	
	public final int PS00122 = 79;
	public final int PS00194 = 80;
	public final int PS00375 = 81;
	public final int Motif1 = 82;
	public final int Motif2 = 83;
	public final int Motif3 = 84;
	public final int Motif4 = 85;
	public final int Motif5= 86;
	
	////////////////// TEIRESIAS MOTIF ATTRIBUTES ///////////////
	public final int TeiresiasMotif1 = 87;
	public final int TeiresiasMotif2 = 88;
	public final int TeiresiasMotif3 = 89;
	public final int TeiresiasMotif4 = 90;
	public final int TeiresiasMotif5 = 91;
	public final int TeiresiasMotif6 = 92;
	public final int TeiresiasMotif7 = 93;
	public final int TeiresiasMotif8 = 94;
	public final int TeiresiasMotif9 = 95;
	public final int TeiresiasMotif10 = 96;
	public final int TeiresiasMotif11 = 97;
	public final int TeiresiasMotif12 = 98;
	public final int TeiresiasMotif13 = 99;
	public final int TeiresiasMotif14 = 100;
	public final int TeiresiasMotif15 = 101;
	public final int TeiresiasMotif16 = 102;
	public final int TeiresiasMotif17 = 103;
	public final int TeiresiasMotif18 = 104;
	public final int TeiresiasMotif19 = 105;
	public final int TeiresiasMotif20 = 106;
	public final int TeiresiasMotif21 = 107;
	public final int TeiresiasMotif22 = 108;
	public final int TeiresiasMotif23 = 109;
	public final int TeiresiasMotif24 = 110;
	public final int TeiresiasMotif25 = 111;
	public final int TeiresiasMotif26 = 112;
	
	/////////////////// RESULT ATTRIBUTE ///////////////////
	
	public final int result = 113;
	
	public ValidationTupleMaker(String values) {
		attribute_values = new Vector<String>();

		// StringTokenizer skips empty fields, so "a,,b" yields two values and every later column
		// shifts down by one. Spaces around commas stay in the values, and an empty string gives
		// an empty vector.
		StringTokenizer st = new StringTokenizer(values,",");
		while ( st.hasMoreTokens() )
		{
			attribute_values.add(st.nextToken());
		}
	}
	
	/**
	 * Returns the field itself, not a copy; elements are Strings.
	 */
	public Vector<String> getVector() {
		return attribute_values;
	}

}
