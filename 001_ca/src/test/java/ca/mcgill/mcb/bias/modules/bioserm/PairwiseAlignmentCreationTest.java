package ca.mcgill.mcb.bias.modules.bioserm;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.libraries.sequenceAlignment.PairwiseAlignment;
import ca.mcgill.mcb.bias.libraries.sequenceAlignment.PairwiseAlignmentCreation;

import org.junit.Test;

/** B5: Bioserm's Alignments > Pairwise alignment, as its engine calls PairwiseAlignmentCreation. */
public class PairwiseAlignmentCreationTest {
	final PrefConstants c = new PrefConstants();

	PairwiseAlignment align(String type, String method, String s1, String s2) {
		PairwiseAlignment a = new PairwiseAlignmentCreation(type, method, s1, s2, c).getAlignment();
		// both rows as long, each row is its sequence's [start, end) with gaps
		assertEquals(a.getAlignSeq1().length(), a.getAlignSeq2().length());
		if (!method.equals(c.getRMSimple()))
			assertEquals(s2.substring(a.getStart2(), a.getEnd2()), a.getAlignSeq2().replace("-", ""));
		assertEquals(s1.substring(a.getStart1(), a.getEnd1()), a.getAlignSeq1().replace("-", ""));
		return a;
	}

	void check(PairwiseAlignment a, int score, String row1, String row2, int start1, int end1, int start2, int end2) {
		assertEquals(score, a.getScore(), 0);
		assertEquals(row1, a.getAlignSeq1());
		assertEquals(row2, a.getAlignSeq2());
		assertArrayEquals(new int[] { start1, end1, start2, end2 }, new int[] { a.getStart1(), a.getEnd1(), a.getStart2(), a.getEnd2() });
	}

	/** The textbook example (BLOSUM50, gap 8; affine 12 then 2; repeats above 20). */
	@Test
	public void proteinWithEachMethod() {
		String x = "HEAGAWGHEE", y = "PAWHEAE", p = c.getProteinName();
		check(align(p, c.getNWSmart(), x, y), 1, "HEAGAWGHE-E", "--P-AW-HEAE", 0, 10, 0, 7);
		check(align(p, c.getNWAffine(), x, y), 5, "HEAGAWGHEE", "---PAWHEAE", 0, 10, 0, 7);
		check(align(p, c.getSWSmart(), x, y), 28, "AWGHE", "AW-HE", 4, 9, 1, 5);
		check(align(p, c.getSWSmartAffine(), x, y), 24, "AWGHE", "AW-HE", 4, 9, 1, 5);
		check(align(p, c.getOMSimple(), x, y), 25, "GAWGHEE", "PAW-HEA", 3, 10, 0, 6);
		check(align(p, c.getRMSimple(), x, y), 9, "HEAGAWGHEE", "HEA-AW-HE-", 0, 10, 1, 6);
	}

	/** DNA scores +2 for a match, -6 for a mismatch. */
	@Test
	public void dnaWithEachMethod() {
		String d = c.getDNAName();
		check(align(d, c.getNWSmart(), "ACGTACGT", "ACGACGT"), 6, "ACGTACGT", "ACG-ACGT", 0, 8, 0, 7);
		// one gap of 3 (12 + 2 + 2) is cheaper than three gaps
		check(align(d, c.getNWAffine(), "ACGTTTACGT", "ACGACGT"), -2, "ACGTTTACGT", "ACG---ACGT", 0, 10, 0, 7);
		check(align(d, c.getSWSmart(), "TTTTACGTACGTGGG", "CCACGTCGTCC"), 8, "ACGT", "ACGT", 4, 8, 2, 6);
		check(align(d, c.getSWSmartAffine(), "TTTTACGTACGTGGG", "CCACGTCGTCC"), 8, "ACGT", "ACGT", 4, 8, 2, 6);
		check(align(d, c.getOMSimple(), "GGGGACGTAC", "ACGTACTTTT"), 12, "ACGTAC", "ACGTAC", 4, 10, 0, 6);
		// two repeats of 12 C's, each 24 less the threshold 20
		check(align(d, c.getRMSimple(), "AAA" + "CCCCCCCCCCCC" + "AAAA" + "CCCCCCCCCCCC" + "AAA", "CCCCCCCCCCCC"), 8,
				"AAACCCCCCCCCCCCAAAACCCCCCCCCCCCAAA", "---CCCCCCCCCCCC----CCCCCCCCCCCC---", 0, 34, 0, 12);
	}

	/** Nothing scores above 0 locally, no repeat passes the threshold: empty results, score 0. */
	@Test
	public void noMatchGivesEmptyLocalAndRepeatAlignments() {
		String d = c.getDNAName();
		check(align(d, c.getSWSmart(), "AAAA", "TTTT"), 0, "", "", 0, 0, 0, 0);
		check(align(d, c.getSWSmartAffine(), "AAAA", "TTTT"), 0, "", "", 0, 0, 0, 0);
		check(align(d, c.getRMSimple(), "AAAAAAAA", "AAAA"), 0, "AAAAAAAA", "--------", 0, 8, 0, 0);
		// a global alignment against an empty sequence is all gaps
		check(align(d, c.getNWAffine(), "ACG", ""), -16, "ACG", "---", 0, 3, 0, 0);
		check(align(d, c.getNWSmart(), "", "AC"), -16, "--", "AC", 0, 0, 0, 2);
	}

	/** The lower case a FASTA file may hold scores as upper case. */
	@Test
	public void lowerCaseScoresAsUpperCase() {
		assertEquals(28, align(c.getProteinName(), c.getSWSmart(), "heagawghee", "pawheae").getScore(), 0);
	}
}
