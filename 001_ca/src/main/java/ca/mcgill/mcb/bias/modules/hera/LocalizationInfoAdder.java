/*
 * Reads protein FASTA records, cuts an accession out of each record name, looks up the matching
 * Protein ID and builds one tab-delimited Is_located_in row per match with the fixed localization
 * ID. The arguments give the connection values and then the input and output paths. One prepared
 * query is reused for every record. Rows build up in one string that is written only after the
 * last record, so an exception anywhere prints its trace and leaves no output file.
 */
package ca.mcgill.mcb.bias.modules.hera;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.SequenceIterator;
import org.biojava.bio.seq.io.SeqIOTools;

/**
 * This class retrieves the Accessions from the protein models in predictions,
 * and makes changes to the Is_located_in table in the ERdb
 */
public class LocalizationInfoAdder {
	
	public static void main(String[] args) throws Exception {
		try {
			String host = args.length > 0 ? args[0] : "";
			String user = args.length > 1 ? args[1] : "";
			String password = args.length > 2 ? args[2] : "";
			String database = args.length > 3 ? args[3] : "";
			System.out.println("Deprecated. If you really want to use it, change the " +
				"host,user,password,database values hardcoded above.");
			MySqlQueries q = new MySqlQueries(host, user, password, database);
            Connection con = q.getConnection();
			// Prepared once and reused for each record by resetting its single parameter.
			PreparedStatement idByAccession = con.prepareStatement("SELECT ID from Protein where Accession = ?");

			//Change string table to file to insert
			int LOCALIZATION_ID = 4;  //change to suit the protein models
        	String file = args.length > 4 ? args[4] : "Z:/Jordan/ProteinGroupsForC4.5/19-11-2002/NuclearProtsAcc_fasta_"
						+ "NO_DUPLICATES+1CajalAtEnd.txt";
			//read in from file
			BufferedReader in = new BufferedReader(new FileReader(file));
			// Gives the records one at a time from the reader; each record's name is the text on
			// its header line.
			SequenceIterator stream = SeqIOTools.readFastaProtein(in);
			
			String is_located_in_table = new String();
			String accession = null;
			int prot_id = 0;
			int count = 0;

			while (stream.hasNext()) {
				Sequence seq;
				seq = stream.nextSequence();
				accession  = seq.getName();
				// The accession runs from "NP_" up to the next "|", e.g. "gi|42|ref|NP_000001.2|"
				// gives "NP_000001.2". A name without "NP_" or without a later "|" makes substring
				// throw, which ends the whole run in the outer catch.
				int index_start = accession.indexOf("NP_");
				accession = accession.substring(index_start);
				int index_end = accession.indexOf("|");
				accession = accession.substring(0, index_end);
				System.out.println(accession);
				
				idByAccession.setString(1, accession);
				ResultSet rs = idByAccession.executeQuery();
				// Only the first matching ID is used; the row holds ID, localization ID,
				// GeneCards, c, NULL, NULL.
				if (rs.next()) {
					prot_id = rs.getInt(1);
					is_located_in_table = is_located_in_table + prot_id + "	" + LOCALIZATION_ID +
										  "	GeneCards	c	NULL	NULL\n";
					count++;
				}
				else {
					//retry without the version suffix
					index_end = accession.indexOf(".");
					// The second lookup drops the version, e.g. "NP_000001.2" becomes "NP_000001".
					// Without a "." it repeats the same query, and a record still unmatched adds
					// no row.
					if (index_end >= 0)
						accession = accession.substring(0, index_end);
					idByAccession.setString(1, accession);
					rs = idByAccession.executeQuery();
					if (rs.next()) {
						prot_id = rs.getInt(1);
						is_located_in_table = is_located_in_table + prot_id + "	" + LOCALIZATION_ID +
											  "	GeneCards	c	NULL	NULL\n";
						count++;
					}
				}
			}
			// Counts only records that produced a row.
			System.out.println("count: " + count);

			//TODO: change file to update
			PrintWriter out = new PrintWriter(
					new BufferedWriter(
							new FileWriter(args.length > 5 ? args[5] : "Z:/Jordan/ERdb/IsLocatedInTableForHumanNuclearProteins")));
			out.println(is_located_in_table);
			out.close();
		}

		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
