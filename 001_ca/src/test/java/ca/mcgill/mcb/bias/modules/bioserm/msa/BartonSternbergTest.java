/*
 * Tests multiple alignment through BartonSternberg in two ways: its constructor with a map of name
 * to sequence, and its main, which reads a FASTA file and prints the rows. main stores the matrix
 * and gap cost it is given in NeedlemanWunsch's static fields, which every test in the JVM shares,
 * so restore() resets them after each test. The printing tests send System.out into a buffer and
 * match substrings of what was printed.
 */
package ca.mcgill.mcb.bias.modules.bioserm.msa;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.modules.bioserm.msa.matrices.Blosum50;
import ca.mcgill.mcb.bias.modules.bioserm.msa.matrices.Pam250;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** B6: Alignments > Multiple Alignment, and BartonSternberg's own main. */
public class BartonSternbergTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Runs after each test, so a test that follows main starts with Blosum50 and gap 8 and not the
	 * Pam250 and gap 10 that main left behind.
	 */
	@After
	public void restore() {
		NeedlemanWunsch.substitutionMatrix = new Blosum50();
		NeedlemanWunsch.gapCost = 8;
	}

	/** As the Bioserm engine calls it: a map of name to sequence, aligned rows of one length. */
	@Test
	public void alignsTheSequencesOfAMap() {
		Map<String, String> in = new HashMap<>();
		in.put("a", "HEAGAWGHEE");
		in.put("b", "PAWHEAE");
		in.put("c", "HEAGAWGHE");
		MultipleAlignment ma = new BartonSternberg(in).getAlignment();
		assertEquals(3, ma.size());
		// The first row's length is the reference. Each row must have that length, and with its
		// gaps removed must give back the input stored under its description. The description
		// therefore carries the map key.
		int length = ((Sequence) ma.get(0)).length();
		for (Object o : ma) {
			Sequence s = (Sequence) o;
			assertEquals(length, s.length());
			assertEquals(in.get(s.getDescription()), s.getSequence().replace("-", ""));
		}
	}

	/** main(infile, fasta, matrix by the usage's name, gap cost, iterations) prints the alignment. */
	@Test
	public void mainPrintsTheAlignmentWithTheNamedMatrix() throws Exception {
		File f = tmp.newFile("in.fa");
		Files.write(f.toPath(), ">one\nHEAGAWGHEE\n>two\nHEAGAWGHE\n>three\nHEAGWGHEE\n".getBytes());
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			// The arguments are the file, its format, the matrix name, gap cost 10 and one
			// iteration; the assertions after the call check that main stored the matrix and the
			// cost.
			BartonSternberg.main(new String[] { f.getPath(), "fasta", "Pam250", "10", "1" });
		} finally {
			// Done in finally, so a main that throws does not leave the rest of the run writing
			// into the buffer.
			System.setOut(out);
		}
		assertTrue(NeedlemanWunsch.substitutionMatrix instanceof Pam250);
		assertEquals(10, NeedlemanWunsch.gapCost);
		String printed = buf.toString();
		assertTrue(printed, printed.contains(">one") && printed.contains(">two") && printed.contains(">three"));
		assertTrue(printed, printed.contains("HEAGAWGHEE") && printed.contains("HEAGAWGH-E") && printed.contains("HEAG-WGHEE"));
	}

	/** A residue facing a gapped column costs the gap: LWAFGRHA's R goes under LWFPREHA's R. */
	@Test
	public void gapsArePenalisedAgainstAProfile() throws Exception {
		File f = tmp.newFile("gaps.fa");
		Files.write(f.toPath(), ">s0\nLWFPREHA\n>s1\nLWAFPHA\n>s2\nLWAFGRHA\n".getBytes());
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			BartonSternberg.main(new String[] { f.getPath(), "fasta", "Blosum50", "8", "1" });
		} finally {
			System.setOut(out);
		}
		String printed = buf.toString();
		// All three rows are nine columns long. R is the sixth column of both LW-FPREHA and
		// LWAFGR-HA, and E in column 7 faces a gap in the third row.
		assertTrue(printed, printed.contains("LW-FPREHA") && printed.contains("LWAFP--HA") && printed.contains("LWAFGR-HA"));
	}
}
