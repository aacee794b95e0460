package ca.mcgill.mcb.bias.libraries;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.client.Preferences.DBConnectionPreference;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * TextUserInterface Misc functions to help implement a simple text-based user
 * interface.
 * 
 */

public class TextUserInterface {

	private static Logger log = Logger.getLogger(TextUserInterface.class);

	public static final String OOPS_NUMBER_1 = "Please enter a number between ";

	public static final String OOPS_NUMBER_2 = " and ";

	/**
	 * Gets a number between min and max (included) from input, asking again
	 * until a valid number is entered.
	 * 
	 * @param welcome
	 *            : Message to be printed before reading input.
	 * @param oops
	 *            : Message printed on invalid input, or null for a default
	 *            one.
	 * @param min
	 *            : Lower bound of the admissible range.
	 * @param max
	 *            : Upper bound of the admissible range.
	 * @param br
	 *            : BufferedReader to read from.
	 * @param out
	 *            : PrintStream to write the messages to.
	 * @return The number which was read from input.
	 */
	public static int getNumberInput(String welcome, String oops, int min,
			int max, BufferedReader br, PrintStream out) {

		// Repeats the prompt until an integer within [min, max] (both ends included) is read.
		// Non-numeric input prints oops and asks again.
		String input;
		int answer = -1;
		boolean idiot = true;
		if (oops == null)
			oops = OOPS_NUMBER_1 + min + OOPS_NUMBER_2 + max;

		while (idiot) {
			out.println(welcome);
			try {
				input = br.readLine();
				if (input == null)
					throw new IllegalStateException("End of input reached.");
				answer = Integer.parseInt(input);
				if (answer < min || answer > max)
					out.println(oops);
				else
					idiot = false;
			} catch (NumberFormatException e) { // Non-integer entered
				log.debug("non-integer entered", e);
				out.println(oops);
			} catch (IOException e) { // Never happens (I hope)
				log.error("Error reading from input, this is unusual.", e);
				throw new IllegalStateException("Error reading from input.", e);
			}
		}
		return answer;
	}

	/**
	 * Tries the named database first. If the name is null or that connection fails, it falls back
	 * to interactive selection. It returns null on cancel, failure or exception.
	 */
	public static SchemaManager connectToDatabase(String whichDb,
			BiasCore core, BufferedReader br, PrintStream out) {
		SchemaManager sm = null;
		try {
			if (whichDb != null)
				sm = core.connectToDatabase(whichDb);
			if (sm != null)
				return sm;
			whichDb = selectDatabase(core, br, out);
			// A user cancel returns at once, without the failure message below.
			if (whichDb == null)
				return null;
			sm = core.connectToDatabase(whichDb);
			if (sm != null)
				return sm;
		} catch (Exception e) {
			log.error("Failed to get SchemaManager.", e);
		}
		out.println("Failed connecting to database... Sorry.");
		return null;
	}

	public static String selectDatabase(BiasCore core, BufferedReader br,
			PrintStream out) {

		List<DBConnectionPreference> dbList = core.getAvailableConnections();
		StringBuilder sb = new StringBuilder();
		sb.append("Which database do you want to connect to?\n");
		System.out.println(dbList.size());
		int i = 1;
		for (DBConnectionPreference conn : dbList) {
			sb.append("(" + i + ") " + conn.getName() + " "
					+ conn.getUserName() + "@" + conn.getHost() + "/"
					+ conn.getDatabaseName() + "\n");
			i++;
		}
		sb.append("(0) to cancel");
		// Menu numbers 1 to size map to list index answer - 1, and 0 cancels. With an empty list
		// only 0 is accepted.
		int answer = getNumberInput(sb.toString(), null, 0, dbList.size(), br,
				out);
		if (answer == 0)
			return null;
		return dbList.get(answer - 1).getName();
	}

}
