/* Stand-in for JabRef's MedlineFetcher (not served by any registry): see the README, "stubs". */
package net.sf.jabref.imports;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import net.sf.jabref.BibtexEntry;

/**
 * Reads PubMed records in MEDLINE format ("PMID- ", "TI  - ", ... lines, continuation lines indented)
 * from the file or folder the system property medline.records names, with no network.
 */
public class MedlineFetcher {
	public static final String RECORDS = "medline.records";

	/** The entries whose PMID is the given id; an empty list if none is found or no place is set. */
	public static ArrayList<BibtexEntry> fetchMedline(String pubmedId) {
		ArrayList<BibtexEntry> found = new ArrayList<BibtexEntry>();
		String place = System.getProperty(RECORDS);
		if (place == null)
			return found;
		File f = new File(place);
		File[] files = f.isDirectory() ? f.listFiles() : new File[] { f };
		for (File file : files) {
			try {
				read(file, pubmedId.trim(), found);
			} catch (IOException e) {
				System.err.println("MedlineFetcher: " + file + ": " + e);
			}
		}
		return found;
	}

	private static void read(File file, String pubmedId, ArrayList<BibtexEntry> found) throws IOException {
		BufferedReader in = new BufferedReader(new FileReader(file));
		try {
			Record rec = null;
			String tag = null, line;
			while ((line = in.readLine()) != null) {
				if (line.length() > 6 && line.charAt(4) == '-' && !line.startsWith(" ")) {
					tag = line.substring(0, 4).trim();
					String value = line.substring(6).trim();
					if (tag.equals("PMID")) {
						rec = value.equals(pubmedId) ? new Record() : null;
						if (rec != null)
							found.add(rec.entry);
					}
					if (rec != null)
						rec.add(tag, value, false);
				} else if (line.startsWith("      ") && rec != null && tag != null) {
					rec.add(tag, line.trim(), true);
				}
			}
		} finally {
			in.close();
		}
	}

	/** Fills one entry's fields from MEDLINE tags. */
	private static class Record {
		final BibtexEntry entry = new BibtexEntry();

		void add(String tag, String value, boolean continued) {
			String field = null, sep = " ";
			if (tag.equals("AU")) {
				field = "author";
				sep = " and ";
			} else if (tag.equals("TI")) field = "title";
			else if (tag.equals("TA")) field = "journal";
			else if (tag.equals("DP")) {
				field = "year";
				value = value.split(" ")[0];
			} else if (tag.equals("VI")) field = "volume";
			else if (tag.equals("PG")) field = "pages";
			else if (tag.equals("IP")) field = "number";
			else if (tag.equals("SO")) field = "source";
			else if (tag.equals("AB")) field = "abstract";
			else if (tag.equals("MH")) {
				field = "keywords";
				sep = ", ";
			}
			if (field == null)
				return;
			Object old = entry.getField(field);
			if (old == null)
				entry.setField(field, value);
			else
				entry.setField(field, old + (continued ? " " : sep) + value);
		}
	}
}
