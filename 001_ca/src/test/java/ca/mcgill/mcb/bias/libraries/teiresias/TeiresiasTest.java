/*
 * Tests the Teiresias library on three 300-base sequences, each with OverrepDb.MOTIF written over
 * it at a known offset. Pattern discovery runs both locally and through a LoopbackSsh server and
 * is checked for offsets, both-strand handling and PSSM matching. Other tests cover parsing and
 * ordering of a hand-written result file, the comparator and grouped TF report, and saving to
 * TF_ANNOTATION. OverrepDb provides the settings, sequences, matrix and the schema held in sm,
 * which the class builds once.
 */
package ca.mcgill.mcb.bias.libraries.teiresias;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.datasources.SchemaDb;
import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.transfac.ZeroPSSMTuple;
import ca.mcgill.mcb.bias.libraries.ssh.LoopbackSsh;
import ca.mcgill.mcb.bias.modules.overrep.OverrepDb;
import ca.mcgill.mcb.bias.modules.overrep.OverrepToDB;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** D3: Teiresias through its stand-in, locally and over SSH on loopback; parsing, PSSMs, reports, saving. */
public class TeiresiasTest {
	static {
		OverrepDb.teiresiasSettings(); // before the Teiresias class reads them
	}
	static final String M = OverrepDb.MOTIF;
	/**
	 * The motif lands at offsets 100, 50 and 200; the reverse-strand offsets asserted below assume
	 * each sequence is 300 long.
	 */
	static final String[] SEQS = { plant(OverrepDb.dna(300, 1), 100), plant(OverrepDb.dna(300, 2), 50), plant(OverrepDb.dna(300, 3), 200) };
	static SchemaManager sm;

	/**
	 * Overwrites rather than inserts, so the length stays the same; at + M.length() must not pass
	 * the end of s.
	 */
	static String plant(String s, int at) {
		return s.substring(0, at) + M + s.substring(at + M.length());
	}

	@BeforeClass
	public static void db() throws Exception {
		sm = OverrepDb.fresh("bias_test_overrep_teiresias");
	}

	/**
	 * Linear search on the pattern string; returns null when no pattern matches.
	 */
	static TeiresiasPattern find(List<?> patterns, String p) {
		for (Object o : patterns)
			if (((TeiresiasPattern) o).getPattern().equals(p))
				return (TeiresiasPattern) o;
		return null;
	}

	@Test
	public void localRunBothStrandsMatchedWithPssmsAndReported() throws Exception {
		assertEquals(OverrepDb.TEIRESIAS_CHAR.getPath(), Teiresias.TEIRESIAS_CHAR);
		TeiresiasPatternCollection results = Teiresias.getPatternsBothStrands(SEQS, false, 7, 7, 3, null, 0, true, false);
		// the motif on the forward strands (0, 2, 4), its reverse complement on the reversed ones
		TeiresiasPattern tp = find(results, M);
		assertNotNull(results.toString(), tp);
		assertArrayEquals(new int[] { 0, 2, 4 }, tp.getOffsets()[0]);
		assertArrayEquals(new int[] { 100, 50, 200 }, tp.getOffsets()[1]);
		assertEquals(3, tp.getNoCoveredSequences());
		TeiresiasPattern rc = find(results, "TGAGTCA");
		assertArrayEquals(new int[] { 1, 3, 5 }, rc.getOffsets()[0]);
		// On the reversed strand a 7-long motif at 100 starts at 300 - 100 - 7 = 193, written here
		// as 300 - 107.
		assertArrayEquals(new int[] { 300 - 107, 300 - 57, 300 - 207 }, rc.getOffsets()[1]);
		// at least 3 of the 6 strands: at least 2 sequences
		for (Object o : results)
			assertTrue(((TeiresiasPattern) o).getNoCoveredSequences() >= 2);
		// A local run must leave no input or result files in the working directory.
		assertFalse(new File("thr0.fasta").exists());
		assertFalse(new File("thr0.thr").exists());

		// One name per strand, in the order forward, reversed for each gene.
		results.setSequencesNames(new String[] { "g1", "g1 rc", "g2", "g2 rc", "g3", "g3 rc" });
		ArrayList refNo = ZeroPSSMTuple.getMatrixRefNo(3, sm, new String[] { OverrepDb.YEAST });
		// tp and rc are checked after this call, so it sets the causing TF and score on the
		// pattern objects themselves.
		results = Teiresias.patternsAndPssms(results, sm, 5, ZeroPSSMTuple.getMatrices(3, sm, refNo), refNo);
		assertEquals(OverrepDb.MATRIX, tp.getCausingTf());
		assertEquals(14, tp.getTfScore(), 1e-6);
		assertEquals(OverrepDb.MATRIX, rc.getCausingTf());

		String report = Teiresias.getTfReport(results, sm);
		// one group (the last one): TF 10 on both strands of the three sequences
		assertTrue(report, report.startsWith("\n10 in 3 seqs GCN4\n\tspecies: " + OverrepDb.YEAST + "\n\tg1 ("));
		// (?s) lets . match newlines; the report must end with the g3 line.
		assertTrue(report, report.matches("(?s).*\\n\\tg2 \\(\\d times, reversed: \\d times\\)\\.\\n\\tg3 \\(\\d times, reversed: \\d times\\)\\."));
	}

	@Test
	public void remoteRunThroughSshGivesTheLocalPatterns() throws Exception {
		File home = Files.createTempDirectory("i5teiresias").toFile();
		LoopbackSsh ssh = new LoopbackSsh(home);
		try {
			ssh.setTeiresiasProperties();
			// The final flag is the only difference from the local run below; offsets on the
			// remote side must equal the local ones pattern by pattern.
			TeiresiasPatternCollection remote = Teiresias.getPatterns(SEQS, false, 7, 7, 3, null, 0, false, false, true);
			TeiresiasPatternCollection local = Teiresias.getPatterns(SEQS, false, 7, 7, 3, null, 0, false, false, false);
			assertNotNull(find(remote, M));
			assertEquals(local.size(), remote.size());
			for (Object o : local)
				assertArrayEquals(((TeiresiasPattern) o).getOffsets()[1], find(remote, ((TeiresiasPattern) o).getPattern()).getOffsets()[1]);
			// The remote run must remove its files from the server's home directory.
			assertEquals("server files removed", 0, home.list().length);
			assertFalse(new File("thr0.thr").exists());
		} finally {
			ssh.stop();
		}
	}

	@Test
	public void parseReadsOffsetsRemovesOverlapsAndCountsSymbols() throws Exception {
		File thr = File.createTempFile("parse", ".thr");
		// The first five lines are headers. After the pattern, numbers come in pairs of sequence
		// index and offset: A.TG is in sequence 0 at 5 and 17 and in sequence 1 at 4.
		Files.writeString(thr.toPath(), "h1\nh2\nh3\nh4\nh5\n3 2 A.TG 0 5 0 17 1 4\n4 1 AAAA 0 0 0 2 0 4 0 9\n2 2 A[CG]T 1 3 2 8\n");
		String[] seqs = { "ACTGACTGACTGACTGACTGA", "AACTAAACGTA", "TTTTTTTTTT" };
		TeiresiasPatternCollection one = Teiresias.parseTeiresias(thr.getPath(), true, false, seqs);
		assertEquals(3, one.size());
		TeiresiasPattern p = (TeiresiasPattern) one.get(0);
		assertArrayEquals(new int[][] { { 0, 0, 1 }, { 5, 17, 4 } }, p.getOffsets());
		// The wildcard '.' is not solid, so A.TG has 3 solid symbols; A[CG]T has 2 while its
		// length counts the bracket as one place, giving 3.
		assertEquals(3, p.getNoSolidSymbols());
		// overlapping AAAA at 0 and 2 in the same sequence: 2 is dropped
		TeiresiasPattern a = (TeiresiasPattern) one.get(1);
		// AAAA occurs in sequence 0 at 0, 2, 4 and 9; 2 overlaps 0..3 and is dropped, while 4
		// starts after it ends, leaving 3 appearances.
		assertArrayEquals(new int[][] { { 0, 0, 0 }, { 0, 4, 9 } }, a.getOffsets());
		assertEquals(3, a.getNoAppearances());
		assertEquals(2, ((TeiresiasPattern) one.get(2)).getNoSolidSymbols());
		assertEquals(3, ((TeiresiasPattern) one.get(2)).getPatternLength());

		// with two strands, sequences 0 and 1 are one sequence and its reverse
		TeiresiasPatternCollection two = Teiresias.parseTeiresias(thr.getPath(), false, true, seqs);
		assertEquals(1, ((TeiresiasPattern) two.get(0)).getNoCoveredSequences());
		assertEquals(2, ((TeiresiasPattern) two.get(2)).getNoCoveredSequences());
		assertEquals(4, ((TeiresiasPattern) two.get(1)).getNoAppearances());

		// OrderPatternFile: by support, the most sequences first
		File ordered = Teiresias.orderTeiresiasFile(Teiresias.ORDER_PATTERN_FILE, thr.getPath(), Teiresias.ORDER_BY_SUPPORT);
		try {
			List<String> lines = Files.readAllLines(ordered.toPath());
			assertEquals(List.of("h1", "h2", "h3", "h4", "h5", "3 2 A.TG 0 5 0 17 1 4", "2 2 A[CG]T 1 3 2 8", "4 1 AAAA 0 0 0 2 0 4 0 9"), lines);
		} finally {
			ordered.delete();
		}
	}

	@Test
	public void comparatorAndReportPutPatternsWithoutTfLast() throws Exception {
		TeiresiasPatternCollection c = new TeiresiasPatternCollection(new String[] { "ACGTACGT", "ACGTTT" }, new String[] { "s0", "s1" }, false);
		TeiresiasPattern none = new TeiresiasPattern(c, "ACGT", 3, 2, new int[][] { { 0, 0, 1 }, { 0, 4, 0 } });
		TeiresiasPattern tf1 = new TeiresiasPattern(c, "CGT", 1, 1, new int[][] { { 1 }, { 1 } });
		TeiresiasPattern tf10 = new TeiresiasPattern(c, "GT", 2, 2, new int[][] { { 0, 1 }, { 2, 2 } });
		TeiresiasPattern tf10b = new TeiresiasPattern(c, "ACG", 2, 1, new int[][] { { 0, 0 }, { 0, 4 } });
		tf1.setTf(0, 1, 6);
		tf10.setTf(0, 10, 7);
		tf10b.setTf(1, 10, 8);
		c.addAll(Arrays.asList(tf10, none, tf1, tf10b));

		List<Object> byTf = new ArrayList<Object>(c);
		// Keys in order TF, length, sequences: TF 1 first, then the two TF 10 patterns with tf10b
		// (length 3) ahead of tf10 (length 2), and the pattern with no TF last.
		Collections.sort(byTf, new TeiresiasComparator(1, 3, 2));
		assertEquals(Arrays.asList(tf1, tf10b, tf10, none), byTf);
		// the Overrep window's order: longest first, then TF, then most sequences
		List<Object> gui = new ArrayList<Object>(c);
		Collections.sort(gui, new TeiresiasComparator(3, 1, 2));
		// none is longest at 4; tf1 and tf10b, both length 3, follow by TF, then tf10 with length
		// 2.
		assertEquals(Arrays.asList(none, tf1, tf10b, tf10), gui);

		// the report groups by TF whatever the order; no TF, no group
		OverrepDb.fresh("bias_test_overrep_teiresias");
		Collections.reverse(c);
		// TF 1 has no record in the rebuilt database, hence "Nothing found"; TF 10 covers
		// sequences 0 and 1 through tf10 and tf10b, hence "in 2 seqs".
		assertEquals("\n1 in 1 seqs\n\tNothing found for causing TF 1\n10 in 2 seqs GCN4\n\tspecies: " + OverrepDb.YEAST,
				Teiresias.getTfReport(c, sm));
	}

	@Test
	public void savedPatternGivesOneTfAnnotationPerOccurrence() throws Exception {
		TeiresiasPatternCollection c = new TeiresiasPatternCollection(new String[] { "ACGTACGT", "TTACGT" },
				new String[] { OverrepDb.GENES[0], OverrepDb.GENES[2] }, false);
		TeiresiasPattern tp = new TeiresiasPattern(c, "ACGT", 3, 2, new int[][] { { 0, 0, 1 }, { 0, 4, 2 } });
		tp.setTf(0, OverrepDb.MATRIX, 6.5f);
		// Each of the 3 occurrences becomes one row. Start is the offset and end is offset plus 4:
		// offset 4 in the first gene gives 4..8 and offset 2 in the third gives 2..6, while the
		// row at offset 0 is left out by START_POSITION > 0.
		tp.save(sm);
		assertEquals("3", SchemaDb.value("SELECT COUNT(*) FROM TF_ANNOTATION"));
		assertEquals("1,4,8,1,6.5,10,ACGT;3,2,6,1,6.5,10,ACGT", SchemaDb.value("SELECT GROUP_CONCAT(CONCAT_WS(',', GENE_ID, START_POSITION,"
				+ " END_POSITION, TECHNIQUE_ID, SCORE, TF_REF_NO, CONTEXT) ORDER BY TF_ANNOTATION_ID SEPARATOR ';') FROM TF_ANNOTATION WHERE START_POSITION > 0"));
		// a row the database refuses (a context longer than its 255 characters) is an error, not a silent loss
		assertThrows(EntityException.class, () -> new OverrepToDB(sm).saveAnnotation(GeneTuple.geneFromName(OverrepDb.GENES[0], sm),
				0, 300, 1, 6.5, OverrepDb.MATRIX, "A".repeat(300)));
	}
}
