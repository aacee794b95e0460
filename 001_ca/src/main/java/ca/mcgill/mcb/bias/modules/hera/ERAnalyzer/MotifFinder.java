/*
 * Loads one protein's amino-acid sequence from the Protein table into a BioJava Sequence and
 * answers yes/no questions about short motifs near its ends. The constructor runs the query and
 * the parsing. Every test method then reads seq through BioJava's 1-based symbolAt and compares
 * three-letter residue names such as LYS or GLU. Callers must check seq for null before calling a
 * test, since a failed load leaves it unset.
 */
package ca.mcgill.mcb.bias.modules.hera.ERAnalyzer;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.sql.Connection;
import java.sql.ResultSet;

import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.impl.SimpleSequenceFactory;
import org.biojava.bio.seq.io.SymbolTokenization;
import org.biojava.bio.symbol.Alphabet;
import org.biojava.bio.symbol.SimpleSymbolList;
import org.biojava.bio.symbol.SymbolList;

public class MotifFinder {
	
	/**
	 * Package-visible so the analyzers can test it for null directly; its sequence name is the
	 * protein ID as a string, and its description comes from the Name column.
	 */
	Sequence seq;
	MySqlQueries queries=null;
	Connection con=null;

	public MotifFinder(int prot_id, MySqlQueries q) {
		try {
			queries = q;
			con = queries.getConnection();
			ResultSet rs=queries.query("select AA_sequence, Name from Protein where ID = "
					+prot_id+";");
			// Only the first row is read. If the ID is absent, next() returns false and getString
			// throws, which lands in the catch and leaves seq null.
			rs.next();
			String seqString = rs.getString(1);
			// All spaces and one trailing asterisk are removed, so only residue letters reach the
			// tokenizer.
			seqString = seqString.replaceAll(" ","");
			seqString = seqString.replaceAll("\\*$","");
			String id = String.valueOf(prot_id);
			Alphabet prot = ProteinTools.getAlphabet();
			// The token tokenization maps single letters to alphabet symbols; an unknown letter
			// makes SimpleSymbolList throw, which again leaves seq null.
			SymbolTokenization protToke = prot.getTokenization("token");			
			SymbolList seqList = new SimpleSymbolList(protToke,seqString);
			SimpleSequenceFactory fac = new SimpleSequenceFactory();
			seq = fac.createSequence(seqList, id ,rs.getString(2),null);
		}
		catch (Exception e) {
			// On any exception here the error is only printed and seq stays null; the analyzers
			// pass over such a protein.
			e.printStackTrace();
		}		
	}
	
	public boolean hasELProsite(){		
		// Checks if the protein ends with the motif [KRHQSA][DENQ]EL
		int pos = seq.length()-3;
		if(((seq.symbolAt(pos).getName().equals("LYS"))
			  ||(seq.symbolAt(pos).getName().equals("ARG"))
			   ||(seq.symbolAt(pos).getName().equals("HIS"))
			     ||(seq.symbolAt(pos).getName().equals("GLN"))
			     ||(seq.symbolAt(pos).getName().equals("SER"))
			     ||(seq.symbolAt(pos).getName().equals("ALA")))
			   &&((seq.symbolAt(pos+1).getName().equals("ASP"))
			    ||(seq.symbolAt(pos+1).getName().equals("GLU"))
			     ||(seq.symbolAt(pos+1).getName().equals("ASN"))
			      ||(seq.symbolAt(pos+1).getName().equals("GLN")))		    
			        &&(seq.symbolAt(pos+2).getName().equals("GLU"))
			             &&(seq.symbolAt(pos+3).getName().equals("LEU")))
			return true;
		return false;
	}
	
	public boolean hasELlike(){		
		// Checks if the protein ends with the KDEL-like motif [KRHSQADEN][DENQTFVI]EL
		int pos = seq.length()-3;
		if(((seq.symbolAt(pos).getName().equals("LYS"))
			  ||(seq.symbolAt(pos).getName().equals("ARG"))
			   ||(seq.symbolAt(pos).getName().equals("HIS"))
			    ||(seq.symbolAt(pos).getName().equals("SER"))
			     ||(seq.symbolAt(pos).getName().equals("GLN"))
			      ||(seq.symbolAt(pos).getName().equals("ALA"))
			       ||(seq.symbolAt(pos).getName().equals("ASP"))
			        ||(seq.symbolAt(pos).getName().equals("GLU"))
			         ||(seq.symbolAt(pos).getName().equals("ASN")))
			   &&((seq.symbolAt(pos+1).getName().equals("ASP"))
			    ||(seq.symbolAt(pos+1).getName().equals("GLU"))
			     ||(seq.symbolAt(pos+1).getName().equals("ASN"))
			      ||(seq.symbolAt(pos+1).getName().equals("GLN"))
			        ||(seq.symbolAt(pos+1).getName().equals("THR"))
			         ||(seq.symbolAt(pos+1).getName().equals("PHE"))
			          ||(seq.symbolAt(pos+1).getName().equals("VAL"))
			           ||(seq.symbolAt(pos+1).getName().equals("ILE")))			    
			        &&(seq.symbolAt(pos+2).getName().equals("GLU"))
			             &&(seq.symbolAt(pos+3).getName().equals("LEU")))
			return true;
		return false;
	}
	
	public boolean isKK(){
		// Checks if at least two of the fourth- to second-last residues are lysines
		int pos = seq.length()-4;
		int lysNum =0;
		if(seq.symbolAt(pos).getName().equals("LYS")){
			lysNum++;
		}
		if(seq.symbolAt(pos+1).getName().equals("LYS")){
			lysNum++;
		}
		if(seq.symbolAt(pos+2).getName().equals("LYS")){
			lysNum++;
		}
		if(lysNum>1){
			return true;
		}
		return false;
	}
	
	public boolean isKKlike(){
		// Checks if at least two of the last four residues are K, R or H
		int pos = seq.length()-3;
		int lysNum =0;
		if(seq.symbolAt(pos).getName().equals("LYS")
		  ||seq.symbolAt(pos).getName().equals("ARG")
		   ||seq.symbolAt(pos).getName().equals("HIS")){
			lysNum++;
		}
		if(seq.symbolAt(pos+1).getName().equals("LYS")
		  ||seq.symbolAt(pos+1).getName().equals("ARG")
		   ||seq.symbolAt(pos+1).getName().equals("HIS")){
			lysNum++;
		}
		if(seq.symbolAt(pos+2).getName().equals("LYS")
		  ||seq.symbolAt(pos+2).getName().equals("ARG")
		   ||seq.symbolAt(pos+2).getName().equals("HIS")){
			lysNum++;
		}
		if(seq.symbolAt(pos+3).getName().equals("LYS")
		  ||seq.symbolAt(pos+3).getName().equals("ARG")
		   ||seq.symbolAt(pos+3).getName().equals("HIS")){
			lysNum++;
		}
		if(lysNum>1){
			return true;
		}
		return false;
	}
	
	public boolean isRR(){
		// Checks if at least two of residues 3 to 5 are arginine or lysine
		int argNum =0;
		if(seq.symbolAt(3).getName().equals("ARG")
		  ||seq.symbolAt(3).getName().equals("LYS")){
			argNum++;
		}
		if(seq.symbolAt(4).getName().equals("ARG")
		  ||seq.symbolAt(4).getName().equals("LYS")){
			argNum++;
		}
		if(seq.symbolAt(5).getName().equals("ARG")
				  ||seq.symbolAt(5).getName().equals("LYS")){
					argNum++;
				}
		if(argNum>1){
			return true;
		}
		return false;
	}
	
	public boolean hasCAAX(){
		// Checks if the protein ends with C followed by two of L, I or V
		int pos = seq.length()-3;
		if((seq.symbolAt(pos).getName().equals("CYS"))
		 &&((seq.symbolAt(pos+1).getName().equals("LEU"))
		   ||(seq.symbolAt(pos+1).getName().equals("ILE"))
		    ||(seq.symbolAt(pos+1).getName().equals("VAL")))
		    &&((seq.symbolAt(pos+2).getName().equals("LEU"))
		     ||(seq.symbolAt(pos+2).getName().equals("ILE"))
		      ||(seq.symbolAt(pos+2).getName().equals("VAL"))))
			return true;
		return false;
	}

}
