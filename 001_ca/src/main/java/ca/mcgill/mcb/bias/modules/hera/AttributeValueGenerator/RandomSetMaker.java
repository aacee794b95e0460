/*
 * Builds human training and validation sequence sets from the database. It first takes proteins of
 * taxon 9606 with localization 1 or 12 and topology 'o' or 'i', splitting them at random into ER
 * training and ER validation. It then takes human proteins with those topologies and ID above
 * 1529, splitting them at random into non-ER training and validation. Each set is built in memory
 * as FASTA-style text, with a '>' id line followed by the sequence with spaces removed, and
 * written to its own file in dir.
 */
package ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.ResultSet;

public class RandomSetMaker{
	
	public static void main(String[] args) throws Exception{
		try{
			// Connection settings come from the first four arguments and fall back to empty
			// strings; a fifth argument overrides the output directory.
			String host = args.length > 0 ? args[0] : "";
			String user = args.length > 1 ? args[1] : "";
			String password = args.length > 2 ? args[2] : ""; 
			String database = args.length > 3 ? args[3] : ""; 
			System.out.println("Deprecated. If you really want to use it, change the host,user,password,database values hardcoded above.");
			MySqlQueries q = new MySqlQueries(host,user,password,database);
			String exp = "EXP14";
			// the directory of the sequence sets
			String dir = args.length > 4 ? args[4] : "Z:/Researcher/Java_Projects/MySQL/sql/AttributeValueGenerator/SequenceSets/";
			String training = new String();
			String validation = new String();
			String ERtraining = new String();
			String ERvalidation = new String();
			int count = 0, val_count = 0, tr_count = 0, val_ERcount = 0, tr_ERcount = 0;
			// Each row of this join is assigned on its own, so a protein matching several
			// localization rows is placed once per row.
			ResultSet rs = q.query("select Protein.ID, Protein.AA_sequence from Protein, Is_located_in, Protein_characteristics where Protein.Taxon_ID = 9606 AND (Is_located_in.Localization_ID = 1 OR Is_located_in.Localization_ID = 12) AND (Protein_characteristics.Topology = 'o' OR Protein_characteristics.Topology = 'i') AND Protein.ID = Protein_characteristics.Protein_ID AND Protein.ID = Is_located_in.Protein_ID;");
			while(rs.next()){
				// About 20% of rows go to ER validation and the rest to ER training.
				if(Math.random() > .8){
					ERvalidation = ERvalidation + ">" + rs.getString(1) + "\n" ;
					ERvalidation = ERvalidation + (rs.getString(2)).replaceAll(" ","") + "\n";
					val_ERcount++;
				}else {
					ERtraining = ERtraining + ">" + rs.getString(1) + "\n" ;
					ERtraining = ERtraining + (rs.getString(2)).replaceAll(" ","") + "\n";
					tr_ERcount++;
				}
				count++;
			}
			rs = q.query("select Protein.ID, Protein.AA_sequence from Protein, Protein_characteristics where Protein.Taxon_ID = 9606 AND Protein.ID = Protein_characteristics.Protein_ID AND (Protein_characteristics.Topology = 'o' OR Protein_characteristics.Topology = 'i') AND Protein.ID > 1529;");
			while(rs.next()){
				double random = Math.random();
				// Roughly 10% of rows go to validation (above .9) and 40% to training (below .4).
				// Values from .4 to .9 drop the row, but count still includes it.
				if(random > .9){
					validation = validation + ">" + rs.getString(1) + "\n";
					validation = validation + (rs.getString(2)).replaceAll(" ","") + "\n";
					val_count++;
				}
				else if(random < .4){
					training = training + ">" + rs.getString(1) + "\n";
					training = training + (rs.getString(2)).replaceAll(" ","") + "\n";
					tr_count++;
				}
				count++;
			}
			System.out.println("count = " + count +"\nERtraining = " + tr_ERcount +"\nERvalidation = " + val_ERcount + "\ntraining = " + tr_count +"\nvalidation = " + val_count);
			// Files are written only after both queries finish, so an exception before this point
			// leaves no output. println adds one extra newline after the last record.
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(dir + "ValidationNonER-" + exp +".txt")));
			out.println(validation);
			out.close();
			PrintWriter out2 = new PrintWriter(new BufferedWriter(new FileWriter(dir + "TrainingNonER-" + exp +".txt")));
			out2.println(training);
			out2.close();
			PrintWriter out3 = new PrintWriter(new BufferedWriter(new FileWriter(dir + "ValidationER-" + exp +".txt")));
			out3.println(ERvalidation);
			out3.close();
			PrintWriter out4 = new PrintWriter(new BufferedWriter(new FileWriter(dir + "TrainingER-" + exp +".txt")));
			out4.println(ERtraining);
			out4.close();
			
		}catch( Exception e ) { e.printStackTrace(); }
	}

}
