package ca.mcgill.mcb.bias.modules.hera;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.ResultSet;

/**
 * This class retrieves the rows from the Protein table in the ERdb
 * and creates a Fasta file
 */
public class FastaRetriever {
	
	public static void main(String[] args) throws Exception {
		try {
			String host = args.length > 0 ? args[0] : "";
			String user = args.length > 1 ? args[1] : "";
			String password = args.length > 2 ? args[2] : "";
			String database = args.length > 3 ? args[3] : "";
			System.out.println("Deprecated. If you really want to use it, change the " +
				"host,user,password,database values hardcoded above.");
			MySqlQueries q = new MySqlQueries(host, user, password, database);
	
			String returned = new String();
			int count = 0;

			//TODO: change taxon ID
			ResultSet rs = q.query("select Protein.ID, Protein.AA_Sequence " +
					"from Protein where Taxon_ID = 4932;");
			// The first row is handled outside the loop, but both build the same record: a ">"
			// header with the ID, then the sequence.
			if (rs.next()) {
				returned = ">" + rs.getString(1) + "\n";
				System.out.println(rs.getString(1));
				// Spaces are removed before the cut, so the limit counts residues only. For
				// example, a 100-residue sequence keeps its first 90.
				String seq = rs.getString(2).replaceAll(" ", "");
				//limits length of sequence to 90aa
				if (seq.length() > 90) {
					seq = seq.substring(0,90);
				}
				returned = returned + seq + "\n";
				System.out.println(seq);
				count++;
			}

			while (rs.next()) {
				returned = returned + ">" + rs.getString(1) + "\n";
				System.out.println(rs.getString(1));
				String seq = rs.getString(2).replaceAll(" ", "");
				//limits length of sequence to 90aa
				if (seq.length() > 90) {
					seq = seq.substring(0,90);
				}
				returned = returned + seq + "\n";
				System.out.println(seq);
				count++;
			}
			System.out.println("count = " + count);
	
			//TODO: change the output file
			PrintWriter out = new PrintWriter(
					new BufferedWriter(
							new FileWriter(args.length > 4 ? args[4] : "Z:/Jordan/ERdb/yeast/allYeastTruncatedAt90-18-10-2003")));
			// The whole file is built in memory and written at once; println adds a trailing
			// newline.
			out.println(returned);
			out.close();

		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
