/*
 * Selects human proteins in localization 1 whose topology is neither 'o' nor 'i' and whose
 * classification criteria include 'c' or 'e', has ER_TM_Analyzer measure their TM segments, and
 * writes the resulting length line to a text file.
 */
package ca.mcgill.mcb.bias.modules.hera.TM;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;

public class ProtChooserForTmAnalysis {

	public static void main(String[] args) {
		try {
			
			String query = new String();
			
			// This query will give all human ER proteins
			// with topology available.
			query = "select Protein.ID, AA_sequence from Protein, Is_located_in," +
			" Protein_characteristics where Protein.ID = Is_located_in.Protein_ID" +
			" AND Protein.Taxon_ID = 9606" +
			" AND Is_located_in.Localization_ID = 1" +
			" AND Protein_characteristics.Protein_ID = Protein.ID" +
			" AND NOT (Topology = 'o')" +
			" AND NOT (Topology = 'i')" +
			" AND (Find_in_set('c', Is_located_in.Classification_criteria)" +
			" OR  Find_in_set('e', Is_located_in.Classification_criteria));";
			
			// Four or more arguments supply host, user, password and database; with fewer, the
			// one-argument constructor leaves them empty.
			ER_TM_Analyzer analyzer = args.length > 3 ? new ER_TM_Analyzer(query, args[0], args[1], args[2], args[3]) : new ER_TM_Analyzer(query);
			
			String length = "The average length of the tmds is: " + analyzer.getAverageTMLength();
			
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(args.length > 4 ? args[4] : "Z:/Jordan/Java_Projects/MySQL/sql/TM/Analysis/humanER_tmdsNoSurroundingAA_length.txt")));
			out.println(length);
			// Closing flushes the buffered writer so the line reaches the file.
			out.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
