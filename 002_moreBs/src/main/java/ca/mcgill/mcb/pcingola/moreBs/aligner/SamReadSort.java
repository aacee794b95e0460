package ca.mcgill.mcb.pcingola.moreBs.aligner;

import ca.mcgill.mcb.pcingola.GprSeq;
import ca.mcgill.mcb.pcingola.fastq.Fastq;
import ca.mcgill.mcb.pcingola.fastq.FastqVariant;
import ca.mcgill.mcb.pcingola.fileIterator.FastqFileIterator;
import ca.mcgill.mcb.pcingola.fileIterator.SamFileIterator;
import ca.mcgill.mcb.pcingola.sam.SamEntry;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

/**
 * Sort a SAM file to match the order produced by a FASTQ file
 * 
 */
public class SamReadSort {

	boolean pairEnd;
	long fastqPosition;
	long nextSortPos;
	String fastqFile; // Defines the 'correct' order
	String samInFile; // Original SAM file
	String samOutFile; // Output file

	FastqFileIterator fqfi; // Use this to find corresponding position in the FASTQ file
	/**
	 * Holds FASTQ ids already scanned but not yet written. Entries are removed once written, so
	 * the map only grows with out-of-order input.
	 */
	HashMap<String, Long> id2pos;
	/**
	 * Holds SAM text by 1-based FASTQ position. Several lines for one position are joined with
	 * '\n'.
	 */
	HashMap<Long, String> pos2sam; // Position to SAM line (SAM line is sorted by QNAME, not POS)

	public SamReadSort(String fastqFile, String samInFile, String samOutFile, boolean pairEnd) {
		this.fastqFile = fastqFile;
		this.samInFile = samInFile;
		this.samOutFile = samOutFile;
		this.pairEnd = pairEnd;

		id2pos = new HashMap<String, Long>();
		pos2sam = new HashMap<Long, String>();
	}

	/**
	 * Is the next sequence line ready?
	 * 	-> Single read: we need at least the next Sam in 'pos2sam'
	 * 	-> Pair end :	we need at least two lines from the same SAM entry
	 * @return
	 */
	boolean canWrite() {
		String line = pos2sam.get(nextSortPos);
		if (line == null) return false; // Nothing to write?
		// For pairs, a position is written only once two lines are stored there.
		if (pairEnd && line.indexOf('\n') <= 0) return false; // Linefeed means that we have two entries
		return true;
	}

	/**
	 * Find the position corresponding to QNAME 'id'
	 * @param id
	 * @return
	 */
	long findPos(String id) {
		// Cached ids are answered without advancing the FASTQ iterator.
		if (id2pos.get(id) != null) return id2pos.get(id);

		// Move forward to find the corresponding position
		for (Fastq fastq : fqfi) {
			String fqId = GprSeq.fastqId(fastq);
			// Every record passed while scanning is cached, even when it does not match, so later
			// lookups for it need no rescan.
			id2pos.put(fqId, fastqPosition++);

			if (id.equals(fqId)) return fastqPosition - 1;
		}

		// An id missing from the rest of the FASTQ aborts the sort, and sort() returns false.
		throw new RuntimeException("Cannot finf position for id '" + id + "'");
	}

	/**
	 * Reorders samInFile to follow the record order of fastqFile. Lines are buffered until the
	 * next expected position is complete.
	 */
	public boolean sort() {
		boolean ok = true;
		// Both counters are 1-based and must start equal.
		fastqPosition = 1;
		nextSortPos = 1;
		BufferedWriter samOut = null;

		try {
			// The FASTQ is read only for its ids.
			fqfi = new FastqFileIterator(fastqFile, FastqVariant.FASTQ_SANGER);
			SamFileIterator sfi = new SamFileIterator(samInFile);

			// Open file for writing
			samOut = new BufferedWriter(new FileWriter(samOutFile));

			boolean header = true;
			for (SamEntry sam : sfi) {
				//---
				// Write headers
				//---
				if (header) {
					// Headers are written once, just before the first entry. A SAM file with no
					// entries produces no header.
					header = false;
					for (String h : sfi.getHeaders())
						samOut.write(h + "\n");
				}

				//---
				// Find position
				//---
				String id = sam.getId();
				long pos = findPos(id);

				//---
				// Save entry to hash by position
				//---
				if (pos2sam.get(pos) == null) pos2sam.put(pos, sam.getLine());
				else pos2sam.put(pos, pos2sam.get(pos) + "\n" + sam.getLine()); // Entries with the same position are separated by a linefeed

				//---
				// Write next entries in proper order
				//---
				while (canWrite()) {
					// Write current line in the right position
					String line = pos2sam.get(nextSortPos);
					samOut.write(line + "\n");
					pos2sam.remove(nextSortPos);

					// Remove ID from the ID to position hash table
					SamEntry se = new SamEntry(line);
					String id2del = se.getId();
					// After this the id is unknown. Any later SAM line with the same QNAME would
					// rescan the consumed FASTQ and fail, so every line for a read must arrive
					// before that read is written.
					id2pos.remove(id2del);

					// Next position to write
					nextSortPos++;
				}
			}

			// Write remaining entries (positions without SAM lines or pairs with a single mate) in position order
			while (!pos2sam.isEmpty()) {
				String line = pos2sam.remove(nextSortPos);
				if (line != null) samOut.write(line + "\n");
				nextSortPos++;
			}
		} catch (Exception e) {
			System.err.println("Error sorting SAM file '" + samInFile + "' (order defined by fastq file '" + fastqFile + "')");
			e.printStackTrace();
			ok = false;
		} finally {
			try {
				if (samOut != null) samOut.close();
			} catch (IOException e) {
				// Output may be incomplete
				e.printStackTrace();
				ok = false;
			}
		}

		return ok;
	}

}
