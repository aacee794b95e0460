package ca.mcgill.mcb.pcingola.moreBs;

import static org.junit.Assert.*;

import ca.mcgill.mcb.pcingola.GprSeq;
import ca.mcgill.mcb.pcingola.fastq.FastqVariant;
import ca.mcgill.mcb.pcingola.moreBs.aligner.Bowtie;
import ca.mcgill.mcb.pcingola.moreBs.aligner.BsConverter;
import ca.mcgill.mcb.pcingola.moreBs.aligner.Bwa;
import ca.mcgill.mcb.pcingola.moreBs.aligner.SamReadSort;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * M1: bisulfite conversion, index and alignment with bowtie and bwa (Debian packages in /usr/bin)
 */
public class MoreBsTest {

	static final int LEN = 3000, READ = 50, PAIRS = 10;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	String genome;
	int pos[] = new int[PAIRS]; // 0-based start of read 1 on its (converted) strand

	/** Bisulfite treatment: every C not followed by G becomes T */
	static String bs(String s) {
		StringBuilder sb = new StringBuilder(s);
		for (int i = 0; i < s.length(); i++)
			if (s.charAt(i) == 'C' && (i + 1 == s.length() || s.charAt(i + 1) != 'G')) sb.setCharAt(i, 'T');
		return sb.toString();
	}

	static void write(File f, String s) throws Exception {
		Files.write(f.toPath(), s.getBytes());
	}

	static String fq(String id, String seq) {
		return "@" + id + "\n" + seq + "\n+\n" + "I".repeat(seq.length()) + "\n";
	}

	/** Genome and reads: even pairs from the top strand, odd pairs from the bottom strand */
	File makeData(String name) throws Exception {
		File dir = tmp.newFolder(name);
		Random rand = new Random(42);
		StringBuilder g = new StringBuilder();
		for (int i = 0; i < LEN; i++)
			g.append("ACGT".charAt(rand.nextInt(4)));
		genome = g.toString();
		StringBuilder fa = new StringBuilder(">chr1 test\n");
		for (int i = 0; i < LEN; i += 60)
			fa.append(genome, i, Math.min(LEN, i + 60)).append('\n');
		write(new File(dir, "genome.fa"), fa.toString());

		String top = bs(genome), bottom = bs(GprSeq.reverseWc(genome));
		StringBuilder r1 = new StringBuilder(), r2 = new StringBuilder();
		for (int i = 0; i < PAIRS; i++) {
			String strand = i % 2 == 0 ? top : bottom;
			pos[i] = 100 + i * 250;
			r1.append(fq("r" + i + "/1", strand.substring(pos[i], pos[i] + READ)));
			r2.append(fq("r" + i + "/2", GprSeq.reverseWc(strand.substring(pos[i] + 200, pos[i] + 200 + READ))));
		}
		write(new File(dir, "reads_1.fq"), r1.toString());
		write(new File(dir, "reads_2.fq"), r2.toString());
		return dir;
	}

	static List<String[]> samEntries(File sam) throws Exception {
		List<String[]> entries = new ArrayList<String[]>();
		for (String line : Files.readAllLines(sam.toPath()))
			if (!line.startsWith("@")) entries.add(line.split("\t"));
		return entries;
	}

	/** Runs the start; checks that every read 1 lands where it was taken from, and the read order */
	void align(String aligner, boolean pairs, String pe) throws Exception {
		File dir = makeData(aligner + pairs);
		String p = dir.getPath() + "/";
		if (pairs) MoreBs.main(new String[] { aligner, "/usr/bin", p + "genome.fa", p + "reads_1.fq", p + "reads_2.fq" });
		else MoreBs.main(new String[] { aligner, "/usr/bin", p + "genome.fa", p + "reads_1.fq" });

		for (String conv : new String[] { "C2T", "G2A" }) {
			List<String[]> sam = samEntries(new File(p + "reads_1_C2T_vs_" + conv + (pairs ? pe : "") + ".sam"));
			assertEquals(PAIRS * (pairs ? 2 : 1), sam.size());
			for (int i = 0; i < PAIRS; i++) {
				String e[] = sam.get(pairs ? 2 * i : i);
				assertEquals("r" + i, e[0]);
				if (pairs && (Integer.parseInt(e[1]) & 64) == 0) e = sam.get(2 * i + 1); // Read 1 may come second
				int flag = Integer.parseInt(e[1]);
				boolean fromTop = i % 2 == 0;
				if (fromTop != conv.equals("C2T")) continue; // Reads of the other strand
				assertEquals(aligner + " " + conv + " r" + i, 0, flag & 4);
				if (fromTop) assertEquals(pos[i] + 1, Integer.parseInt(e[3]));
				else assertEquals(LEN - pos[i] - READ + 1, Integer.parseInt(e[3]));
				assertEquals(fromTop ? 0 : 16, flag & 16);
				if (pairs) assertEquals(2, flag & 2); // Proper pair
			}
		}
	}

	@Test
	public void alignsSingleAndPairedReadsWithBowtieAndBwa() throws Exception {
		align("bowtie", true, "");
		align("bowtie", false, "");
		align("bwa", true, "_pe");
		align("bwa", false, "");
	}

	/** A failing aligner run reports failure and leaves no output that a later run would take as done */
	@Test
	public void failedAlignerRunLeavesNoOutput() throws Exception {
		File dir = makeData("fail");
		String p = dir.getPath() + "/";

		assertFalse(new Bowtie("/nonexistent", null, p + "genome.fa").index());

		Bwa bwa = new Bwa("/usr/bin", null, p + "genome.fa");
		assertFalse(bwa.align(p + "reads_1.fq", null, "_x")); // Not indexed yet
		assertFalse(new File(p + "reads_1_x.sai").exists());

		assertTrue(bwa.index());
		assertTrue(bwa.align(p + "reads_1.fq", null, "_x"));
		assertEquals(PAIRS, samEntries(new File(p + "reads_1_x.sam")).size());
	}

	/** Fastq conversion: reverse complement, quality re-encoded to Sanger and reversed, new ids */
	@Test
	public void convertsFastq() throws Exception {
		File f = new File(tmp.getRoot(), "r.fastq");
		write(f, "@read7/2 x\nACGGT\n+\n@ABhh\n");
		BsConverter bsc = new BsConverter(f.getPath(), FastqVariant.FASTQ_ILLUMINA, true);
		bsc.convertFastq(null);
		assertEquals("@read7\nATTGT\n+\nII#\"!\n", new String(Files.readAllBytes(new File(bsc.getC2tFileName()).toPath())));
		assertEquals("@read7\nACCAT\n+\nII#\"!\n", new String(Files.readAllBytes(new File(bsc.getG2aFileName()).toPath())));
	}

	/** Multithreaded output back in read order: pairs wait for both mates, ids with /1 /2; a read without lines, or one mate alone, holds nothing back */
	@Test
	public void sortsSamToReadOrder() throws Exception {
		File fq = new File(tmp.getRoot(), "r.fq"), in = new File(tmp.getRoot(), "in.sam"), out = new File(tmp.getRoot(), "out.sam");
		write(fq, fq("a/1", "AC") + fq("b/1", "AC") + fq("c/1", "AC"));
		write(in, "@HD\tVN:1.0\nc/1\t1\nb/1\t1\nc/2\t2\na/1\t1\nb/2\t2\na/2\t2\n");
		assertTrue(new SamReadSort(fq.getPath(), in.getPath(), out.getPath(), true).sort());
		assertEquals("@HD\tVN:1.0\na/1\t1\na/2\t2\nb/1\t1\nb/2\t2\nc/1\t1\nc/2\t2\n", new String(Files.readAllBytes(out.toPath())));

		write(in, "@HD\tVN:1.0\nc/1\t1\nc/2\t2\nb/1\t1\n");
		assertTrue(new SamReadSort(fq.getPath(), in.getPath(), out.getPath(), true).sort());
		assertEquals("@HD\tVN:1.0\nb/1\t1\nc/1\t1\nc/2\t2\n", new String(Files.readAllBytes(out.toPath())));
	}

	/** Fasta conversion with reverseWc: a record of several lines is reverse-complemented whole */
	@Test
	public void convertsFastaRecordsWhole() throws Exception {
		File f = new File(tmp.getRoot(), "g.fa");
		write(f, ">s1\nAACG\nTTGC\n>s2\nacg\n");
		BsConverter bsc = new BsConverter(f.getPath(), true);
		assertTrue(bsc.convertFasta(null));
		// reverse complements GCAACGTT and CGT
		assertEquals(">s1\nGTAATGTT\n>s2\nTGT\n", new String(Files.readAllBytes(new File(bsc.getC2tFileName()).toPath())));
		assertEquals(">s1\nACAACATT\n>s2\nCAT\n", new String(Files.readAllBytes(new File(bsc.getG2aFileName()).toPath())));
	}
}
