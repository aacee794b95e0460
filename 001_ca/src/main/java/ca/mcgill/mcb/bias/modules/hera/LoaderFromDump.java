package ca.mcgill.mcb.bias.modules.hera;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * This reads a file of insert statements and inserts them into the db
 */
public class LoaderFromDump {

	/**
	 * Reads in file of insert statements and executes each of them
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		try {

			String host = args.length > 0 ? args[0] : "";
			String user = args.length > 1 ? args[1] : "";
			String password = args.length > 2 ? args[2] : "";
			String database = args.length > 3 ? args[3] : "";
			System.out.println("Deprecated. If you really want to use it, change the " +
				"host,user,password,database values hardcoded above.");
			String file = args.length > 4 ? args[4] : "Z:/Jordan/ERdb/yeast/AllOfIsLocatedIn.txt";
			try (BufferedReader in = new BufferedReader(new FileReader(file))) {

			MySqlQueries q = new MySqlQueries(host, user, password, database);
			Connection con = q.getConnection();

			//read in from file
			String line = new String();
			String trackingStatement= null;  //used for Curation table
			int no_errors = 0;
			int inserted = 0;

			// Each line must be one complete SQL statement. It is run as written, with nothing
			// bound.
			while ((line = in.readLine()) != null) {
				
				//insert tuple into db
				int numberUpdated = 0;
				boolean insertedLine = false;
		
				try (PreparedStatement statement = con.prepareStatement(line)) {
					numberUpdated = statement.executeUpdate();
					// This counts statements that ran, not rows affected.
					inserted++;
					insertedLine = true;
				}
				catch (SQLException sqle) {
					System.out.println("sql exception");
					System.out.println("Can't insert tuple " + line);
					sqle.printStackTrace();
					no_errors ++;
				}

				//input into curation table for tracking...user ID's are hardcoded, change as necessary
				try {
					// Drops the last two characters, so a line ending in ");" is recorded without
					// them. A line shorter than two characters throws
					// StringIndexOutOfBoundsException, which ends the run in the outer catch.
					String temp = line.substring(0, line.length()-2);
					if (insertedLine) {
						try (PreparedStatement statement = con.prepareStatement("INSERT into Curation values (NULL, NULL, NULL, 'Jordan', NULL, ?)")) {
							// Single quotes are stripped from the recorded text.
							statement.setString(1, temp.replaceAll("'", ""));
							numberUpdated = statement.executeUpdate();
						}
					}
				}
				catch (SQLException sqle) {
					System.out.println("sql exception");
					sqle.printStackTrace();
				}
				
				// Totals print after every line, so the last pair printed is the final count.
				System.out.println("\nThere were " + no_errors  + " tuples that could " +
								   "not be inserted.");
				System.out.println(inserted + " tuples were inserted.");
			}
			
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
