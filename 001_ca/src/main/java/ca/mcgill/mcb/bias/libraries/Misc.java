package ca.mcgill.mcb.bias.libraries;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Vector;

/**
 * A collections of methods that don't really fit elsewhere.
 * 
 */
public class Misc {

	static long time;

	/**
	 * Transform a double to an appropriate string representation.
	 * 
	 * @param number
	 *            the number to be transformed.
	 * @param decimal
	 *            maximum number of decimals to be displayed.
	 */
	public static String doubleToString(double number, int decimal) {
		// Uses the default locale, so separators vary. For example, 1234.5 prints as "1,234.5" in
		// an English locale.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(decimal);
		return nf.format(number);
	}

	// CHRONO FUNCTIONS
	public static void startChrono() {
		Date now = new Date();
		time = now.getTime();
	}

	public static double getChrono() {
		Date now = new Date();
		// Returns the milliseconds since the last startChrono, converted to seconds. Before any
		// start, time is 0, so this gives seconds since the epoch.
		return ((now.getTime() - time) * .001);
	}

	public static void printChrono() {
		System.out.println("Chrono says: " + doubleToString(getChrono(), 4)
				+ "secs");
	}

	/**
	 * Returns one string per FASTA record, with header lines dropped and sequence lines joined. It
	 * returns null when the file is unreadable or an I/O error occurs.
	 */
	public static String[] fastaSeqReader(String fileName) {
		Vector vector = new Vector();
		File file = new File(fileName);
		if (!file.canRead())
			return null;
		BufferedReader seqReader = null;
		try {
			seqReader = new BufferedReader(new FileReader(file));
			String temp = seqReader.readLine();
			while (temp != null) {
				while ((temp != null) && temp.startsWith(">"))
					temp = seqReader.readLine();
				StringBuffer building = new StringBuffer();
				while ((temp != null) && !temp.startsWith(">")) {
					building.append(temp);
					temp = seqReader.readLine();
				}
				vector.add(building.toString());
				building = new StringBuffer();
			}
			String[] seqs = new String[vector.size()];
			for (int i = 0; i < vector.size(); i++)
				seqs[i] = (String) vector.elementAt(i);
			return seqs;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (seqReader != null) {
				try {
					seqReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Given a file path tries to get a readable BufferedReader on it
	 * 
	 * @param file
	 *            path to the file to be opened
	 * @return a BufferedReader to read the file or null if any error occurred
	 *         (file not found, security..)
	 */
	public static BufferedReader getBufReader(String file) {

		File f = new File(file);
		if (f.exists() && f.canRead()) {
			try {
				return new BufferedReader(new FileReader(f));
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else
			return null;
	}

	/**
	 * Returns the reverse and complement of its argument.
	 * 
	 * @param dna
	 *            Nucleic acid sequence to be revcom'd.
	 */
	public static String reverseAndComplement(String dna) {
		// The swaps go through the placeholders W and X so that a base is not swapped back.
		// Lowercase letters pass through unchanged. For example, "AACG" gives "CGTT".
		String seq = new StringBuffer(dna).reverse().toString();
		seq = seq.replace('C', 'W');
		seq = seq.replace('G', 'C');
		seq = seq.replace('W', 'G');
		seq = seq.replace('A', 'X');
		seq = seq.replace('T', 'A');
		seq = seq.replace('X', 'T');
		return seq;
	}

}
