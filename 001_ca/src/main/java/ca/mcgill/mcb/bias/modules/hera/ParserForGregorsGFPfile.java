/*
 * Reads a tab-delimited file after its header line. On each line it finds the protein name and a
 * localization list placed relative to a "TAP visualized" marker, then looks up the protein's ID
 * by name. Proteins that already have any Is_located_in row are skipped. getStatement turns the
 * list into tab-delimited rows. All rows build up in one string, written to the output file after
 * the input and connection are closed.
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
import java.util.StringTokenizer;

/**
 * This parses a tab-delimited file to create tuples to be inserted into the db
 */
public class ParserForGregorsGFPfile {
	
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
			PreparedStatement idByName = con.prepareStatement("select ID " +
										"from Protein " +
										"where Name = ?");

			String file = args.length > 4 ? args[4] : "Z:/Jordan/Lee's_lab/Robin's/GFPyeastproteinlocal ER.txt";
			BufferedReader in = new BufferedReader(new FileReader(file));
			// Reads and discards the header line.
			String line = in.readLine();

			int prot_id = 0;
			String table = new String();

			int lines = 0;
			while ((line = in.readLine()) != null) {
				lines++;
				StringTokenizer tokenizer = new StringTokenizer(line, "\t");
				// The first field is dropped, the second is the name and the third starts the
				// marker search. StringTokenizer merges adjacent tabs, so empty fields do not
				// count as positions.
				String temp = tokenizer.nextToken();
				String name = tokenizer.nextToken();
				temp = tokenizer.nextToken();

				// If no token contains "TAP visualized", nextToken throws NoSuchElementException.
				// The outer catch then ends the run with no output written.
				while (temp.indexOf("TAP visualized") == -1) {
					temp = tokenizer.nextToken();
				}

				// The two tokens after the marker are skipped; the third is the localization list.
				temp = tokenizer.nextToken();
				temp = tokenizer.nextToken();

				String loc = tokenizer.nextToken();

				idByName.setString(1, name);
				ResultSet rs = idByName.executeQuery();
				if (rs.next()) {
					prot_id = rs.getInt(1);
				}
				else {
					// a name missing from Protein gives no rows (not rows under the previous protein)
					System.out.println("rs.next() not ready");
					continue;
				}

				rs = q.query("select Localization_ID " +
										"from Is_located_in " +
										"where Protein_ID = " + prot_id + ";");
				// Any existing localization for the protein skips it entirely, even one that the
				// file does not list.
				if (rs.next()) {
					System.out.println("Already in: " + name);
					continue;
				}

				table = table + getStatement(loc, prot_id);
			}
			in.close();
			idByName.close();
			con.close();

			//TODO: change file
			PrintWriter out = new PrintWriter(
					new BufferedWriter(
							new FileWriter(args.length > 5 ? args[5] : "Z:/Jordan/ERdb/yeast/is_located_in_table_GFPyeast-20-10-2003")));
			out.println(table);
			out.close();

		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}


	/**
	 * Splits the list on commas and double quotes and maps each exact name to a numeric
	 * localization ID. For example "\"ER,nucleus\"" with id 7 gives
	 * "7\t1\tSGD\tg\n7\t4\tSGD\tg\n". A token with a leading space, such as " nucleus", matches
	 * nothing. Unknown names are printed and add no row, so an all-unknown list returns an empty
	 * string.
	 */
	private static String getStatement(String loc, int id) {
		String statement = new String();
		StringTokenizer tokenizer = new StringTokenizer(loc, ",\"");
		while (tokenizer.hasMoreTokens()) {
			String localization = tokenizer.nextToken();
			if (localization.equals("ER")) {
				statement = statement + id + "	1	SGD	g\n";
			}
			else if (localization.equals("cytoplasm")) {
				statement = statement + id + "	3	SGD	g\n";
			}
			else if (localization.equals("nucleus")) {
				statement = statement + id + "	4	SGD	g\n";
			}
			else if (localization.equals("vacuole")) {
				statement = statement + id + "	20	SGD	g\n";
			}
			else if (localization.equals("cell periphery")) {
				statement = statement + id + "	14	SGD	g\n";
			}
			else if (localization.equals("bud")) {
				statement = statement + id + "	23	SGD	g\n";
			}
			else if (localization.equals("mitochondrion")) {
				statement = statement + id + "	9	SGD	g\n";
			}
			else if (localization.equals("nuclear periphery")) {
				statement = statement + id + "	26	SGD	g\n";
			}
			else {
				System.out.println("no localization: " + localization);
			}
		}
		return statement;
	}
}
