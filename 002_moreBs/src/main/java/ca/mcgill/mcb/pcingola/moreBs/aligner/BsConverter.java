package ca.mcgill.mcb.pcingola.moreBs.aligner;

import ca.mcgill.mcb.pcingola.Gpr;
import ca.mcgill.mcb.pcingola.GprSeq;
import ca.mcgill.mcb.pcingola.fastq.Fastq;
import ca.mcgill.mcb.pcingola.fastq.FastqBuilder;
import ca.mcgill.mcb.pcingola.fastq.FastqVariant;
import ca.mcgill.mcb.pcingola.fileIterator.FastqFileIterator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes two converted copies of a FASTA or FASTQ file for bisulfite alignment: one with every C
 * turned into T, one with every G turned into A. Each output name is the input base name plus
 * "_C2T" or "_G2A".
 */
public class BsConverter {

	public enum FileFormat {
		FASTA, FASTQ
	};

	String fileName = null;
	FileFormat fileFormat;
	String c2tFileName = null;
	String g2aFileName = null;
	boolean reverseWc = false;
	FastqVariant fastqVariant;
	FastqBuilder fqbuilder;

	public BsConverter(String fileName, boolean reverseWc) {
		this.fileName = fileName;
		fileFormat = FileFormat.FASTA;
		fastqVariant = null;
		this.reverseWc = reverseWc;
		fqbuilder = new FastqBuilder();

		String genome = GprSeq.removeExt(fileName);
		c2tFileName = genome + "_C2T.fasta";
		g2aFileName = genome + "_G2A.fasta";
	}

	public BsConverter(String fileName, FastqVariant fastqVariant, boolean reverseWc) {
		this.fileName = fileName;
		fileFormat = FileFormat.FASTQ;
		this.fastqVariant = fastqVariant;
		this.reverseWc = reverseWc;
		fqbuilder = new FastqBuilder();

		String genome = GprSeq.removeExt(fileName);
		c2tFileName = genome + "_C2T.fastq";
		g2aFileName = genome + "_G2A.fastq";
	}

	/**
	 * Convert fasta file
	 * @param replaceIds: Replace all IDs with 'replaceIds' string
	 * @return
	 */
	public boolean convertFasta(String replaceIds) {
		BufferedReader reader = null;
		try {
			reader = Gpr.reader(fileName);

			// Existing output files are overwritten.
			BufferedWriter outc2t = new BufferedWriter(new FileWriter(c2tFileName));
			BufferedWriter outg2a = new BufferedWriter(new FileWriter(g2aFileName));

			int lineNum = 1;
			int seqNum = 1;
			String line = "";
			StringBuilder pending = new StringBuilder();
			while ((line = reader.readLine()) != null) {
				if (line.startsWith(">")) {
					flushReversed(pending, outc2t, outg2a);
					String id = id(line, replaceIds, seqNum);
					seqNum++;

					// Write new IDs
					outc2t.write(">" + id + "\n");
					outg2a.write(">" + id + "\n");
				} else {
					//---
					// Reverse Watson & crick if needed
					//---
					String seq = line.toUpperCase();
					// Upper-casing comes first so lowercase bases are converted too. The reverse
					// complement is taken before conversion.
					// With reverseWc, lines are collected so the whole record is reverse-complemented at once.
					if (reverseWc) pending.append(seq);
					else writeConverted(seq, outc2t, outg2a);
				}

				lineNum++;
			}
			flushReversed(pending, outc2t, outg2a);

			outc2t.close();
			outg2a.close();

			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (reader != null) reader.close();
			} catch (IOException e) {
				// Nothing to do here
			}
		}
	}

	/**
	 * Convert a fastq file
	 * @param replaceIds: Replace all IDs with 'replaceIds' string
	 */
	public void convertFastq(String replaceIds) {
		try {
			BufferedWriter outc2t = new BufferedWriter(new FileWriter(c2tFileName));
			BufferedWriter outg2a = new BufferedWriter(new FileWriter(g2aFileName));

			int seqNum = 1;
			FastqFileIterator ffi = new FastqFileIterator(fileName, fastqVariant);
			for (Fastq fq : ffi) {
				// Both outputs get the same id, so hits from the two conversions can be matched.
				String id = id(fq.getDescription(), replaceIds, seqNum);

				//---
				// Convert Ts
				//---
				Fastq fqC2t = replaceFastq(fq, 'C', 'T');
				outc2t.write("@" + id + "\n");
				outc2t.write(fqC2t.getSequence() + "\n");
				outc2t.write("+\n");
				outc2t.write(fqC2t.getQuality() + "\n");

				//---
				// Convert As
				//---
				Fastq fqG2a = replaceFastq(fq, 'G', 'A');
				outg2a.write("@" + id + "\n");
				outg2a.write(fqG2a.getSequence() + "\n");
				outg2a.write("+\n");
				outg2a.write(fqG2a.getQuality() + "\n");

				// Show counters
				if (seqNum % 1000000 == 0) System.out.println("\tConverted " + seqNum + " sequences");
				seqNum++;
			}

			outc2t.close();
			outg2a.close();
		} catch (IOException e) {
			// I/O errors are rethrown unchecked, while convertFasta returns false instead.
			throw new RuntimeException(e);
		}
	}

	private void flushReversed(StringBuilder pending, BufferedWriter outc2t, BufferedWriter outg2a) throws IOException {
		if (pending.length() == 0) return;
		writeConverted(GprSeq.reverseWc(pending.toString()), outc2t, outg2a);
		pending.setLength(0);
	}

	private void writeConverted(String seq, BufferedWriter outc2t, BufferedWriter outg2a) throws IOException {
		//---
		// Convert Ts
		//---
		String convertedSeq = seq.replace("C", "T");
		outc2t.write(convertedSeq + "\n");

		//---
		// Convert As
		//---
		convertedSeq = seq.replace("G", "A");
		outg2a.write(convertedSeq + "\n");
	}

	public String getC2tFileName() {
		return c2tFileName;
	}

	public String getG2aFileName() {
		return g2aFileName;
	}

	/**
	 * Create and ID (or use an existing one)
	 * @param description
	 * @param replaceIds
	 * @param seqNum
	 * @return
	 */
	String id(String description, String replaceIds, int seqNum) {
		if (replaceIds != null) {
			// Replace IDs
			String num = Integer.toString(seqNum, 36).toUpperCase(); // High radix (36 digits: 0-Z) to use few letters
			return String.format("%s%6s", replaceIds, num).replace(' ', '0'); 

		} 

		//---
		// Use existing ID
		//---
		String id = description.substring(1).split("\\s+")[0]; // Word up to first white space
		if (id.endsWith("/1") || id.endsWith("/2")) id = id.substring(0, id.length() - 2); // Remove '/1' or '/2' from new ID
		return id;
	}

	/**
	 * The builder is reused; all four fields are set again on every call.
	 */
	Fastq replaceFastq(Fastq fq, char src, char dst) {
		fqbuilder.withDescription(fq.getDescription());
		fqbuilder.withVariant(fq.getVariant());

		// Convert sequence
		String seq = fq.getSequence().toUpperCase();
		if (reverseWc) seq = GprSeq.reverseWc(seq);
		seq = seq.replace(src, dst);
		fqbuilder.withSequence(seq);

		// Reverse quality sequence if needed
		String q = fq.getQuality();
		// Quality is always written in Sanger encoding. It is reversed, not complemented, so each
		// value stays with its base after reverse-complementing.
		q = GprSeq.changeQuality(q, fq.getVariant(), FastqVariant.FASTQ_SANGER);
		if (reverseWc) q = GprSeq.reverse(q);
		fqbuilder.withQuality(q);

		return fqbuilder.build();
	}

}
