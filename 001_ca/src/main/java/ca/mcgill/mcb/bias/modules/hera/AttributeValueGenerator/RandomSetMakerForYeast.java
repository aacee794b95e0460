/*
 * Builds yeast (taxon 4932) ER and non-ER sequence sets from the database. Proteins with
 * localization 1 or 12 are split at random into ER training and ER validation, and their ids are
 * kept. Every other yeast protein is split at random into non-ER training and validation. The
 * non-ER pass needs the sorted id array from the first pass to skip ER proteins. Each set is
 * FASTA-style text, with a '>' id line followed by the sequence with spaces removed, written to
 * its own file in dir.
 */
package ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.util.Arrays;

public class RandomSetMakerForYeast {

	public static void main(String[] args) throws Exception{
		try{
			String host = args.length > 0 ? args[0] : "";
			String user = args.length > 1 ? args[1] : "";
			String password = args.length > 2 ? args[2] : ""; 
			String database = args.length > 3 ? args[3] : ""; 
			System.out.println("Deprecated. If you really want to use it, change the host,user,password,database values hardcoded above.");
			MySqlQueries q = new MySqlQueries(host,user,password,database);
			String exp = "EXP9";
			// the directory of the sequence sets
			String dir = args.length > 4 ? args[4] : "Z:/Researcher/Java_Projects/MySQL/sql/AttributeValueGenerator/SequenceSets/";
			String training = new String();
			String validation = new String();
			String ERtraining = new String();
			String ERvalidation = new String();
			int count = 0;
			int val_count = 0, tr_count = 0;
			int val_ERcount = 0, tr_ERcount = 0;
			ResultSet rs = q.query("select Protein.ID, Protein.AA_sequence from Protein, Is_located_in where Protein.Taxon_ID = 4932 AND (Is_located_in.Localization_ID = 1 OR Is_located_in.Localization_ID = 12) AND Protein.ID = Is_located_in.Protein_ID;");
			// This is a growable buffer of ER ids that doubles when full, e.g. the 1001st id grows
			// it to 2000 slots. Slots past index stay 0.
			int[] ids = new int[1000];
			int index = 0;
			while(rs.next()){
				int id = Integer.parseInt(rs.getString(1));
				if(index == ids.length){
					ids = Arrays.copyOf(ids, ids.length * 2);
				}
				ids[index] = id;
				index++;
				// About 20% of ER rows go to validation; a protein with both localization rows
				// comes back twice and is assigned once per row.
				if(Math.random() > .8){
					ERvalidation = ERvalidation + ">" + id + "\n" ;
					ERvalidation = ERvalidation + (rs.getString(2)).replaceAll(" ","") + "\n";
					val_ERcount++;
				}else {
					ERtraining = ERtraining + ">" + id + "\n" ;
					ERtraining = ERtraining + (rs.getString(2)).replaceAll(" ","") + "\n";
					tr_ERcount++;
				}
				count++;
			}
			//now sort array
			Arrays.sort(ids);
			// This query returns all yeast proteins, and those already in an ER set are skipped by
			// the lookup below.
			rs = q.query("select Protein.ID, Protein.AA_sequence from Protein where Protein.Taxon_ID = 4932;");
			while(rs.next()){
				// parseInt throws on a non-numeric id, which ends the run through the outer catch
				// before any file is written.
				int id = Integer.parseInt(rs.getString(1));
				//if the id is not in the ER sets, get a random double: above .8 goes to validation,
				//the rest to training.
				if(Arrays.binarySearch(ids, id) < 0){
					double random = Math.random();
					if(random > .8){
						validation = validation + ">" + id + "\n";
						validation = validation + (rs.getString(2)).replaceAll(" ","") + "\n";
						val_count++;
					}else{
						training = training + ">" + id + "\n";
						training = training + (rs.getString(2)).replaceAll(" ","") + "\n";
						tr_count++;
					}
					// This pass adds only non-ER proteins to count, so the printed total is ER
					// rows plus non-ER proteins.
					count++;
				}
			}	
			
			System.out.println("count = " + count +"\nERtraining = " + tr_ERcount +"\nERvalidation = " + val_ERcount + "\ntraining = " + tr_count +"\nvalidation = " + val_count);
			// File names carry exp, so a rerun with the same exp overwrites the previous sets.
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(dir + "ValidationYeastNonER-" + exp +".txt")));
			out.println(validation);
			out.close();
			PrintWriter out2 = new PrintWriter(new BufferedWriter(new FileWriter(dir + "TrainingYeastNonER-" + exp +".txt")));
			out2.println(training);
			out2.close();
			PrintWriter out3 = new PrintWriter(new BufferedWriter(new FileWriter(dir + "ValidationYeastER-" + exp +".txt")));
			out3.println(ERvalidation);
			out3.close();
			PrintWriter out4 = new PrintWriter(new BufferedWriter(new FileWriter(dir + "TrainingYeastER-" + exp +".txt")));
			out4.println(ERtraining);
			out4.close();
			
		}catch( Exception e ) { e.printStackTrace(); }

	}

}
