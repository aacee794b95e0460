/*
 * Streams records from a FASTQ file by parsing one four-line record ahead into 'next' in hasNext()
 * and handing it out in next(). Blank lines before a description are skipped. At end of file the
 * reader is closed and set to null, after which hasNext() stays false. I/O errors and malformed
 * records become RuntimeExceptions, and every record carries the variant given to the constructor.
 */
package ca.mcgill.mcb.pcingola.fileIterator;

import ca.mcgill.mcb.pcingola.Gpr;
import ca.mcgill.mcb.pcingola.fastq.Fastq;
import ca.mcgill.mcb.pcingola.fastq.FastqBuilder;
import ca.mcgill.mcb.pcingola.fastq.FastqVariant;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Reads a FASTQ file (four lines per record). The file is read once: each call to
 * iterator() continues where the previous iteration stopped.
 */
public class FastqFileIterator implements Iterable<Fastq>, Iterator<Fastq> {

	BufferedReader reader;
	FastqVariant variant;
	FastqBuilder builder = new FastqBuilder();
	Fastq next;

	public FastqFileIterator(String fileName, FastqVariant variant) {
		this.variant = variant;
		try {
			reader = Gpr.reader(fileName);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean hasNext() {
		// A record that is parsed but not yet taken is kept, so repeated hasNext() calls do not
		// skip records.
		if (next != null) return true;
		if (reader == null) return false;
		try {
			String desc = reader.readLine();
			while (desc != null && desc.isEmpty())
				desc = reader.readLine();
			if (desc == null) {
				reader.close();
				reader = null;
				return false;
			}
			String seq = reader.readLine();
			// The separator line is read and dropped without looking at it.
			reader.readLine(); // '+' line
			String qual = reader.readLine();
			// A null quality means the file ended partway through a record.
			if (!desc.startsWith("@") || qual == null) throw new RuntimeException("Bad FASTQ record '" + desc + "'");
			next = builder.withDescription(desc).withSequence(seq).withQuality(qual).withVariant(variant).build();
			return true;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Iterator<Fastq> iterator() {
		return this;
	}

	@Override
	public Fastq next() {
		if (!hasNext()) throw new NoSuchElementException();
		Fastq fq = next;
		next = null;
		return fq;
	}
}
