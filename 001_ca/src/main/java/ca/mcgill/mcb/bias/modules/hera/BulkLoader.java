package ca.mcgill.mcb.bias.modules.hera;

import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This reads a tab delimited file which contained all the attributes
 * of a particular table, filling in NULL for those elements which did
 * not exist
 * <p>ex: Acc_Num	RefSeq_Num	Uniprot_Num	Name	AA_Seq	DNA_Seq
 * 	Protein_Type	Subunit_of	Taxon_id	Description
 */
public class BulkLoader {

	/**
	 * Reads in file, creates insertStatement
	 * @param file
	 * @param table
	 * @param con
	 * @param sm
	 * @throws IOException
	 * @throws SQLException
	 */
	public void load(String file, String table, Connection con, SchemaManager sm) throws IOException, SQLException {
		// Every exception, including the SQLException for an unknown table, is printed here and
		// not passed on to the caller.
		try {
			//read in from file
			String line = null;
			String attribute = null;
			String insertStatement = null;
			String trackingStatement= null;  //used for Curation table

			//get according GenericEntity to know how many attributes line should have
			GenericEntity ge = sm.getEntity(table);
			// A null entity means the table is not in the schema, and the file is never opened.
			if (ge == null)
				throw new SQLException();  //this is wrong file
			// Each line gives exactly no_attributes columns; missing trailing fields become NULL
			// and extra fields are ignored.
			int no_attributes = ge.getNoAttributes();
			int no_errors = 0;

			BufferedReader in = new BufferedReader(new FileReader(file));
			while ((line = in.readLine()) != null) {
				System.out.println(line);
				// StringTokenizer skips empty tokens, so two adjacent tabs shift later fields left
				// instead of giving an empty value.
				StringTokenizer lineTokenizer = new StringTokenizer(line, "\t");
				insertStatement = "INSERT into " +  
				table + " values (";
				trackingStatement = "INSERT into " + table + " values (";
				List<String> values = new ArrayList<String>();  //bound to the ? placeholders of insertStatement

				//get all the attributes
				for (int i = no_attributes; i > 0; i--) {
					if (lineTokenizer.hasMoreTokens())
						attribute = lineTokenizer.nextToken();
					else
						attribute = null;
					// The literal text NULL is written as SQL NULL rather than bound as a string.
					if ((attribute == null) || attribute.equals("NULL")) {
						insertStatement = insertStatement + "NULL, ";
						trackingStatement = trackingStatement + "NULL, ";
					}
					else {
						insertStatement = insertStatement + "?, ";
						values.add(attribute);
						// The tracking text keeps the raw values, not placeholders, so it records
						// what was sent.
						trackingStatement = trackingStatement + attribute + ", ";
					}
				}
				insertStatement = insertStatement.substring(0, insertStatement.length() - 2);
				insertStatement = insertStatement + ");";
				trackingStatement = trackingStatement.substring(0, trackingStatement.length() - 2);
				trackingStatement = trackingStatement + ")";

				//insert tuple into db
				int numberUpdated = 0;
		
				// A failed insert is counted and not recorded in Curation.
				try (PreparedStatement statement = con.prepareStatement(insertStatement)) {
					for (int j = 0; j < values.size(); j++)
						statement.setString(j + 1, values.get(j));
					numberUpdated = statement.executeUpdate();
				}
				catch (SQLException sqle) {
					System.out.println("sql exception");
					System.out.println("Can't insert tuple " + insertStatement);
					sqle.printStackTrace();
					no_errors ++;
					continue;
				}

				//input into curation table for tracking...user ID's are hardcoded, change as necessary
				try (PreparedStatement statement = con.prepareStatement("INSERT into Curation values (NULL, NULL, NULL, 'Jordan', NULL, ?)")) {
					statement.setString(1, trackingStatement);
					numberUpdated = statement.executeUpdate();
				}
				catch (SQLException sqle) {
					System.out.println("sql exception");
					sqle.printStackTrace();
				}
			}
			System.out.println("\nThere were " + no_errors  + " tuples that could " +
					"not be inserted.");
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
