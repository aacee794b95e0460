/*
 * Static helpers that print debug messages to standard error, test whether a file exists and open
 * a file as a buffered text reader.
 */
package ca.mcgill.mcb.pcingola;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * General purpose helpers: files and debug messages
 */
public class Gpr {

	public static void debug(Object msg) {
		System.err.println(msg);
	}

	public static boolean exists(String fileName) {
		return new File(fileName).exists();
	}

	/**
	 * Reads with the platform default charset and throws IOException if the file cannot be opened.
	 */
	public static BufferedReader reader(String fileName) throws IOException {
		return new BufferedReader(new FileReader(fileName));
	}
}
