package ca.mcgill.mcb.pcingola.moreBs;

import ca.mcgill.mcb.pcingola.fastq.FastqVariant;
import ca.mcgill.mcb.pcingola.moreBs.aligner.Aligner;
import ca.mcgill.mcb.pcingola.moreBs.aligner.Bowtie;
import ca.mcgill.mcb.pcingola.moreBs.aligner.BsConverter;
import ca.mcgill.mcb.pcingola.moreBs.aligner.Bwa;

/**
 * Bisulfite alignment: converts the genome and the reads (C to T, G to A), indexes both converted
 * genomes and aligns the converted reads to each of them into SAM files.
 * 
 * Usage: MoreBs {bowtie|bwa} alignerDir genome.fasta reads_1.fastq [reads_2.fastq]
 */
public class MoreBs {

	public static void main(String[] args) {
		if (args.length < 4) {
			System.err.println("Usage: MoreBs {bowtie|bwa} alignerDir genome.fasta reads_1.fastq [reads_2.fastq]");
			System.exit(1);
		}
		String fq2 = args.length > 4 ? args[4] : null;

		// Genome: C2T and G2A copies
		BsConverter genome = new BsConverter(args[2], false);
		if (!genome.convertFasta(null)) System.exit(1);

		Aligner c2t;
		if (args[0].equals("bwa")) c2t = new Bwa(args[1], null, genome.getC2tFileName());
		else {
			// Multithreaded bowtie: its output is put back in read order (SamReadSort)
			c2t = new Bowtie(args[1], null, genome.getC2tFileName());
			c2t.setMultiThreading(true);
			c2t.addCommandLineOps(Bowtie.CMD_OPTS_MAP, "-p");
			c2t.addCommandLineOps(Bowtie.CMD_OPTS_MAP, "" + Runtime.getRuntime().availableProcessors());
			if (fq2 != null) c2t.addCommandLineOps(Bowtie.CMD_OPTS_MAP, "--ff"); // Mate 2 is reverse-complemented: both mates on one strand
		}
		Aligner g2a = c2t.newInstance(genome.getG2aFileName());

		// Reads: read 1 as C2T, read 2 as C2T when reverse-complemented (else G2A)
		BsConverter reads1 = new BsConverter(args[3], FastqVariant.FASTQ_SANGER, c2t.needsPe1ReverseWc());
		reads1.convertFastq(null);
		String reads2 = null;
		if (fq2 != null) {
			BsConverter bs2 = new BsConverter(fq2, FastqVariant.FASTQ_SANGER, c2t.needsPe2ReverseWc());
			bs2.convertFastq(null);
			reads2 = c2t.needsPe2ReverseWc() ? bs2.getC2tFileName() : bs2.getG2aFileName();
		}

		boolean ok = c2t.index() && g2a.index() //
				&& c2t.align(reads1.getC2tFileName(), reads2, "_vs_C2T") //
				&& g2a.align(reads1.getC2tFileName(), reads2, "_vs_G2A");
		System.out.println(c2t.getSamFile());
		System.out.println(g2a.getSamFile());
		if (!ok) System.exit(1);
	}
}
