/*
 * Lists, for every protein with Taxon_ID 4932, which of four motif tests its sequence passes:
 * hasELlike, isKK, isRR and hasCAAX. The matching IDs are written under one heading per motif to a
 * text file. Each ID is loaded into a MotifFinder on a shared MySqlQueries, and proteins whose
 * sequence fails to load are skipped and left out of count.
 */
package ca.mcgill.mcb.bias.modules.hera.ERAnalyzer;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.ResultSet;

public class ERAnalyzerFor2Hybrid {

	public ERAnalyzerFor2Hybrid() {
	}

	public static void main(String[] args) {
		try {
			String host = args.length > 0 ? args[0] : "";
			String user = args.length > 1 ? args[1] : "";
			String password = args.length > 2 ? args[2] : "";
			String database = args.length > 3 ? args[3] : "";
			System.out.println("Deprecated. If you really want to use it, change the host,user,password,database values hardcoded above.");
			MySqlQueries q = new MySqlQueries(host,user,password,database);
			q.getConnection();
			MotifFinder mfinder;
			
			int count = 0;
			// Each string gathers matching IDs one per line; a protein passing several tests
			// appears in several lists.
			String ers = new String();
			String kks = new String();
			String rrs = new String();
			String caaxs = new String();
			
			ResultSet rs = q.query("select Protein.ID from Protein where Taxon_ID = 4932;");
			while (rs.next()) {
				int id=rs.getInt(1);
				mfinder = new MotifFinder(id,q);	
				if (mfinder.seq == null) continue;
				if (mfinder.hasELlike()) {
					ers = ers+id+"\n";
				}
				if (mfinder.isKK()) {
					kks = kks+id+"\n";
				}
				if (mfinder.isRR()) {
					rrs = rrs+id+"\n";
				}
				if (mfinder.hasCAAX()) {
					caaxs = caaxs+id+"\n";
				}
				count++;
			}
			
			// The count heads the report, and an empty list leaves its heading directly followed
			// by the next one.
			String info="Out of the "+count+" proteins,\n"
					+"\nKDEL-like:\n"+ers
					+"\nkkxx-like:\n"+kks
					+"\nxxrr-like:\n"+rrs
					+"\nCAAX-like:\n"+caaxs;
	
			// A fifth argument, if present, replaces the default output path; closing the writer
			// flushes the whole report at once.
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(args.length > 4 ? args[4] : "Z:/Jordan/Casey's lab/2-hybrid/AllYeastResults.txt")));
			out.println(info);
			out.close();		
						
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
