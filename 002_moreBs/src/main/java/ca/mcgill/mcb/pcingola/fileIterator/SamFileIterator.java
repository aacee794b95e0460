/*
 * Streams SAM data lines as SamEntry objects, reading one line ahead in hasNext(). Lines starting
 * with '@' are added to headers as they are passed, and empty lines are skipped. At end of file
 * the reader is closed and set to null, so later calls return false.
 */
package ca.mcgill.mcb.pcingola.fileIterator;

import ca.mcgill.mcb.pcingola.Gpr;
import ca.mcgill.mcb.pcingola.sam.SamEntry;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Reads a SAM file: iterates over the entries; the header lines ('@...') are in getHeaders()
 * once the first entry has been read.
 */
public class SamFileIterator implements Iterable<SamEntry>, Iterator<SamEntry> {

	BufferedReader reader;
	List<String> headers = new ArrayList<String>();
	/**
	 * Data line that has been read ahead but not yet returned; null when none is pending.
	 */
	String nextLine;

	public SamFileIterator(String samFile) {
		try {
			reader = Gpr.reader(samFile);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public List<String> getHeaders() {
		return headers;
	}

	@Override
	public boolean hasNext() {
		if (nextLine != null) return true;
		if (reader == null) return false;
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				// Header lines met anywhere in the file are collected, so getHeaders() is complete
				// only once iteration reaches the end.
				if (line.startsWith("@")) headers.add(line);
				else if (!line.isEmpty()) {
					nextLine = line;
					return true;
				}
			}
			reader.close();
			reader = null;
			return false;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Iterator<SamEntry> iterator() {
		return this;
	}

	@Override
	public SamEntry next() {
		if (!hasNext()) throw new NoSuchElementException();
		SamEntry se = new SamEntry(nextLine);
		nextLine = null;
		return se;
	}
}
