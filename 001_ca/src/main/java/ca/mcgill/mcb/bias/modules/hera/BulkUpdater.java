package ca.mcgill.mcb.bias.modules.hera;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * This reads a tab delimited file and updates elements in an already
 * existing table by matching on a particular key  
 * 
 * <p>Deprecated...Use BulkLoader.java instead for proper tracking
 */
public class BulkUpdater {

	/**
	 * Reads in file, creates updateStatement
	 * @param args
	 */
	public static void main (String args[]) {
		// The connection values come from the arguments (host user password database [file]); the defaults are empty.
		try {
			String host = args.length > 0 ? args[0] : "";
			String user = args.length > 1 ? args[1] : "";
			String password = args.length > 2 ? args[2] : "";
			String database = args.length > 3 ? args[3] : "";
			System.out.println("Deprecated. If you really want to use it, change the " +
				"host,user,password,database values hardcoded above.");
			MySqlQueries q = new MySqlQueries(host, user, password, database);
			Connection con = q.getConnection();

			//Change string table to file to insert
			String file = args.length > 4 ? args[4] : "Z:/Jordan/YeastDB/allYeast-refseq-name.txt";
			//read in from file
			BufferedReader in = new BufferedReader(new FileReader(file));
			String line = new String();
			int count = 0;
			int updated = 0;
			PreparedStatement statement = con.prepareStatement("UPDATE Protein set Accession = ? where Name = ?");

			while ((line = in.readLine()) != null) {
				count++;
				System.out.println(line);
				StringTokenizer lineTokenizer = new StringTokenizer(line, "\t");
				String name, accession;
				// Each line needs a name and then an accession, tab separated. A shorter line
				// throws NoSuchElementException, which ends the whole run in the outer catch.
				name = lineTokenizer.nextToken();
				accession = lineTokenizer.nextToken();

				//update tuple in db
				int numberUpdated = 0;

				try {
					statement.setString(1, accession);
					statement.setString(2, name);
					numberUpdated = statement.executeUpdate();
					// This sums affected rows, so a name matching several Protein rows counts more
					// than once, and the total can exceed count.
					updated = updated + numberUpdated;
				}
				catch (SQLException sqle) {
					System.out.println("sql exception");
					sqle.printStackTrace();
				}
			}
			statement.close();
			System.out.println("\nThere were " + updated  + " tuples that were " +
					"inserted out of " + count + ".");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
