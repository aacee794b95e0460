/*
 * Maps each attribute name used in the feature rows to a one-letter type code: 'b' boolean, 'i'
 * integer, 'f' float, 's' string. The name lists are fixed once an instance is built, and getType
 * only reads them by linear scan.
 */
package ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator;

public class AttributeCharacterizer {
	/**
	 * Boolean attribute names; this list is set by its field initializer while the other three are
	 * filled in the constructor, so all four exist once construction ends.
	 */
	String[] booleans = { "Geran","Farn",
			              "DXE",
						  "FCYENE",
						  "YQRL",
						  "KFERQ", 
						  "PTS1s", "PTS2s", "CTERs",
						  "EL", 
						  "KKXX", "XXRR", 
						  "pep", "anc", "none",
						  "PS00122","PS00194","PS00375",
						  "Motif1","Motif2","Motif3","Motif4","Motif5",
						  "TeiresiasMotif1","TeiresiasMotif2","TeiresiasMotif3","TeiresiasMotif4",
						  "TeiresiasMotif5", "TeiresiasMotif6","TeiresiasMotif7","TeiresiasMotif8",
						  "TeiresiasMotif9", "TeiresiasMotif10","TeiresiasMotif11", "TeiresiasMotif12",
						  "TeiresiasMotif13", "TeiresiasMotif14","TeiresiasMotif15", "TeiresiasMotif16",
						  "TeiresiasMotif17", "TeiresiasMotif18","TeiresiasMotif19", "TeiresiasMotif20",
						  "TeiresiasMotif21",  "TeiresiasMotif22", "TeiresiasMotif23", "TeiresiasMotif24",
						  "TeiresiasMotif25", "TeiresiasMotif26"
	    			  };
	String[] ints;
	String[] floats;
	String[] strings;
	
	public AttributeCharacterizer() {
		ints = new String[] { "NumberMethylatedArg", "NumberNglySites",
							  "numNLS1", "numNLS2", "numNLS3", "numNLSbi", 
							  "numCloseToYQRLs", "numYXXhydro", "numSXER_like",
							  "numPTS1_inside", 
							  "numNPXYs", "numYXRFs",
							  "NumTMDs"
							};
		
		// Float names include single residue letters such as "C"; matching is exact and
		// case-sensitive, so "c" or "PI" gets 'e'.
		floats = new String[] {"CNQWSTYHratio", "GLAVFPMIratio","RKratio", "DEratio",
				                "CNQWSTYH_Nterm_ratio", "GLAVFPMI_Nterm_ratio", "RK_Nterm_ratio", "DE_Nterm_ratio",
						         "A","C","D","E","F","G","H","I","K","L","M","N","P","Q","R","S","T","V","W","Y",
						         "ANterm","CNterm","DNterm", "ENterm","FNterm", "GNterm",
				 		         "HNterm","INterm","KNterm","LNterm","MNterm", "NNterm",
				 		         "PNterm","QNterm","RNterm","SNterm","TNterm", "VNterm", "WNterm", "YNterm", "pI", 
				 		         "AverageTMDlength"
							} ; 
		strings = new String[]{"result"};
	}
	
	/**
	 * Lists are scanned booleans, ints, floats, strings in that order and the first exact match
	 * decides, so a name placed in two lists would take the earlier list's code. A null attribute
	 * matches nothing, since equals(null) is false, and gets 'e'.
	 */
	public char getType(String attribute) {
		// Find type of the attribute from a list of them; 'e' if unknown
				for (int i = 0; i < booleans.length; i++) {
					if (booleans[i].equals(attribute)) {
						return 'b';
						
					}
				}
				
				for (int i = 0; i < ints.length; i++) {
					if (ints[i].equals(attribute)) {
						return 'i';
					}
				}
				
				for (int i = 0; i < floats.length; i++) {
					if (floats[i].equals(attribute)) {
						return 'f';
					}
				}
				
				for (int i = 0; i < strings.length; i++) {
					if (strings[i].equals(attribute)) {
						return 's';
					}
				}
		
		return 'e';
	}
}
