package ca.mcgill.mcb.bias.modules.hera.TM;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.ResultSet;

public class ProtChooserForFasta {
	
	public static void main(String[] args){
		try{
			
			// These values will need to be changed accordingly.
			String host = args.length > 0 ? args[0] : "";
			String user = args.length > 1 ? args[1] : "";
			String password  = args.length > 2 ? args[2] : "";
			String database = args.length > 3 ? args[3] : "";
			
			System.out.println("Deprecated. If you really want to use it, change the host,user,password,database values hardcoded above.");
			MySqlQueries q = new MySqlQueries(host,user,password,database);
			q.getConnection();
			
			// This counts every returned protein, including proteins without any TMD.
			int count = 0; // Counter to keep track of how many proteins were boobled up.
			
			// This will keep all the fasta readed subsequence given a
			// particular query.
			String tmds_in_fasta = new String();
			
			// Number of NON TM bounded AAs to use from both sides of the TMDs.
			int surroundingAAs = 2;
			
			// Human proteins with ID > 1529 and a topology other than
			// 'o' or 'i'.
			String queryString = "select Protein.ID, AA_sequence from Protein, Protein_characteristics" +
			" where Protein.ID > 1529 AND Protein_characteristics.Protein_ID = Protein.ID AND NOT (Topology = 'o')" +
			" AND NOT (Topology = 'i') AND Protein.Taxon_ID = 9606;";
			
			ResultSet rs = q.query(queryString);
			
			while(rs.next()){
				
				count++;
				
				int id = rs.getInt(1);
				String seq = rs.getString(2);
				
				// The retriever reads the TMDs through q, so q must stay open until the loop ends.
				TMretriever retriever = new TMretriever(id,q,seq);
				
				// Adjacent tails of x AAs on the outside side of the TMDs.
				tmds_in_fasta = tmds_in_fasta + retriever.getFastaAdjacentRegions(surroundingAAs,false,true);
			}
			
			System.out.println(count + " proteins");
			
			// surroundingAAs is part of the file name, so runs with different tail lengths go to
			// separate files.
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(args.length > 4 ? args[4] : "Z:/Jordan/Java_Projects/MySQL/sql/TM/Sequences/humanNonER_tmdsOnlyoOnly" + surroundingAAs + "SurroundingAA.txt")));
			out.println(tmds_in_fasta);
			out.close();
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
