/*
 * Builds three random folds of human ER proteins and three of non-ER proteins, then writes each
 * fold and each pairwise union of folds. ER proteins are localization 1 rows whose classification
 * criteria contain 'c' or 'e'. Non-ER proteins are rows with other localizations and the same
 * criteria, and only about a fifth of them are kept. Each fold is FASTA-style text, with a '>' id
 * line followed by the sequence with spaces removed. All files go into the dir + exp subdirectory.
 */
package ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.ResultSet;

public class RandomSetMakerJackKnife {

	public static void main(String[] args) throws Exception{
		try{
			String host = args.length > 0 ? args[0] : "";
			String user = args.length > 1 ? args[1] : "";
			String password = args.length > 2 ? args[2] : ""; 
			String database = args.length > 3 ? args[3] : ""; 
			System.out.println("Deprecated. If you really want to use it, change the host,user,password,database values hardcoded above.");
			MySqlQueries q = new MySqlQueries(host,user,password,database);
			String exp = "EXP1-Aug18";
			// the directory of the sequence sets
			String dir = args.length > 4 ? args[4] : "Z:/Researcher/Java_Projects/MySQL/sql/AttributeValueGenerator/SequenceSets/";
			// The six fold strings grow in memory across both loops and are written only at the
			// end.
			String nonER1 = new String();
			String nonER2 = new String();
			String nonER3 = new String();
			String ER1 = new String();
			String ER2 = new String();
			String ER3 = new String();
			int count = 0, er1_count = 0, er2_count = 0, er3_count = 0, noner1_count = 0, noner2_count = 0, noner3_count = 0;
			// Find_in_set tests membership in a comma-separated set column, so the criteria column
			// must hold 'c' or 'e' as a whole element.
			ResultSet rs = q.query("select Protein.ID, Protein.AA_sequence from Protein, Is_located_in where Protein.Taxon_ID = 9606 AND Is_located_in.Localization_ID = 1 AND (Find_in_set('c', Is_located_in.Classification_criteria) OR  Find_in_set('e', Is_located_in.Classification_criteria)) AND Protein.ID = Is_located_in.Protein_ID;");
			while(rs.next()){
				double random = Math.random();
				// This is a three-way split of about a third each: above .6667 goes to fold 1,
				// below .333333 to fold 2, and the rest to fold 3.
				if(random > .6667){
					ER1 = ER1 + ">" + rs.getString(1) + "\n" ;
					ER1 = ER1 + (rs.getString(2)).replaceAll(" ","") + "\n";
					er1_count++;
				}else if(random < .333333){
					ER2 = ER2 + ">" + rs.getString(1) + "\n" ;
					ER2 = ER2 + (rs.getString(2)).replaceAll(" ","") + "\n";
					er2_count++;
				}
				else {
					ER3 = ER3 + ">" + rs.getString(1) + "\n" ;
					ER3 = ER3 + (rs.getString(2)).replaceAll(" ","") + "\n";
					er3_count++;
				}
				count++;
			}
			rs = q.query("select Protein.ID, Protein.AA_sequence from Protein, Is_located_in where Protein.ID = Is_located_in.Protein_ID and not (Localization_ID = 1) and Taxon_ID = 9606 and (Find_in_set('e', Classification_criteria) or Find_in_set('c', Classification_criteria));");
			while(rs.next()){
				double random1 = Math.random();
				// Only about 20.5% of non-ER rows are kept (draws above .795), and a second draw
				// picks the fold; e.g. draws of .9 then .2 put a row in nonER2. count includes
				// only kept rows.
				if(random1 > .795){
					double random = Math.random();
					if(random > .6667){
						nonER1 = nonER1 + ">" + rs.getString(1) + "\n";
						nonER1 = nonER1 + rs.getString(2).replaceAll(" ","") + "\n";
						noner1_count++;
					}else if(random < .333333){
						nonER2 = nonER2 + ">" + rs.getString(1) + "\n";
						nonER2 = nonER2 + rs.getString(2).replaceAll(" ","") + "\n";
						noner2_count++;
					}
					else {
						nonER3 = nonER3 + ">" + rs.getString(1) + "\n";
						nonER3 = nonER3 + rs.getString(2).replaceAll(" ","") + "\n";
						noner3_count++;
					}
					count++;
				}
			}
			System.out.println("count = " + count +"\nER1 = " + er1_count +"\nER2 = " + er2_count + "\nER3 = " + er3_count +"\nnonER1 = " + noner1_count + "\nnonER2 = " + noner2_count + "\nnonER3 = " + noner3_count);
			// FileWriter does not create directories, so dir + exp must already exist. Otherwise
			// this throws and the outer catch ends the run with nothing written.
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(dir + exp +"/nonER1.txt")));
			out.println(nonER1);
			out.close();
			PrintWriter out2 = new PrintWriter(new BufferedWriter(new FileWriter(dir + exp +"/nonER2.txt")));
			out2.println(nonER2);
			out2.close();
			PrintWriter out3 = new PrintWriter(new BufferedWriter(new FileWriter(dir + exp +"/nonER3.txt")));
			out3.println(nonER3);
			out3.close();
			PrintWriter out4 = new PrintWriter(new BufferedWriter(new FileWriter(dir + exp +"/ER1.txt")));
			out4.println(ER1);
			out4.close();
			PrintWriter out5 = new PrintWriter(new BufferedWriter(new FileWriter(dir + exp +"/ER2.txt")));
			out5.println(ER2);
			out5.close();
			PrintWriter out6 = new PrintWriter(new BufferedWriter(new FileWriter(dir + exp +"/ER3.txt")));
			out6.println(ER3);
			out6.close();
			// Each pair file joins two folds, so it holds exactly the records missing from one
			// single-fold file; e.g. ER1-2 is every ER record except those in ER3.
			PrintWriter out7 = new PrintWriter(new BufferedWriter(new FileWriter(dir + exp +"/ER1-2.txt")));
			out7.println(ER1 + ER2);
			out7.close();
			PrintWriter out8 = new PrintWriter(new BufferedWriter(new FileWriter(dir + exp +"/ER1-3.txt")));
			out8.println(ER1 + ER3);
			out8.close();
			PrintWriter out9 = new PrintWriter(new BufferedWriter(new FileWriter(dir + exp +"/ER2-3.txt")));
			out9.println(ER2 + ER3);
			out9.close();
			// The non-ER pair files follow the same scheme as the ER ones above.
			PrintWriter out10 = new PrintWriter(new BufferedWriter(new FileWriter(dir + exp +"/nonER1-2.txt")));
			out10.println(nonER1 + nonER2);
			out10.close();
			PrintWriter out11 = new PrintWriter(new BufferedWriter(new FileWriter(dir + exp +"/nonER1-3.txt")));
			out11.println(nonER1 + nonER3);
			out11.close();
			PrintWriter out12 = new PrintWriter(new BufferedWriter(new FileWriter(dir + exp +"/nonER2-3.txt")));
			out12.println(nonER2 + nonER3);
			out12.close();
		}catch( Exception e ) { e.printStackTrace(); }

	}

}
