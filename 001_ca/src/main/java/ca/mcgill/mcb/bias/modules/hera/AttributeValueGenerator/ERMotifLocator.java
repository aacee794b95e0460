package ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.modules.hera.TM.TMretriever;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.Vector;

import org.biojava.bio.seq.Sequence;
import org.biojava.bio.symbol.Symbol;

/**
 * Derives ER-signal, transmembrane and motif attributes for one protein. It combines
 * fixed-position residue tests on the BioJava sequence with topology and signal data looked up by
 * the protein's numeric ID. Residues are compared by their three-letter symbol names, such as
 * "LYS", so the sequence must use an alphabet whose symbols carry those names.
 */
public class ERMotifLocator {
	Sequence seq;
	String   topology;
	String   signal;
	MySqlQueries queries;
	
	/**
	 * The constructor for ERMotifLocator accepts a Sequence object and populates
	 * the Topology and Signal fields of the searched proteins from the Mysql data source.
	 * It works currently for proteins annotated with topology and signal data in the 
	 * sql database. 
	 * 
	 * Deprecated. The connection values are hardcoded in the constructor.
	 * 
	 * NOT SAFE. IF REALLY NECESSARY USE ONLY LOCALLY! (the connection values are hard-coded inside)
	 *  Do not commit this file w/hard coded passwords!!
	 * @param s
	 */
	public ERMotifLocator (Sequence s){
		this(s,"","","","");
	}

	/** The same, on the given database. */
	public ERMotifLocator (Sequence s, String host, String user, String password, String database){
		try{
		// seq is assigned before anything that can throw, so the sequence-only checks stay usable
		// even when the database part fails.
		this.seq=s;
		System.out.println("Deprecated. If you really want to use it, change the host,user,password,database values hardcoded above.");
		//Setting up connection	to obtain protein Topology and Signal and assigning it to properties of the class
		queries=new MySqlQueries(host,user,password,database);
		// The sequence name must parse as an integer protein ID. A non-numeric name throws
		// NumberFormatException before any query runs, and the catch below absorbs it.
		ResultSet rs=queries.query("select Topology, Signal_type from Protein_characteristics where Protein_ID = "+Integer.parseInt(seq.getName())+";");
		
		// Column 1 is Topology and column 2 is Signal_type, following the order in the select
		// list. Reordering the select swaps the two fields.
		rs.next();
		this.topology=rs.getString(1);
		this.signal=rs.getString(2);
		}catch(Exception e){
			// If parseInt or the query fails, seq is already set and topology and signal become
			// empty strings. The motif and ER-signal checks still work, since they use only seq.
			// The TM methods then report their own lookup failure, and getSignalInfo returns all
			// false.
			e.printStackTrace();
			this.topology="";
			this.signal="";
		}
		
	}
	
	/**
	 * The method checks from the position seq.length()-3 (count starts from 1, 
	 * thus it checks for the last 4 amino acids) if the motif EL of the ER signal 
	 * is present. 
	 * @return boolean
	 */
	public boolean checkEL(){
		// Matches [KDHNRS]-[DTFENVI]-E-[LF] on the last four residues only.
		boolean els = false;
		// symbolAt is 1-based, so length-3 through length covers the last four residues. For 100
		// residues these are positions 97 to 100. The sequence needs at least four residues.
		int pos=seq.length()-3;
		/* 
		 * Condition for the first two AAs 
		 */
		if ( (seq.symbolAt(pos).getName().equals("LYS") || seq.symbolAt(pos).getName().equals("ASP") ||
			  seq.symbolAt(pos).getName().equals("HIS") || seq.symbolAt(pos).getName().equals("ASN") ||
			  seq.symbolAt(pos).getName().equals("ARG") || seq.symbolAt(pos).getName().equals("SER")) &&
			 ((seq.symbolAt(pos+1).getName().equals("ASP") || seq.symbolAt(pos+1).getName().equals("THR") ||
			   seq.symbolAt(pos+1).getName().equals("PHE") || seq.symbolAt(pos+1).getName().equals("GLU") ||
			   seq.symbolAt(pos+1).getName().equals("ASN") || seq.symbolAt(pos+1).getName().equals("VAL") ||
			   seq.symbolAt(pos+1).getName().equals("ILE"))) 	   
			){	
			     
			// This test is reached only when the first two residues already match.
			if(    
			    (seq.symbolAt(pos+2).getName().equals("GLU")) &&
				(seq.symbolAt(pos+3).getName().equals("LEU") || seq.symbolAt(pos+3).getName().equals("PHE"))) 	  
		    {
		      els=true;      
		    }
		}	
		return els;		
			
	}

	/**
	 * The method checks the 4 amino acids from the position seq.length()-4 to seq.length()-1
	 * (count starts from 1) and reports the motif KKxx of the ER signal as present when at
	 * least two of them are lysines. 
	 * @return boolean
	 */
	public boolean checkKKXX(){				
		// Positions length-4 through length-1 are read, so the final residue is never counted. For
		// 100 residues these are positions 96 to 99.
		int pos=seq.length()-4;
		int lysNum=0;
		boolean kkxx=false;
		
			if (seq.symbolAt(pos).getName().equals("LYS")){ 
				lysNum++;	
			}			
			if (seq.symbolAt(pos+1).getName().equals("LYS")){ 				
			   lysNum++;
			}						
			if (seq.symbolAt(pos+2).getName().equals("LYS")){ 				
			   lysNum++;	
			}			
			if (seq.symbolAt(pos+3).getName().equals("LYS")){ 				
			   lysNum++;			  				    	    	
			}	
		// Two or more lysines anywhere among the four positions are enough; they do not have to be
		// adjacent.
		if (lysNum > 1) {
			kkxx=true; 
		}					
			return kkxx;		
	}
	
	/**
	 * The method checks the amino acids at positions 2 to 5 (count starts from 1) and reports 
	 * the motif XXRR of the ER signal as present when at least two of them are arginines. 
	 * @return boolean
	 */
	public boolean checkXXRR(){
		// Fixed positions 2 to 5, so the sequence needs at least five residues. Two or more
		// arginines among them give true.
		int argNum=0;	
		boolean xxrr=false;
		
		if (seq.symbolAt(2).getName().equals("ARG")){
			argNum++;												
		}				
			
		if (seq.symbolAt(3).getName().equals("ARG")){
			argNum++;						
		}			
		if (seq.symbolAt(4).getName().equals("ARG")){
			argNum++;			
		}							
		if (seq.symbolAt(5).getName().equals("ARG")){
			argNum++;				
		}
		if (argNum > 1) {
			xxrr=true;  
		}
		return xxrr;
	}
	
	/**
	 * Returns the number of transmembrane domains associated with the protein.
	 * The number is found from a DB query for the ResultSet rs.
	 * @return int
	 */	
	public int getNumTMDs(){	
		// Continue only if topology is not just "o" or "i"
		if (!topology.equals("o") && !topology.equals("i")){
			try{
			// Returns the number of TM rows stored for this protein ID.
			ResultSet rs=queries.query("select count(*) from TM where Protein_ID = "+Integer.parseInt(seq.getName())+";");
				rs.next();
				return rs.getInt(1);
			}catch(Exception e){
				e.printStackTrace();
				// -10000 marks a failed lookup. It keeps a failure apart from a real count and
				// from the 0 returned for "o"/"i" topology.
				return -10000;
			}
			
		}else {
			// Returns 0 for a topology of exactly "o" or "i".
			return 0;
		}
	}

	/**
	 * For proteins with helices, it retrieves helices info from a ResultSet, accumulates the 
	 * protein dimensions of helices and returns the average length of TMDs.
	 * @return double
	 */
	public double getAverageTMDlength(){
		// Continue only if topology is not just "o" or "i"
		if (!topology.equals("o") && !topology.equals("i")){
			// A topology of exactly "o" or "i" means no TMDs, and the method returns 0. Any other
			// non-null value triggers the per-protein TM query.
			int num_tmds=0,accumulated_length=0;
			try{

				ResultSet rs=queries.query("select TM_start_position, TM_end_position from TM where Protein_ID = "+Integer.parseInt(seq.getName())+";");
				
				while(rs.next()){
					num_tmds++;
					// Length is end minus start with no +1, so a TMD from 10 to 30 adds 20.
					accumulated_length+=rs.getInt(2)-rs.getInt(1);			
				}	
				
			}catch(Exception e){
				e.printStackTrace();
				return -10000;
			}
			
			// accumulated_length is cast to double before dividing, so the average keeps its
			// fraction: 41 over 2 TMDs gives 20.5. With no TM rows, num_tmds is 0 and 0.0/0 gives
			// NaN.
			return (double) accumulated_length/num_tmds;
		}else {
			return 0;
		}
	}

	/**	
	 * Computes the ratio of each of the 20 amino acids (in the order A, C, D, E, F, G, H, I, K,
	 * L, M, N, P, Q, R, S, T, V, W, Y) in the 10 AA regions adjacent to the TMDs on the inside.
	 * In case of protein 'Topology' field being just "o" or "i", no TMDs are considered 
	 * and all ratios stay 0.
	 * @return double[] aa_ratios
	 */
	public double[] getTMajdInsideaaInfo(){
		double aa_ratios[] = new double[20];
		for(int i=0;i<20;i++){aa_ratios[i]=0;}
		// Continue only if topology is not just "o" or "i"
		if (!topology.equals("o") && !topology.equals("i")){
			try{
				
				String seqString=seq.seqString();
				TMretriever retriever = new TMretriever(Integer.parseInt(seq.getName()),queries,seqString);
				// Collects the 10-residue regions adjacent to the TMDs on the inside, one Sequence
				// per region.
				Vector adjacentInside=retriever.getFastaAdjacentRegionsAsSeq(10, true, false);
				double Cave,Have,Iave,Mave,Save,Vave,Aave,Gave,Lave,Pave,Tave,Fave,Rave,Yave,Wave,Dave,Nave,Eave,Qave,Kave;
				double Cnum,Hnum,Inum,Mnum,Snum,Vnum,Anum,Gnum,Lnum,Pnum,Tnum,Fnum,Rnum,Ynum,Wnum,Dnum,Nnum,Enum,Qnum,Knum;
				Cave = Have = Iave = Mave = Save = Vave = Aave = Gave = Lave = Pave = Tave = Fave = Rave = Yave = Wave = Dave = Nave = Eave = Qave = Kave = 0;
				Cnum = Hnum = Inum = Mnum = Snum = Vnum = Anum = Gnum = Lnum = Pnum = Tnum = Fnum = Rnum = Ynum = Wnum = Dnum = Nnum = Enum = Qnum = Knum = 0;
				double resNum=0;
				for (int i=0;i<adjacentInside.size();i++){
					Sequence adj_seq=(Sequence) adjacentInside.elementAt(i);
						
					for (int pos=1;pos<=adj_seq.length();pos++){
						Symbol sym = adj_seq.symbolAt(pos);
						// Every residue is counted here, including ones whose name matches none of
						// the twenty below. Those extra residues lower all ratios, so the twenty
						// values can sum to less than 1. For example, 10 residues with 3 ALA and 1
						// unmatched give A = 0.3.
						resNum++;
						if (sym.getName().equals("CYS")) Cnum++;
						else if (sym.getName().equals("HIS")) Hnum++;
						else if (sym.getName().equals("ILE")) Inum++;
						else if (sym.getName().equals("MET")) Mnum++;
						else if (sym.getName().equals("SER")) Snum++;
						else if (sym.getName().equals("VAL")) Vnum++;
						else if (sym.getName().equals("ALA")) Anum++;
						else if (sym.getName().equals("GLY")) Gnum++;
						else if (sym.getName().equals("LEU")) Lnum++; 
						else if (sym.getName().equals("PRO")) Pnum++;
						else if (sym.getName().equals("THR")) Tnum++;
						else if (sym.getName().equals("PHE")) Fnum++;
						else if (sym.getName().equals("ARG")) Rnum++;
						else if (sym.getName().equals("TYR")) Ynum++;
						else if (sym.getName().equals("TRP")) Wnum++; 
						else if (sym.getName().equals("ASP")) Dnum++;
						else if (sym.getName().equals("ASN")) Nnum++;
						else if (sym.getName().equals("GLU")) Enum++;
						else if (sym.getName().equals("GLN")) Qnum++;
						else if (sym.getName().equals("LYS")) Knum++;
					}
				}
				// The output order is alphabetical by one-letter code (A, C, D, ...), not the
				// order of the if-chain above. An empty region list leaves resNum at 0, and every
				// 0.0/0 division gives NaN.
				aa_ratios[0]=Anum/resNum;
				aa_ratios[1]=Cnum/resNum;
				aa_ratios[2]=Dnum/resNum;
				aa_ratios[3]=Enum/resNum;
				aa_ratios[4]=Fnum/resNum;
				aa_ratios[5]=Gnum/resNum;
				aa_ratios[6]=Hnum/resNum;
				aa_ratios[7]=Inum/resNum;
				aa_ratios[8]=Knum/resNum;
				aa_ratios[9]=Lnum/resNum;
				aa_ratios[10]=Mnum/resNum;
				aa_ratios[11]=Nnum/resNum;
				aa_ratios[12]=Pnum/resNum;
				aa_ratios[13]=Qnum/resNum;
				aa_ratios[14]=Rnum/resNum;
				aa_ratios[15]=Snum/resNum;
				aa_ratios[16]=Tnum/resNum;
				aa_ratios[17]=Vnum/resNum;
				aa_ratios[18]=Wnum/resNum;
				aa_ratios[19]=Ynum/resNum;
				return aa_ratios;
			}catch(Exception e){
				e.printStackTrace();
				// A failure anywhere returns -10000 in every slot, as the other TM methods do,
				// so it stays apart from the all-zero "o"/"i" case.
				for(int i=0;i<20;i++){aa_ratios[i]=-10000;}
				return aa_ratios;
			}
		 				
		}else {
			return aa_ratios;
		}
	}
	
	
	
	/**	
	 * Computes the ratio of each of the 20 amino acids (in the order A, C, D, E, F, G, H, I, K,
	 * L, M, N, P, Q, R, S, T, V, W, Y) in the 10 AA regions adjacent to the TMDs on the outside.
	 * In case of protein 'Topology' field being just "o" or "i", no TMDs are considered 
	 * and all ratios stay 0.
	 * @return double[] aa_ratios
	 */
	public double[] getTMajdOutsideaaInfo(){
		double aa_ratios[] = new double[20];
		for(int i=0;i<20;i++){aa_ratios[i]=0;}
		// Continue only if topology is not just "o" or "i"
		if (!topology.equals("o") && !topology.equals("i")){
			try{
				
				String seqString=seq.seqString();
				TMretriever retriever = new TMretriever(Integer.parseInt(seq.getName()),queries,seqString);
				// Same as the inside version, but collects the outside-adjacent regions. The
				// counting, ordering and failure rules are identical.
				Vector adjacentOutside=retriever.getFastaAdjacentRegionsAsSeq(10, false, true);
				double Cave,Have,Iave,Mave,Save,Vave,Aave,Gave,Lave,Pave,Tave,Fave,Rave,Yave,Wave,Dave,Nave,Eave,Qave,Kave;
				double Cnum,Hnum,Inum,Mnum,Snum,Vnum,Anum,Gnum,Lnum,Pnum,Tnum,Fnum,Rnum,Ynum,Wnum,Dnum,Nnum,Enum,Qnum,Knum;
				Cave = Have = Iave = Mave = Save = Vave = Aave = Gave = Lave = Pave = Tave = Fave = Rave = Yave = Wave = Dave = Nave = Eave = Qave = Kave = 0;
				Cnum = Hnum = Inum = Mnum = Snum = Vnum = Anum = Gnum = Lnum = Pnum = Tnum = Fnum = Rnum = Ynum = Wnum = Dnum = Nnum = Enum = Qnum = Knum = 0;
				double resNum=0;
				for (int i=0;i<adjacentOutside.size();i++){
					Sequence adj_seq=(Sequence) adjacentOutside.elementAt(i);
						
					for (int pos=1;pos<=adj_seq.length();pos++){
						Symbol sym = adj_seq.symbolAt(pos);
						// Unmatched residue names are still counted here, as in the inside
						// version.
						resNum++;
						if (sym.getName().equals("CYS")) Cnum++;
						else if (sym.getName().equals("HIS")) Hnum++;
						else if (sym.getName().equals("ILE")) Inum++;
						else if (sym.getName().equals("MET")) Mnum++;
						else if (sym.getName().equals("SER")) Snum++;
						else if (sym.getName().equals("VAL")) Vnum++;
						else if (sym.getName().equals("ALA")) Anum++;
						else if (sym.getName().equals("GLY")) Gnum++;
						else if (sym.getName().equals("LEU")) Lnum++; 
						else if (sym.getName().equals("PRO")) Pnum++;
						else if (sym.getName().equals("THR")) Tnum++;
						else if (sym.getName().equals("PHE")) Fnum++;
						else if (sym.getName().equals("ARG")) Rnum++;
						else if (sym.getName().equals("TYR")) Ynum++;
						else if (sym.getName().equals("TRP")) Wnum++; 
						else if (sym.getName().equals("ASP")) Dnum++;
						else if (sym.getName().equals("ASN")) Nnum++;
						else if (sym.getName().equals("GLU")) Enum++;
						else if (sym.getName().equals("GLN")) Qnum++;
						else if (sym.getName().equals("LYS")) Knum++;
					}
				}
				// Same output order as the inside version: alphabetical by one-letter code.
				aa_ratios[0]=Anum/resNum;
				aa_ratios[1]=Cnum/resNum;
				aa_ratios[2]=Dnum/resNum;
				aa_ratios[3]=Enum/resNum;
				aa_ratios[4]=Fnum/resNum;
				aa_ratios[5]=Gnum/resNum;
				aa_ratios[6]=Hnum/resNum;
				aa_ratios[7]=Inum/resNum;
				aa_ratios[8]=Knum/resNum;
				aa_ratios[9]=Lnum/resNum;
				aa_ratios[10]=Mnum/resNum;
				aa_ratios[11]=Nnum/resNum;
				aa_ratios[12]=Pnum/resNum;
				aa_ratios[13]=Qnum/resNum;
				aa_ratios[14]=Rnum/resNum;
				aa_ratios[15]=Snum/resNum;
				aa_ratios[16]=Tnum/resNum;
				aa_ratios[17]=Vnum/resNum;
				aa_ratios[18]=Wnum/resNum;
				aa_ratios[19]=Ynum/resNum;
				return aa_ratios;
			}catch(Exception e){
				e.printStackTrace();
				for(int i=0;i<20;i++){aa_ratios[i]=-10000;}
				return aa_ratios;
			}
		 				
		}else {
			return aa_ratios;
		}
	}


	/**
	 * Signal retrieval: one info value for each of the categories
	 * (signal peptide "S", anchor "A", none "Q").
	 * @return boolean[] signalInfo
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public boolean[] getSignalInfo()throws FileNotFoundException, IOException{
		// At most one flag is true: index 0 for "S", 1 for "A", 2 for "Q". Any other signal value
		// leaves all three false.
		boolean[] signalInfo = new boolean[3]; 
		boolean pep=false, anc=false, none=false;
		// extracting signal info from protein record
		if (signal.equals("S")){
			pep = true; 
		} else if (signal.equals("A")) {
			anc = true; 
		} else if (signal.equals("Q")) {
			none = true; 
		}
		signalInfo[0]=pep;
		signalInfo[1]=anc;
		signalInfo[2]=none;
		return signalInfo;
	}
	
	/**
	 * Checks if Sequence contains motif PS00122, matched here as
	 * F-[GR]-G-x(4)-[LIVM]-x-[LIV]-x-G-x-S-[STAG]-G.
	 * The search starts from the second position.
	 * @return boolean
	 */
	public boolean checkPS00122(){
		boolean PS00122=false;
		//Start from position 2 to leave the first pos of the scanned protein outside the check-zone. 
		for (int pos=2;pos<=seq.length()-16;pos++){
			// The bound length-16 stops the furthest read, pos+15, at length-1. For 100 residues
			// the last start is 84. Positions pos+3 to pos+6, pos+8, pos+10 and pos+12 are the
			// unchecked x positions.
			if (    (seq.symbolAt(pos).getName().equals("PHE")) &&
					((seq.symbolAt(pos+1).getName().equals("GLY") || seq.symbolAt(pos+1).getName().equals("ARG")))	&&        
					(seq.symbolAt(pos+2).getName().equals("GLY"))		&&										  
										(seq.symbolAt(pos+7).getName().equals("LEU")||
										 seq.symbolAt(pos+7).getName().equals("ILE")||
										 seq.symbolAt(pos+7).getName().equals("VAL")|| 
										 seq.symbolAt(pos+7).getName().equals("MET")) &&								  
															(seq.symbolAt(pos+9).getName().equals("LEU")||
															 seq.symbolAt(pos+9).getName().equals("ILE")||
															 seq.symbolAt(pos+9).getName().equals("VAL")) &&
																	(seq.symbolAt(pos+11).getName().equals("GLY")) &&															   
																	(seq.symbolAt(pos+13).getName().equals("SER")) &&
						(seq.symbolAt(pos+14).getName().equals("SER")||
						seq.symbolAt(pos+14).getName().equals("THR")||
						seq.symbolAt(pos+14).getName().equals("ALA")||
						seq.symbolAt(pos+14).getName().equals("GLY")) &&
																			(seq.symbolAt(pos+15).getName().equals("GLY")))		{ 
			// Setting pos to length ends the loop: the following increment pushes it past every
			// loop bound used in this class.
			PS00122=true;
			pos=seq.length(); // in order to break the loop
				}
		}
		return PS00122;
	}
	
	/**
	 * Checks if Sequence contains motif PS00194, with the residue sets
	 * matched at each position as listed below.
	 * The search starts from the second position.
	 * @return boolean
	 */
	public boolean checkPS00194(){
		boolean PS00194=false;
		//Start from position 2 to leave the first pos of the scanned protein outside the check-zone. 
		for (int pos=2;pos<=seq.length()-19;pos++){
			// Positions pos+2, pos+5, pos+6 and pos+12 to pos+17 are unchecked. The bound
			// length-19 keeps the furthest read, pos+18, within the sequence.
			if (		(seq.symbolAt(pos).getName().equals("PHE")||
						 seq.symbolAt(pos).getName().equals("LEU")||
						 seq.symbolAt(pos).getName().equals("ILE")||
						 seq.symbolAt(pos).getName().equals("VAL")||
						 seq.symbolAt(pos).getName().equals("MET")) &&
						(seq.symbolAt(pos+1).getName().equals("LEU")||
						 seq.symbolAt(pos+1).getName().equals("ILE")||
						 seq.symbolAt(pos+1).getName().equals("VAL")||
						 seq.symbolAt(pos+1).getName().equals("MET") ||
						 seq.symbolAt(pos+1).getName().equals("SER")||
						 seq.symbolAt(pos+1).getName().equals("THR")||
						 seq.symbolAt(pos+1).getName().equals("ALA"))                  &&
						 
						 (seq.symbolAt(pos+3).getName().equals("LEU")||
						 seq.symbolAt(pos+3).getName().equals("ILE") ||
						 seq.symbolAt(pos+3).getName().equals("VAL")||
						 seq.symbolAt(pos+3).getName().equals("MET")||
						 seq.symbolAt(pos+3).getName().equals("PHE")||
						 seq.symbolAt(pos+3).getName().equals("TYR")||
						 seq.symbolAt(pos+3).getName().equals("CYS"))                                     &&
						 
						(seq.symbolAt(pos+4).getName().equals("PHE") ||
						 seq.symbolAt(pos+4).getName().equals("TYR")  ||
						 seq.symbolAt(pos+4).getName().equals("TRP") ||
						 seq.symbolAt(pos+4).getName().equals("SER")||
						 seq.symbolAt(pos+4).getName().equals("THR")||
						 seq.symbolAt(pos+4).getName().equals("HIS")||
						 seq.symbolAt(pos+4).getName().equals("GLU"))                                     &&
						 
						 (seq.symbolAt(pos+7).getName().equals("PHE")||
						 seq.symbolAt(pos+7).getName().equals("TYR")||
						 seq.symbolAt(pos+7).getName().equals("TRP") ||
						 seq.symbolAt(pos+7).getName().equals("GLY")||
						 seq.symbolAt(pos+7).getName().equals("THR")||
						 seq.symbolAt(pos+7).getName().equals("ASN"))                                     &&
						 
						  (seq.symbolAt(pos+8).getName().equals("CYS"))                                   &&
						  
						  (seq.symbolAt(pos+9).getName().equals("GLY")||
						  seq.symbolAt(pos+9).getName().equals("ALA")||
						  seq.symbolAt(pos+9).getName().equals("THR")||
						  seq.symbolAt(pos+9).getName().equals("PRO")||
						  seq.symbolAt(pos+9).getName().equals("LEU")||
						  seq.symbolAt(pos+9).getName().equals("VAL")||
						  seq.symbolAt(pos+9).getName().equals("GLU")) &&
						  
						  (seq.symbolAt(pos+10).getName().equals("PRO")||
						   seq.symbolAt(pos+10).getName().equals("HIS")||
						   seq.symbolAt(pos+10).getName().equals("TYR")||
						   seq.symbolAt(pos+10).getName().equals("TRP")||
						   seq.symbolAt(pos+10).getName().equals("SER")||
						   seq.symbolAt(pos+10).getName().equals("THR")||
						   seq.symbolAt(pos+10).getName().equals("ALA")) &&
						   
						  (seq.symbolAt(pos+11).getName().equals("CYS"))                                   &&

						  (seq.symbolAt(pos+18).getName().equals("LEU")||
								seq.symbolAt(pos+18).getName().equals("ILE")||
								seq.symbolAt(pos+18).getName().equals("VAL")||
								seq.symbolAt(pos+18).getName().equals("PHE")||
								seq.symbolAt(pos+18).getName().equals("TYR")||
								seq.symbolAt(pos+18).getName().equals("TRP")||
								seq.symbolAt(pos+18).getName().equals("THR")||
								seq.symbolAt(pos+18).getName().equals("MET")))		{	
			PS00194=true;
			pos=seq.length(); // in order to break the loop
				}
		}
		return PS00194;
	}
	
	
	/**
	 * Checks if the sequence contains motif PS00375. After the first residues 
	 * (positions 0, 3, 6 and 7) the rest of the motif is tried with an offset 
	 * of 0, 1 or 2 residues.
	 * The search starts from the second position.
	 * @return boolean
	 */
	public boolean checkPS00375(){ // many conditions here
		boolean PS00375=false;
		//Start from position 2 to leave the first pos of the scanned protein outside the check-zone. 
		for (int pos=2;pos<=seq.length()-45;pos++){
			// The three branches share the tests at pos, pos+3, pos+6 and pos+7. From pos+12
			// onward, each later branch shifts every test one residue further: the residue tested
			// at pos+12 here is tested at pos+13 in the second branch and pos+14 in the third. The
			// third branch reads up to pos+43, which is why the loop stops at length-45.
			if (	(seq.symbolAt(pos).getName().equals("PHE")||seq.symbolAt(pos).getName().equals("TRP")) &&                                      
					(seq.symbolAt(pos+3).getName().equals("GLN")) &&
					(seq.symbolAt(pos+6).getName().equals("LEU")||
							seq.symbolAt(pos+6).getName().equals("ILE")||
							seq.symbolAt(pos+6).getName().equals("VAL")||
							seq.symbolAt(pos+6).getName().equals("MET")||
							seq.symbolAt(pos+6).getName().equals("TYR")||
							seq.symbolAt(pos+6).getName().equals("ALA")) &&
							
					(seq.symbolAt(pos+7).getName().equals("LEU")||
							seq.symbolAt(pos+7).getName().equals("ILE")||
							seq.symbolAt(pos+7).getName().equals("VAL")||
							seq.symbolAt(pos+7).getName().equals("MET")) &&
																	(seq.symbolAt(pos+12).getName().equals("LEU")||
										                             seq.symbolAt(pos+12).getName().equals("ALA")||
										                             seq.symbolAt(pos+12).getName().equals("VAL")||
										                             seq.symbolAt(pos+12).getName().equals("GLY")||
										                             seq.symbolAt(pos+12).getName().equals("CYS")) &&
										(seq.symbolAt(pos+13).getName().equals("LEU")||
										 seq.symbolAt(pos+13).getName().equals("PHE")||
										seq.symbolAt(pos+13).getName().equals("VAL")||
										seq.symbolAt(pos+13).getName().equals("TYR")||
										seq.symbolAt(pos+13).getName().equals("ALA"))  &&
					(seq.symbolAt(pos+14).getName().equals("LEU")||
							seq.symbolAt(pos+14).getName().equals("ILE")||
							seq.symbolAt(pos+14).getName().equals("VAL")||
							seq.symbolAt(pos+14).getName().equals("MET")||
							seq.symbolAt(pos+14).getName().equals("GLY")) &&
				(seq.symbolAt(pos+15).getName().equals("SER")||
				 seq.symbolAt(pos+15).getName().equals("THR")||
				 seq.symbolAt(pos+15).getName().equals("ALA")||
				 seq.symbolAt(pos+15).getName().equals("GLY")||
				 seq.symbolAt(pos+15).getName().equals("CYS")||
				seq.symbolAt(pos+15).getName().equals("MET"))                    &&
							 (seq.symbolAt(pos+16).getName().equals("HIS")||
							  seq.symbolAt(pos+16).getName().equals("ASN")||
							  seq.symbolAt(pos+16).getName().equals("GLN")) 
                                      &&
							 (seq.symbolAt(pos+17).getName().equals("SER")||
							  seq.symbolAt(pos+17).getName().equals("THR")||
							  seq.symbolAt(pos+17).getName().equals("ALA")||
							  seq.symbolAt(pos+17).getName().equals("GLY")||
							 seq.symbolAt(pos+17).getName().equals("CYS")) &&															  
							 (seq.symbolAt(pos+18).getName().equals("GLY")) &&
							 (seq.symbolAt(pos+21).getName().equals("SER")||
					         seq.symbolAt(pos+21).getName().equals("THR")||
					         seq.symbolAt(pos+21).getName().equals("ALA")||
					         seq.symbolAt(pos+21).getName().equals("GLY")) &&
					(seq.symbolAt(pos+25).getName().equals("SER")||
					seq.symbolAt(pos+25).getName().equals("THR")||
					seq.symbolAt(pos+25).getName().equals("ALA")||
					seq.symbolAt(pos+25).getName().equals("GLY")||
					 seq.symbolAt(pos+25).getName().equals("LEU")
					) &&
				(seq.symbolAt(pos+26).getName().equals("LEU")||
							seq.symbolAt(pos+26).getName().equals("ILE")||
							seq.symbolAt(pos+26).getName().equals("VAL")||
							seq.symbolAt(pos+26).getName().equals("MET")||
							seq.symbolAt(pos+26).getName().equals("PHE")||
							seq.symbolAt(pos+26).getName().equals("ALA")) &&
				(seq.symbolAt(pos+31).getName().equals("PRO")||
				 seq.symbolAt(pos+31).getName().equals("GLN")||
				 seq.symbolAt(pos+31).getName().equals("ARG"))                    &&
				(seq.symbolAt(pos+32).getName().equals("LEU")||
						seq.symbolAt(pos+32).getName().equals("ILE")||
						seq.symbolAt(pos+32).getName().equals("VAL")||
						seq.symbolAt(pos+32).getName().equals("MET")||
						seq.symbolAt(pos+32).getName().equals("THR")) &&
					(seq.symbolAt(pos+36).getName().equals("PRO")||
					seq.symbolAt(pos+36).getName().equals("ALA")) &&
					   (seq.symbolAt(pos+40).getName().equals("ASP")||
						  seq.symbolAt(pos+40).getName().equals("GLU")||
						  seq.symbolAt(pos+40).getName().equals("SER")) &&
				(seq.symbolAt(pos+41).getName().equals("GLN")||
						seq.symbolAt(pos+41).getName().equals("GLU")||
						seq.symbolAt(pos+41).getName().equals("HIS")||
						seq.symbolAt(pos+41).getName().equals("ASN")))		{ 
			PS00375=true;
			pos=seq.length(); // in order to break the loop
				}else if(
						(seq.symbolAt(pos).getName().equals("PHE")||seq.symbolAt(pos).getName().equals("TRP")) &&                                      
						(seq.symbolAt(pos+3).getName().equals("GLN")) &&
						(seq.symbolAt(pos+6).getName().equals("LEU")||
								seq.symbolAt(pos+6).getName().equals("ILE")||
								seq.symbolAt(pos+6).getName().equals("VAL")||
								seq.symbolAt(pos+6).getName().equals("MET")||
								seq.symbolAt(pos+6).getName().equals("TYR")||
								seq.symbolAt(pos+6).getName().equals("ALA")) &&
								
						(seq.symbolAt(pos+7).getName().equals("LEU")||
								seq.symbolAt(pos+7).getName().equals("ILE")||
								seq.symbolAt(pos+7).getName().equals("VAL")||
								seq.symbolAt(pos+7).getName().equals("MET")) &&
																		(seq.symbolAt(pos+13).getName().equals("LEU")||
											                             seq.symbolAt(pos+13).getName().equals("ALA")||
											                             seq.symbolAt(pos+13).getName().equals("VAL")||
											                             seq.symbolAt(pos+13).getName().equals("GLY")||
											                             seq.symbolAt(pos+13).getName().equals("CYS")) &&
											(seq.symbolAt(pos+14).getName().equals("LEU")||
											 seq.symbolAt(pos+14).getName().equals("PHE")||
											seq.symbolAt(pos+14).getName().equals("VAL")||
											seq.symbolAt(pos+14).getName().equals("TYR")||
											seq.symbolAt(pos+14).getName().equals("ALA"))  &&
						(seq.symbolAt(pos+15).getName().equals("LEU")||
								seq.symbolAt(pos+15).getName().equals("ILE")||
								seq.symbolAt(pos+15).getName().equals("VAL")||
								seq.symbolAt(pos+15).getName().equals("MET")||
								seq.symbolAt(pos+15).getName().equals("GLY")) &&
					(seq.symbolAt(pos+16).getName().equals("SER")||
					 seq.symbolAt(pos+16).getName().equals("THR")||
					 seq.symbolAt(pos+16).getName().equals("ALA")||
					 seq.symbolAt(pos+16).getName().equals("GLY")||
					 seq.symbolAt(pos+16).getName().equals("CYS")||
					seq.symbolAt(pos+16).getName().equals("MET"))                    &&
								 (seq.symbolAt(pos+17).getName().equals("HIS")||
								  seq.symbolAt(pos+17).getName().equals("ASN")||
								  seq.symbolAt(pos+17).getName().equals("GLN")) 
	                                      &&
								 (seq.symbolAt(pos+18).getName().equals("SER")||
								  seq.symbolAt(pos+18).getName().equals("THR")||
								  seq.symbolAt(pos+18).getName().equals("ALA")||
								  seq.symbolAt(pos+18).getName().equals("GLY")||
								 seq.symbolAt(pos+18).getName().equals("CYS")) &&															  
								 (seq.symbolAt(pos+19).getName().equals("GLY")) &&
								 (seq.symbolAt(pos+22).getName().equals("SER")||
						         seq.symbolAt(pos+22).getName().equals("THR")||
						         seq.symbolAt(pos+22).getName().equals("ALA")||
						         seq.symbolAt(pos+22).getName().equals("GLY")) &&
						(seq.symbolAt(pos+26).getName().equals("SER")||
						seq.symbolAt(pos+26).getName().equals("THR")||
						seq.symbolAt(pos+26).getName().equals("ALA")||
						seq.symbolAt(pos+26).getName().equals("GLY")||
						 seq.symbolAt(pos+26).getName().equals("LEU")
						) &&
					(seq.symbolAt(pos+27).getName().equals("LEU")||
								seq.symbolAt(pos+27).getName().equals("ILE")||
								seq.symbolAt(pos+27).getName().equals("VAL")||
								seq.symbolAt(pos+27).getName().equals("MET")||
								seq.symbolAt(pos+27).getName().equals("PHE")||
								seq.symbolAt(pos+27).getName().equals("ALA")) &&
					(seq.symbolAt(pos+32).getName().equals("PRO")||
					 seq.symbolAt(pos+32).getName().equals("GLN")||
					 seq.symbolAt(pos+32).getName().equals("ARG"))                    &&
					(seq.symbolAt(pos+33).getName().equals("LEU")||
							seq.symbolAt(pos+33).getName().equals("ILE")||
							seq.symbolAt(pos+33).getName().equals("VAL")||
							seq.symbolAt(pos+33).getName().equals("MET")||
							seq.symbolAt(pos+33).getName().equals("THR")) &&
						(seq.symbolAt(pos+37).getName().equals("PRO")||
						seq.symbolAt(pos+37).getName().equals("ALA")) &&
						   (seq.symbolAt(pos+41).getName().equals("ASP")||
							  seq.symbolAt(pos+41).getName().equals("GLU")||
							  seq.symbolAt(pos+41).getName().equals("SER")) &&
					(seq.symbolAt(pos+42).getName().equals("GLN")||
							seq.symbolAt(pos+42).getName().equals("GLU")||
							seq.symbolAt(pos+42).getName().equals("HIS")||
							seq.symbolAt(pos+42).getName().equals("ASN")))
				{ 
					// This is the second branch, with every test from pos+13 onward shifted by one
					// residue.
					PS00375=true;
					pos=seq.length(); // in order to break the loop
						}else if(
						(seq.symbolAt(pos).getName().equals("PHE")||seq.symbolAt(pos).getName().equals("TRP")) &&                                      
						(seq.symbolAt(pos+3).getName().equals("GLN")) &&
						(seq.symbolAt(pos+6).getName().equals("LEU")||
								seq.symbolAt(pos+6).getName().equals("ILE")||
								seq.symbolAt(pos+6).getName().equals("VAL")||
								seq.symbolAt(pos+6).getName().equals("MET")||
								seq.symbolAt(pos+6).getName().equals("TYR")||
								seq.symbolAt(pos+6).getName().equals("ALA")) &&
								
						(seq.symbolAt(pos+7).getName().equals("LEU")||
								seq.symbolAt(pos+7).getName().equals("ILE")||
								seq.symbolAt(pos+7).getName().equals("VAL")||
								seq.symbolAt(pos+7).getName().equals("MET")) &&
								  (seq.symbolAt(pos+14).getName().equals("LEU")||
								   seq.symbolAt(pos+14).getName().equals("ALA")||
								   seq.symbolAt(pos+14).getName().equals("VAL")||
								   seq.symbolAt(pos+14).getName().equals("GLY")||
								   seq.symbolAt(pos+14).getName().equals("CYS")) &&
									(seq.symbolAt(pos+15).getName().equals("LEU")||
									 seq.symbolAt(pos+15).getName().equals("PHE")||
									seq.symbolAt(pos+15).getName().equals("VAL")||
									seq.symbolAt(pos+15).getName().equals("TYR")||
									seq.symbolAt(pos+15).getName().equals("ALA"))  &&
						(seq.symbolAt(pos+16).getName().equals("LEU")||
								seq.symbolAt(pos+16).getName().equals("ILE")||
								seq.symbolAt(pos+16).getName().equals("VAL")||
								seq.symbolAt(pos+16).getName().equals("MET")||
								seq.symbolAt(pos+16).getName().equals("GLY")) &&
					(seq.symbolAt(pos+17).getName().equals("SER")||
					 seq.symbolAt(pos+17).getName().equals("THR")||
					 seq.symbolAt(pos+17).getName().equals("ALA")||
					 seq.symbolAt(pos+17).getName().equals("GLY")||
					 seq.symbolAt(pos+17).getName().equals("CYS")||
					seq.symbolAt(pos+17).getName().equals("MET"))                    &&
								 (seq.symbolAt(pos+18).getName().equals("HIS")||
								  seq.symbolAt(pos+18).getName().equals("ASN")||
								  seq.symbolAt(pos+18).getName().equals("GLN")) 
	                                      &&
								 (seq.symbolAt(pos+19).getName().equals("SER")||
								  seq.symbolAt(pos+19).getName().equals("THR")||
								  seq.symbolAt(pos+19).getName().equals("ALA")||
								  seq.symbolAt(pos+19).getName().equals("GLY")||
								 seq.symbolAt(pos+19).getName().equals("CYS")) &&															  
								 (seq.symbolAt(pos+20).getName().equals("GLY")) &&
								 (seq.symbolAt(pos+23).getName().equals("SER")||
						         seq.symbolAt(pos+23).getName().equals("THR")||
						         seq.symbolAt(pos+23).getName().equals("ALA")||
						         seq.symbolAt(pos+23).getName().equals("GLY")) &&
						(seq.symbolAt(pos+27).getName().equals("SER")||
						seq.symbolAt(pos+27).getName().equals("THR")||
						seq.symbolAt(pos+27).getName().equals("ALA")||
						seq.symbolAt(pos+27).getName().equals("GLY")||
						 seq.symbolAt(pos+27).getName().equals("LEU")
						) &&
					(seq.symbolAt(pos+28).getName().equals("LEU")||
								seq.symbolAt(pos+28).getName().equals("ILE")||
								seq.symbolAt(pos+28).getName().equals("VAL")||
								seq.symbolAt(pos+28).getName().equals("MET")||
								seq.symbolAt(pos+28).getName().equals("PHE")||
								seq.symbolAt(pos+28).getName().equals("ALA")) &&
					(seq.symbolAt(pos+33).getName().equals("PRO")||
					 seq.symbolAt(pos+33).getName().equals("GLN")||
					 seq.symbolAt(pos+33).getName().equals("ARG"))                    &&
					(seq.symbolAt(pos+34).getName().equals("LEU")||
							seq.symbolAt(pos+34).getName().equals("ILE")||
							seq.symbolAt(pos+34).getName().equals("VAL")||
							seq.symbolAt(pos+34).getName().equals("MET")||
							seq.symbolAt(pos+34).getName().equals("THR")) &&
						(seq.symbolAt(pos+38).getName().equals("PRO")||
						seq.symbolAt(pos+38).getName().equals("ALA")) &&
						   (seq.symbolAt(pos+42).getName().equals("ASP")||
							  seq.symbolAt(pos+42).getName().equals("GLU")||
							  seq.symbolAt(pos+42).getName().equals("SER")) &&
					(seq.symbolAt(pos+43).getName().equals("GLN")||
							seq.symbolAt(pos+43).getName().equals("GLU")||
							seq.symbolAt(pos+43).getName().equals("HIS")||
							seq.symbolAt(pos+43).getName().equals("ASN")))	{ 
						// This is the third branch, with every test from pos+14 onward shifted by
						// two residues.
						PS00375=true;
						pos=seq.length(); // in order to break the loop
							}
				}	
		return PS00375;
	}
	
	/**Checks if the sequence contains motif 1, matched here as
	 * T-D-x-V-[LIV]-x(7)-[ADPST].
	 * The search starts from the second position.
	 * @return boolean
	 */
	public boolean checkMotif1(){ 
		boolean motif1=false;
		//Start from position 2 to leave the first pos of the scanned protein outside the check-zone. 
		for (int pos=2;pos<=seq.length()-15;pos++){
			// The seven unchecked x positions are pos+5 to pos+11, which puts the final [ADPST] at
			// pos+12.
			if ( (seq.symbolAt(pos).getName().equals("THR")   &&                                      
				  seq.symbolAt(pos+1).getName().equals("ASP") &&
				  seq.symbolAt(pos+3).getName().equals("VAL") &&
				  (seq.symbolAt(pos+4).getName().equals("LEU")  ||
				   seq.symbolAt(pos+4).getName().equals("ILE")  ||
				   seq.symbolAt(pos+4).getName().equals("VAL")) &&
				  (seq.symbolAt(pos+12).getName().equals("ALA")  ||
				   seq.symbolAt(pos+12).getName().equals("ASP")  ||
				   seq.symbolAt(pos+12).getName().equals("PRO")  ||
				   seq.symbolAt(pos+12).getName().equals("SER")  ||
				   seq.symbolAt(pos+12).getName().equals("THR"))      )){
				motif1=true;
				pos=seq.length(); // in order to break the loop
			} 
		}
		return motif1;
	}

	/**
	 * Checks if the sequence contains motif 2: V-x-T-V or V-x(2)-T-V, followed
	 * directly or after one residue by A-x(2)-[ENPQST].
	 * The search starts from the second position.
	 * @return true if motif is found, false if not
	 */
	public boolean checkMotif2(){ 
		boolean motif2=false;
		//Start from position 2 to leave the first pos of the scanned protein outside the check-zone. 
		for (int pos=2;pos<=seq.length()-11;pos++){
			// The V-x(2)-T-V spacing is tried only when the V-x-T-V test at the same start fails.
			if ( seq.symbolAt(pos).getName().equals("VAL")  ){                                      
				// In each spacing, the A either follows the second V directly or comes one residue
				// later. The [ENPQST] residue always sits three positions after the A.
				if( seq.symbolAt(pos+2).getName().equals("THR") &&
				    seq.symbolAt(pos+3).getName().equals("VAL"))    { 
					  // alanine padding decision
					if(seq.symbolAt(pos+4).getName().equals("ALA")&&
					   (seq.symbolAt(pos+7).getName().equals("GLU")||
					    seq.symbolAt(pos+7).getName().equals("ASN")||
					    seq.symbolAt(pos+7).getName().equals("PRO")||
					    seq.symbolAt(pos+7).getName().equals("GLN")||
					    seq.symbolAt(pos+7).getName().equals("SER")||
					    seq.symbolAt(pos+7).getName().equals("THR")	   )){	
						motif2=true;	
				        // Setting pos to length ends the loop, as in the other checks.
				        pos=seq.length(); 
					}
					else if 
					  (seq.symbolAt(pos+5).getName().equals("ALA")   &&
					   (seq.symbolAt(pos+8).getName().equals("GLU")||
						seq.symbolAt(pos+8).getName().equals("ASN")||
						seq.symbolAt(pos+8).getName().equals("PRO")||
						seq.symbolAt(pos+8).getName().equals("GLN")||
					    seq.symbolAt(pos+8).getName().equals("SER")||
					    seq.symbolAt(pos+8).getName().equals("THR")) ){	
						motif2=true;	
				        pos=seq.length(); 
					}
				} 
				else if (seq.symbolAt(pos+3).getName().equals("THR")&& 
							    seq.symbolAt(pos+4).getName().equals("VAL"))    { 
					  // alanine padding decision
					if(seq.symbolAt(pos+5).getName().equals("ALA")&&
					   (seq.symbolAt(pos+8).getName().equals("GLU")||
					    seq.symbolAt(pos+8).getName().equals("ASN")||
					    seq.symbolAt(pos+8).getName().equals("PRO")||
					    seq.symbolAt(pos+8).getName().equals("GLN")||
					    seq.symbolAt(pos+8).getName().equals("SER")||
					    seq.symbolAt(pos+8).getName().equals("THR")	   )){	
						// The furthest read in this method is pos+9, well inside the length-11
						// loop bound.
						motif2=true;	
				        pos=seq.length(); 
					}
					else if 
					  (seq.symbolAt(pos+6).getName().equals("ALA")   &&
					   (seq.symbolAt(pos+9).getName().equals("GLU")||
						seq.symbolAt(pos+9).getName().equals("ASN")||
						seq.symbolAt(pos+9).getName().equals("PRO")||
						seq.symbolAt(pos+9).getName().equals("GLN")||
					    seq.symbolAt(pos+9).getName().equals("SER")||
					    seq.symbolAt(pos+9).getName().equals("THR")) ){	
						motif2=true;	
				        pos=seq.length(); 
					}
					}
			}
		 }  
		return motif2;
	}

	/**
	 * Checks if the sequence contains motif 3: P-L-P-x(15)-[SV]-[LPV].
	 * The search starts from the second position.
	 * @return true if motif is found, false if not
	 */
	public boolean checkMotif3(){ 
		boolean motif3=false;
		//Start from position 2 to leave the first pos of the scanned protein outside the check-zone. 
		for (int pos=2;pos<=seq.length()-21;pos++){
			// P-L-P occupies pos to pos+2, x(15) covers pos+3 to pos+17, then [SV] is at pos+18
			// and [LPV] at pos+19.
			if ( seq.symbolAt(pos).getName().equals("PRO")                               &&                                      
				  seq.symbolAt(pos+1).getName().equals("LEU") &&
				  seq.symbolAt(pos+2).getName().equals("PRO") &&
				  (seq.symbolAt(pos+18).getName().equals("SER")||
				  seq.symbolAt(pos+18).getName().equals("VAL")) &&
				  (seq.symbolAt(pos+19).getName().equals("LEU")  ||
				   seq.symbolAt(pos+19).getName().equals("PRO")  ||
				   seq.symbolAt(pos+19).getName().equals("VAL")) )  { 
				motif3=true;
				pos=seq.length(); // in order to break the loop
					}
		}
		return motif3;
	}

	/**
	 * Checks if the sequence contains motif 4: G-P-V-F or G-P-V-x-F.
	 * The search starts from the second position.
	 * @return true if motif is found, false if not
	 */
	public boolean checkMotif4(){ 
		boolean motif4=false;
		//Start from position 2 to leave the first pos of the scanned protein outside the check-zone. 
		for (int pos=2;pos<=seq.length()-11;pos++){
			if ( seq.symbolAt(pos).getName().equals("GLY") &&                                      
				  seq.symbolAt(pos+1).getName().equals("PRO") &&
				  seq.symbolAt(pos+2).getName().equals("VAL")) { 
					// F is accepted directly after G-P-V or one residue later. The furthest read
					// is pos+4.
					if (seq.symbolAt(pos+3).getName().equals("PHE"))  {  
			           motif4=true;
				       pos=seq.length();
					} else   if (seq.symbolAt(pos+4).getName().equals("PHE"))  {  
						motif4=true;
			            pos=seq.length();
					}
			}
				/*If no match is found in "GPV" sequence move
				  parsing pointer (pos) one char a head and try
				  to match the sequence again*/
			} 	
		return motif4;
	}
	
	/**Checks if the sequence contains motif 5: C-F-K-x-[AEGQ] or C-F-x-K-x-[AEGQ].
	 * The search starts from the second position.
	 * @return true if motif is found, false if not
	 */
	public boolean checkMotif5(){ 
		boolean motif5=false;
		//Start from position 2 to leave the first pos of the scanned protein outside the check-zone. 
		for (int pos=2;pos<=seq.length()-7;pos++){
			// K-x-[AEGQ] is tried starting at pos+2, and if that fails, starting at pos+3. The
			// furthest read is pos+5.
			if ( seq.symbolAt(pos).getName().equals("CYS") &&                                      
				  seq.symbolAt(pos+1).getName().equals("PHE")) { 
					if ((seq.symbolAt(pos+2).getName().equals("LYS") ) &&
							(seq.symbolAt(pos+4).getName().equals("ALA") ||
							seq.symbolAt(pos+4).getName().equals("GLU") ||
							seq.symbolAt(pos+4).getName().equals("GLY") ||
							seq.symbolAt(pos+4).getName().equals("GLN")))  {  
			           motif5=true;
				       pos=seq.length();
					} else   if   (seq.symbolAt(pos+3).getName().equals("LYS") &&
							(seq.symbolAt(pos+5).getName().equals("ALA") ||
									seq.symbolAt(pos+5).getName().equals("GLU") ||
									seq.symbolAt(pos+5).getName().equals("GLY") ||
									seq.symbolAt(pos+5).getName().equals("GLN"))){  
						motif5=true;
			            pos=seq.length();
					}
			}
		}
		
		return motif5;
	}
/**
 * toStringAllattributes() formats the string with the comma 
 * delimited attributes of the request seq. It concatenates   
 * all the values returned by the check and get methods.
 * @return
 * @throws FileNotFoundException
 * @throws IOException
 */
public String toStringAllattributes()throws FileNotFoundException, 
			IOException{
	// Column order follows the call order below: EL, KKXX, XXRR, TMD count, average TMD length,
	// three signal flags, then eight motif flags. That makes 16 values, each followed by a comma,
	// including the last. The amino-acid ratio arrays are not part of this string.
	String att=new String();
	att=att+checkEL()+",";			
	att=att+checkKKXX()+",";			
	att=att+checkXXRR()+",";			
	att=att+getNumTMDs()+",";
	att=att+getAverageTMDlength()+",";
	// Always adds three columns, in S, A, Q order.
	boolean[] b_array=getSignalInfo();
	for (int i=0;i<b_array.length;i++){
		att=att+b_array[i]+",";
	}
	// The motif columns are computed from seq alone and do not depend on the database lookup.
	att=att+checkPS00122()+",";
	att=att+checkPS00194()+",";
	att=att+checkPS00375()+",";
	att=att+checkMotif1()+",";
	att=att+checkMotif2()+",";
	att=att+checkMotif3()+",";
	att=att+checkMotif4()+",";
	att=att+checkMotif5()+",";
	return att;
}

	
}
