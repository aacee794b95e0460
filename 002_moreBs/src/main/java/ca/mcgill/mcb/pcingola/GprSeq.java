package ca.mcgill.mcb.pcingola;

import ca.mcgill.mcb.pcingola.fastq.Fastq;
import ca.mcgill.mcb.pcingola.fastq.FastqVariant;

/**
 * Sequence helpers
 */
public class GprSeq {

	/**
	 * Re-encode a quality string from one FASTQ variant to another
	 */
	public static String changeQuality(String qual, FastqVariant from, FastqVariant to) {
		if (from == to) return qual;
		char q[] = qual.toCharArray();
		for (int i = 0; i < q.length; i++)
			q[i] = (char) (q[i] - from.getOffset() + to.getOffset());
		return new String(q);
	}

	/**
	 * Read ID: the description up to the first white space, without '@' and without a trailing "/1" or "/2"
	 */
	public static String fastqId(Fastq fastq) {
		String id = fastq.getDescription().substring(1).split("\\s+")[0];
		if (id.endsWith("/1") || id.endsWith("/2")) id = id.substring(0, id.length() - 2);
		return id;
	}

	/**
	 * File name without its last extension (the directory is kept)
	 */
	public static String removeExt(String fileName) {
		int dot = fileName.lastIndexOf('.');
		int slash = fileName.lastIndexOf('/');
		if (dot <= slash + 1) return fileName;
		return fileName.substring(0, dot);
	}

	public static String reverse(String s) {
		return new StringBuilder(s).reverse().toString();
	}

	/**
	 * Reverse complement (Watson / Crick) of an upper case sequence
	 */
	public static String reverseWc(String seq) {
		char rc[] = new char[seq.length()];
		for (int i = 0, j = seq.length() - 1; j >= 0; i++, j--) {
			char c = seq.charAt(j);
			switch (c) {
			case 'A':
				c = 'T';
				break;
			case 'T':
				c = 'A';
				break;
			case 'C':
				c = 'G';
				break;
			case 'G':
				c = 'C';
				break;
			}
			rc[i] = c;
		}
		return new String(rc);
	}
}
