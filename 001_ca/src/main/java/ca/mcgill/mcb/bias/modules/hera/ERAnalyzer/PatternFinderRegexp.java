/*
 * Counts how many sequences contain the motif R.R (R, any residue, R) among proteins with Taxon_ID
 * 9606 at Localization_ID 1, and separately among those at any higher Localization_ID. It then
 * prints the four totals. Both passes share one ProteinSearcher and one MySqlQueries.
 */
package ca.mcgill.mcb.bias.modules.hera.ERAnalyzer;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.sql.ResultSet;

import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.symbol.SymbolList;

public class PatternFinderRegexp {
	
	public static void main(String [] args) throws Exception {
		try {
			String host = args.length > 0 ? args[0] : "";
			String user = args.length > 1 ? args[1] : "";
			String password = args.length > 2 ? args[2] : "";
			String database = args.length > 3 ? args[3] : "";
			System.out.println("Deprecated. If you really want to use it, change the host,user,password,database values hardcoded above.");
			MySqlQueries q = new MySqlQueries(host,user,password,database);
		
			int ERcount=0;
			int nonERcount=0;
			int ERpatternCount=0;
			int nonERpatternCount=0;
			// motifLength must equal the number of residues the motif consumes (R, one wildcard,
			// R), so that ProteinSearcher's last window still fits inside the sequence.
			String motif="R.R"; 
			int motifLength=3;
			ProteinSearcher ps = new ProteinSearcher(motif,motifLength);
		
			ResultSet rs = q.query("select Protein.ID, Protein.AA_sequence from Protein, Is_located_in where Is_located_in.Localization_ID = 1 AND Protein.Taxon_ID = 9606 AND Protein.ID = Is_located_in.Protein_ID;");
			while (rs.next()) {
				String aa = rs.getString(2);
				// Spaces are removed before parsing. createProtein throws on letters outside the
				// protein alphabet, and that exception ends the run through the outer catch, so no
				// counts are printed.
				SymbolList sl = ProteinTools.createProtein(aa.replaceAll(" ", ""));
				if (ps.motifPresent(sl)) {
					ERpatternCount++;
				}
				ERcount++;
			}
		
			// The join yields one row per matching Is_located_in entry, so a protein listed at two
			// localizations above 1 is parsed and counted twice.
			rs = q.query("select Protein.ID, Protein.AA_sequence from Protein, Is_located_in where Is_located_in.Localization_ID > 1 AND Protein.Taxon_ID = 9606 AND Protein.ID = Is_located_in.Protein_ID;");
			while (rs.next()) {
				String aa = rs.getString(2);
				SymbolList sl = ProteinTools.createProtein(aa.replaceAll(" ", ""));
				if (ps.motifPresent(sl)) {
					nonERpatternCount++;
				}
				nonERcount++;
			}
		
			System.out.println("ERcount: "+ERcount);
			System.out.println("ERpatternCount: "+ERpatternCount);
			System.out.println("nonERcount: "+nonERcount);
			System.out.println("nonERpatternCount: "+nonERpatternCount);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
