/*
 * Calls each library helper the way its callers do, on input whose result can be worked out by
 * hand. Covered are polygon geometry and hull overlaps, k-mer kernels, FASTA reading and
 * complements, numeric prompting over given streams, and DOM parsing. It also checks colour order
 * and k-fold splits. The tests share no state apart from the per-test temporary folder.
 */
package ca.mcgill.mcb.bias.libraries;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ca.mcgill.mcb.bias.libraries.CompGeometry.Geometry;
import ca.mcgill.mcb.bias.libraries.Kernel.Kernel;
import ca.mcgill.mcb.bias.libraries.training.KFoldValidation;

import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import Jama.Matrix;

/** J3: the library helpers, each called as its callers call it, on input whose answer is known. */
public class LibraryHelpersTest {
	/**
	 * A new folder is made for each test and deleted after it.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	static Point2D.Double p(double x, double y) {
		return new Point2D.Double(x, y);
	}

	@Test
	public void geometryScalesDistancesAndMeasuresHullOverlaps() {
		Geometry g = new Geometry();
		// classical scaling of a 3-4-5 triangle gives points at those distances
		Matrix m = g.convertDistanceMatrix(new double[][] {{0, 3, 4}, {3, 0, 5}, {4, 5, 0}});
		Point2D.Double[] pts = g.getPolygon(m, 0, 2);
		assertEquals(3, pts[0].distance(pts[1]), 1e-9);
		assertEquals(4, pts[0].distance(pts[2]), 1e-9);
		assertEquals(5, pts[1].distance(pts[2]), 1e-9);
		// The 3-4-5 triangle is right-angled, so its area is 3 × 4 / 2 = 6.
		assertEquals(6, g.areaOfPolygon(pts, 10), 1e-9);

		// the inner point drops out of the hull
		Point2D.Double[] sq = g.makeHull(new Point2D.Double[] {p(0, 0), p(2, 0), p(1, 1), p(2, 2), p(0, 2)});
		// Of the five points, (1,1) lies inside the square, so four remain, enclosing 2 × 2 = 4.
		assertEquals(4, sq.length);
		assertEquals(4, g.areaOfPolygon(sq), 1e-12);
		// The same area for a square given directly, with corners at ±1.
		assertEquals(4, g.areaOfPolygon(new Point2D.Double[] {p(-1, -1), p(1, -1), p(1, 1), p(-1, 1)}), 1e-12);

		// overlaps: two squares crossing (1), two triangles (2), a square inside (0.5), apart (0)
		Point2D.Double[] sq2 = g.makeHull(new Point2D.Double[] {p(1, 1), p(3, 1), p(3, 3), p(1, 3)});
		// The squares [0,2]² and [1,3]² share [1,2]², area 1.
		assertEquals(1, g.findIntersectionPolygons(sq, sq2), 1e-9);
		Point2D.Double[] t1 = g.makeHull(new Point2D.Double[] {p(0, 0), p(4, 0), p(0, 4)});
		Point2D.Double[] t2 = g.makeHull(new Point2D.Double[] {p(1, 1), p(5, 1), p(1, 5)});
		// t1 is x + y ≤ 4 and t2 is x, y ≥ 1 with x + y ≤ 6, so they share the triangle x, y ≥ 1,
		// x + y ≤ 4, with legs of 2 and area 2.
		assertEquals(2, g.findIntersectionPolygons(t1, t2), 1e-9);
		Point2D.Double[] in = g.makeHull(new Point2D.Double[] {p(0.5, 0.5), p(1.5, 0.5), p(0.5, 1.5)});
		// The triangle lies inside the square, so the overlap is its own area, 1 × 1 / 2.
		assertEquals(0.5, g.findIntersectionPolygons(sq, in), 1e-9);
		Point2D.Double[] far = g.makeHull(new Point2D.Double[] {p(10, 10), p(12, 10), p(11, 12)});
		assertEquals(0, g.findIntersectionPolygons(sq, far), 1e-9);
	}

	@Test
	public void kernelCountsSharedKmers() {
		Kernel k = new Kernel();
		// Fills the static k_merList with every 2-mer, 4² = 16; being static, it is shared by all
		// Kernel instances.
		k.setKmerList(2);
		assertEquals(16, Kernel.k_merList.size());
		// AA occurs in AAAA at offsets 0, 1 and 2.
		assertEquals(3.0, k.numMatches("AAAA", "AA"), 0);
		// ACGT shares AC, CG and GT with itself, each once.
		assertEquals(3.0, k.mismatchKernel(2, 0, "ACGT", "ACGT"), 0);
		// Expected 1 although AA occurs three times in AAAA and once in AAT, so repeats are not
		// multiplied as 3 × 1.
		assertEquals(1.0, k.mismatchKernel(2, 0, "AAAA", "AAT"), 0);
		assertEquals(0.0, k.mismatchKernel(2, 0, "AAAA", "CCCC"), 0);
		// Normalising a sequence against itself gives 1.
		assertEquals(1.0, k.normalizedMismatchKernel(2, 0, "ACGT", "ACGT"), 1e-12);
		// AC first, then each other base at position one (CC, GC, TC), then at position two (AA,
		// AG, AT): 1 + 2 × 3 = 7.
		assertEquals(Arrays.asList("AC", "CC", "GC", "TC", "AA", "AG", "AT"), k.generateSpecificKmerList("AC", 1));
		// the best window of a longer sequence may be its last; a shorter one slides to every offset
		double[][] m = new double[4][2], z = new double[4][4];
		// A single nonzero entry, so only one cell contributes to the kernel.
		m[1][1] = 5;
		assertEquals(k.P_Kernel("AC", m, "AC", m), k.bestP_Kernel("AAC", m, "AC", m), 1e-6);
		assertEquals(4, k.bestP_Kernel("ACGT", z, "GT", z), 1e-12);
		assertEquals(4, k.bestP_Kernel("GT", z, "ACGT", z), 1e-12);
	}

	@Test
	public void miscReadsFastaAndComplements() throws Exception {
		File f = dir.newFile("s.fa");
		Files.write(f.toPath(), ">a first\nAC\nGT\n>b\nTT\n".getBytes());
		// Header lines start records, and the lines under each header are joined into one
		// sequence.
		assertArrayEquals(new String[] {"ACGT", "TT"}, Misc.fastaSeqReader(f.getPath()));
		// A missing file gives null rather than an exception.
		assertNull(Misc.fastaSeqReader(new File(dir.getRoot(), "none").getPath()));
		// AACG reversed is GCAA, and complemented that is CGTT.
		assertEquals("CGTT", Misc.reverseAndComplement("AACG"));
		assertEquals(">a first", Misc.getBufReader(f.getPath()).readLine());
		// Only the first array's length counts: (1·3 + 2·3 + 3·9) / 3 = 36 / 3 = 12, and the 100
		// is ignored.
		assertEquals(12.0, VectorMath.avgDotProduct(new double[] {1, 2, 3}, new double[] {3, 3, 9, 100}), 1e-12);
		assertEquals(5.0, VectorMath.vectorLength(new double[] {3, 4}), 1e-12);
	}

	@Test
	public void numberInputAsksAgainUntilInRange() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// "x" is not a number and 7 is outside 1 to 3, so both are rejected; 2 is returned.
		int n = TextUserInterface.getNumberInput("pick", null, 1, 3,
				new BufferedReader(new StringReader("x\n7\n2\n")), new PrintStream(out, true));
		assertEquals(2, n);
		// \R matches any line break, so the check holds whatever separator PrintStream writes.
		String[] lines = out.toString().split("\\R");
		// The prompt is printed before every read, and the range message after each rejected
		// answer.
		assertEquals(Arrays.asList("pick", "Please enter a number between 1 and 3", "pick",
				"Please enter a number between 1 and 3", "pick"), Arrays.asList(lines));
	}

	@Test
	public void xmlIsParsedOrNull() {
		// The whitespace between the elements does not count as children, so only b and c are
		// returned.
		Document d = XMLParsing.buildDocument(new ByteArrayInputStream("<a> <b>one</b> <c/> </a>".getBytes()));
		List<Element> kids = XMLParsing.getChildrenElements(d.getDocumentElement());
		assertEquals(2, kids.size());
		assertEquals("one", XMLParsing.getContent(kids.get(0)));
		// An empty element has no content and gives null.
		assertNull(XMLParsing.getContent(kids.get(1)));
		// Malformed XML gives null rather than an exception.
		assertNull(XMLParsing.buildDocument(new ByteArrayInputStream("<a><b></a>".getBytes())));
	}

	@Test
	public void colorsComeInTheSameOrderBothWays() {
		ColorScheme next = new ColorScheme(), byNumber = new ColorScheme();
		// Both schemes start fresh, so the n-th getNextColor call must equal getColor(n) for n
		// from 0 to 14.
		for (int n = 0; n < 15; n++)
			assertEquals(byNumber.getColor(n), next.getNextColor());
		// hues 0, 1/3, 2/3, then halfway: 1/6
		float[] hsb = java.awt.Color.RGBtoHSB(byNumber.getColor(3).getRed(), byNumber.getColor(3).getGreen(), byNumber.getColor(3).getBlue(), null);
		// The tolerance allows for the hue lost in rounding to 8-bit RGB.
		assertEquals(1 / 6f, hsb[0], 0.01);
	}

	@Test
	public void kFoldSplitsIntoTestAndTrainingSets() {
		List<Integer> items = new ArrayList<Integer>();
		for (int i = 0; i < 10; i++)
			items.add(i);
		KFoldValidation kf = new KFoldValidation(items, 3);
		// With 10 items and 3 folds, fold 1 is items 3, 4 and 5, and the training set is the rest
		// in their original order.
		assertEquals(Arrays.asList(3, 4, 5), kf.getTestSet(1));
		assertEquals(Arrays.asList(0, 1, 2, 6, 7, 8, 9), kf.getTrainingSet(1));
		KFoldValidation shuffled = new KFoldValidation(items, 5, 2);
		List<Object> all = new ArrayList<Object>(shuffled.getTestSet(0));
		all.addAll(shuffled.getTrainingSet(0));
		// Ten items in total, and the same set as the input, so each item falls in exactly one of
		// the two sets.
		assertEquals(10, all.size());
		assertEquals(new java.util.HashSet<Object>(items), new java.util.HashSet<Object>(all));
	}
}
