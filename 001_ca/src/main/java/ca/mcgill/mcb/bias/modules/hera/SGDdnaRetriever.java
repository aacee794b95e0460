/*
 * For each Protein row with a fixed taxon ID, asks the retriever for the DNA sequence of the
 * protein's name. It builds two tab-delimited tables linked by a gene ID that counts up from 5000,
 * one row per protein in each. The first four arguments set the connection values for both the
 * retriever and the query; with fewer than four, the retriever uses its no-argument constructor.
 */
package ca.mcgill.mcb.bias.modules.hera;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.ResultSet;

/**
 * This class retrieves the dna sequences given a particular standard gene name
 */
public class SGDdnaRetriever {

	/**
	 * main
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		try {
		SGDretriever retriever = args.length > 3 ? new SGDretriever(args[0], args[1], args[2], args[3]) : new SGDretriever();

			String host = args.length > 0 ? args[0] : "";
			String user = args.length > 1 ? args[1] : "";
			String password = args.length > 2 ? args[2] : "";
			String database = args.length > 3 ? args[3] : "";
	        System.out.println("Deprecated. If you really want to use it, change the " +
	        		"host,user,password,database values hardcoded above.");
			MySqlQueries q = new MySqlQueries(host, user, password, database);
			
			ResultSet rs = q.query("select ID, Name from Protein where Taxon_ID = 4932;");

			String dna_table = new String();
			String gene_table = new String();
			String name;
			// Each protein gets the next gene ID, which ties its DNA row to its gene row.
			int gene_id = 5000;
			while (rs.next()) {
				
				String prot_ID = rs.getString(1);
				name = rs.getString(2);
				String seq = retriever.retrieveDNASeq(name);
				// DNA row: protein ID, NULL, gene ID, sequence. A null sequence is written as the
				// text null.
				dna_table = dna_table + prot_ID + "	NULL	" + gene_id + "	" + seq + "\n";
				// Gene row: gene ID, NULL, protein name, -1.
				gene_table = gene_table + gene_id + "	NULL	" + name + "	-1" + "\n";
				gene_id++;
				// Prints progress each time the next ID is a multiple of 50, e.g. 5050 after the
				// 50th protein.
				if ((gene_id % 50) == 0)
					System.out.println(gene_id);
			}
			
			//TODO: change files
			PrintWriter out = new PrintWriter(
					new BufferedWriter(
							new FileWriter(args.length > 4 ? args[4] : "Z:/Jordan/ERdb/yeast/dna_table_Allyeast-20-10-2003")));
			// Both tables are written only after the loop. An exception before this point leaves
			// neither file written.
			out.println(dna_table);
			out.close();

			PrintWriter out2 = new PrintWriter(
					new BufferedWriter(
							new FileWriter(args.length > 5 ? args[5] : "Z:/Jordan/ERdb/yeast/gene_table_Allyeast-20-10-2003")));
			out2.println(gene_table);
			out2.close();
		}

		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
