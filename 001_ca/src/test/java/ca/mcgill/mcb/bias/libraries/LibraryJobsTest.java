package ca.mcgill.mcb.bias.libraries;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.libraries.geneExpression.PearsonCorrelation;
import ca.mcgill.mcb.bias.libraries.sequenceAlignment.PairwiseAlign;
import ca.mcgill.mcb.bias.libraries.sequenceAlignment.PairwiseAlignment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** J3 Localisation and PearsonCorrelation, J5 PairwiseAlign, on small input whose answer is worked out by hand. */
public class LibraryJobsTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	static String run(Runnable r) {
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			r.run();
		} finally {
			System.setOut(out);
		}
		return b.toString();
	}

	static List<Double> list(double... v) {
		List<Double> l = new ArrayList<Double>();
		for (double d : v)
			l.add(d);
		return l;
	}

	@Test
	public void localisationParsesBindingPValuesAndCoversTheOverrepGenes() throws Exception {
		// header, TF names, then ORF, -, name, description and a (p-value, ratio) pair per TF;
		// GCN4 binds RAP1's promoter, RAP1 binds FHL1's
		File f = dir.newFile("binding.txt");
		Files.write(f.toPath(), ("binding p-values\nFHL1\tRAP1\tGCN4\n"
				+ "YAL001C\t-\tTFC3\tdesc one\t0.001\t1.2\t0.5\t1.0\t0.5\t1.0\n"
				+ "YAL002W\t-\tVPS8\tdesc\t0.5\t1.0\t0.001\t2.0\t0.5\t1.0\n"
				+ "YAL003W\t-\tEFB1\tdesc\t0.5\t1.0\t0.5\t1.0\t0.5\t1.0\n"
				+ "YAL004W\t-\tYAL004W\tdesc\t0.5 1.0\t0.5 1.0\t0.004 3.1\n"
				+ "YAL005C\t-\tSSA1\tdesc\t0.001\t1.0\t0.5\t1.0\t0.5\t1.0\n"
				+ "YBR001C\t-\tFHL1\tdesc\t0.5\t1.0\t0.001\t1.0\t0.5\t1.0\n"
				+ "YBR002C\t-\tRAP1\tdesc\t0.5\t1.0\t0.5\t1.0\t0.002\t1.0\n"
				+ "YBR003C\t-\tGCN4\tdesc\t0.5\t1.0\t0.5\t1.0\t0.5\t1.0\n").getBytes());
		assertEquals("", run(() -> Localisation.main(new String[] {f.getPath()})));

		Localisation l = new Localisation(f.getPath());
		assertArrayEquals(new String[] {"FHL1", "RAP1", "GCN4"}, l.tfNames);
		assertEquals(8, l.orfs.length);
		assertTrue(l.isTf[5] && l.isTf[7] && !l.isTf[0]);
		assertArrayEquals(new double[] {0.5, 0.5, 0.004}, l.pValues[3], 0);
		assertEquals(Arrays.asList("YBR002C"), l.getPromoterInteractions("yal002w", Localisation.THRESHOLD));
		assertEquals(Arrays.asList("YBR002C"), l.getTfInteractions("YBR003C", Localisation.THRESHOLD));
		assertEquals(new HashSet<String>(Arrays.asList("YBR003C", "YBR002C", "YBR001C")),
				l.getCoveredTfs("YBR003C", 2, Localisation.THRESHOLD, null));
		// OverrepModule's five genes YAL001C..YAL005C: GCN4 and RAP1 bind 2 of them, with FHL1 4
		assertEquals(0.4, l.getPower("c", "YBR003C", 1, Localisation.THRESHOLD), 1e-12);
		String shown = run(() -> assertEquals(0.8, l.getPower("c", "YBR003C", 2, Localisation.THRESHOLD), 1e-12));
		assertTrue(shown, shown.startsWith("  GCN4 0.8 4/5"));
		assertEquals(0.8, l.getPower("c", "YBR003C", "YBR001C", 1, Localisation.THRESHOLD), 1e-12);
		String group = run(() -> l.printGroupInfo("c", Localisation.THRESHOLD));
		assertTrue(group, group.contains("YAL002W (VPS8) RAP1\nYAL003W (EFB1)\nYAL004W (none) GCN4\n"));
	}

	@Test
	public void pearsonCorrelationGivesRZAndEmpiricalPValue() throws Exception {
		// the random correlations are read from the working directory, as the class does
		File rand = new File("upr_random.txt");
		assertFalse(rand.exists());
		Files.write(rand.toPath(), "0.1\n0.5\n0.3\n0.2\n0.4\n0.9\n0.7\n0.6\n0.8\n1.0\n".getBytes());
		PearsonCorrelation pc;
		try {
			pc = new PearsonCorrelation(null, "UPR", Arrays.asList(new Gene(), new Gene()));
		} finally {
			rand.delete();
		}
		// x = 1..5, y = 2 4 5 4 5: r = 6 / sqrt(10 * 6); the UPR data keeps the first 10 values
		List<Double> x = list(1, 2, 3, 4, 5, 0, 0, 0, 0, 0, 9, -9), y = list(2, 4, 5, 4, 5, 0, 0, 0, 0, 0, -9, 9);
		List<Double> x5 = list(1, 2, 3, 4, 5), y5 = list(2, 4, 5, 4, 5);
		double r5 = 6 / Math.sqrt(60);
		assertEquals(r5, pc.getCorrelation(x5, y5), 1e-12);
		// the first 10 of 12 values: n 10, sums 15 and 20, sum xy 66, sum x^2 55, sum y^2 86
		double r10 = (66 - 15.0 * 20 / 10) / Math.sqrt((55 - 225 / 10.0) * (86 - 400 / 10.0));
		assertEquals(r10, pc.getCorrelation(x, y), 1e-12);
		assertEquals(10, x.size());
		assertEquals(0.5 * Math.log((1 + r5) / (1 - r5)), pc.getZ(r5), 1e-12);
		assertEquals(0.1, pc.getZError(103), 1e-12);
		assertEquals(0.2, pc.computeError(18, 0.6), 1e-12);
		// 3 of the 10 random correlations lie above 0.75
		assertEquals(0.3, pc.getPValue(0.75), 1e-12);
		assertEquals(0.0, pc.getPValue(1.0), 1e-12);
		assertEquals(-1.0, pc.getPValue(-1), 0);
		// without its random correlations the object is not built
		assertThrows(RuntimeException.class, () -> new PearsonCorrelation(null, "UPR", Arrays.asList(new Gene())));
	}

	@Test
	public void pairwiseAlignScoresLocalAlignmentsOfFastaFilesAndStrings() throws Exception {
		// 20 A + 20 C against TT, 20 A, GGGG, 20 C, TT (DnaPAM1: match 2, mismatch -6):
		// 40 matches less a gap of 4 (12 + 3 * 6) = 50, better than 20 A + 4 mismatches + 16 C (48)
		String a = "AAAAAAAAAAAAAAAAAAAA", c = "CCCCCCCCCCCCCCCCCCCC";
		File f1 = dir.newFile("s1.fa"), f2 = dir.newFile("s2.fa");
		Files.write(f1.toPath(), (">s1\n" + a + "\n" + c + "\n").getBytes());
		Files.write(f2.toPath(), (">s2\nTT" + a + "GGGG\n" + c + "TT\n").getBytes());
		String out = run(() -> PairwiseAlign.main(new String[] {f1.getPath(), f2.getPath()}));
		assertEquals("Score: 50.0\npositions in seq1: 0 40\npositions in seq2: 2 46\n", out);

		// linear gaps of 8: ACGTA shared (10); ACGT, a mismatch, ACGT = 8 - 6 + 8 = 10
		assertEquals(10, PairwiseAlign.getScore("ACGTACGT", "TTACGTAA"));
		PairwiseAlignment al = PairwiseAlign.getAlignment("GGACGTTACGTGG", "CCACGTCACGTCC");
		assertEquals(10.0, al.getScore(), 0);
		assertEquals("ACGTTACGT", al.getAlignSeq1());
		assertEquals("ACGTCACGT", al.getAlignSeq2());
		assertEquals(2, al.getStart1());
		assertEquals(11, al.getEnd1());
		assertEquals(2, al.getStart2());
		assertEquals(11, al.getEnd2());
	}
}
