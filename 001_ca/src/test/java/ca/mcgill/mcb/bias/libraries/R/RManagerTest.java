/*
 * Runs RManager's wrappers against an embedded R with limma and checks them against what R itself
 * gives for the same calls. One RManager, made in startR, is held in the static field r and used
 * by every test, so R's workspace carries over from test to test. The fixture methods M, A and ma
 * build new arrays on each call, because normalizeBetweenArrays changes its MAList in place.
 * classLoadsWithoutTheLibrary runs main in a child JVM with no native library path. It checks that
 * loading the class there leaves getRManager null and the process still exits normally.
 */
package ca.mcgill.mcb.bias.libraries.R;

import static org.junit.Assert.*;

import cern.colt.matrix.DoubleMatrix2D;
import cern.colt.matrix.impl.DenseDoubleMatrix1D;
import cern.colt.matrix.impl.DenseDoubleMatrix2D;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * RManager over the embedded R (libRManager, R_HOME=/usr/lib/R). The expected numbers are what R 4.2 with
 * limma 3.54 printed for the same input (the R lines are given with each test).
 */
public class RManagerTest {

	/**
	 * Set once in startR and shared by all tests; null means R could not be started.
	 */
	static RManager r;

	/* 6 genes x 4 arrays: M <- rbind(...), A <- rbind(...) in R */
	static double[][] M() {
		// Rows are the 6 genes and columns the 4 arrays, in the same order as TARGETS.
		return new double[][] {{1.0, 0.2, -1.1, -0.1}, {0.1, 1.2, -0.3, -0.9}, {2.0, 1.4, -1.0, -1.7},
			{0.0, 0.1, 0.9, -0.1}, {-0.5, 0.3, 0.6, -0.2}, {1.1, -0.9, -1.0, 0.2}};
	}
	static double[][] A() {
		// Same 6 by 4 shape as M; A values are averaged per gene by the fit (gene 0: (8 + 9 + 8.5
		// + 9.2) / 4 = 8.675).
		return new double[][] {{8, 9, 8.5, 9.2}, {10, 10.5, 9.8, 10.1}, {12, 11.5, 12.2, 11.9},
			{7, 7.2, 6.9, 7.1}, {9.5, 9.1, 9.3, 9.9}, {11, 11.2, 10.8, 11.1}};
	}
	/* Cy3, Cy5 of each array: data.frame(Cy3=c("Ref","Ref","B","C"), Cy5=c("B","C","Ref","Ref")) */
	static final String[][] TARGETS = {{"Ref", "B"}, {"Ref", "C"}, {"B", "Ref"}, {"C", "Ref"}};

	@BeforeClass
	public static void startR() {
		// The constructor's instance is discarded; the test uses whatever getRManager hands back
		// afterwards.
		new RManager();
		r = RManager.getRManager();
		assertNotNull("R did not start (R_HOME, libRManager, limma)", r);
	}

	static MAList ma() {
		// Each gene row is Block 1, Row i/3+1, Column i%3+1, ID 100+i, SpotID 500+i. For gene 2
		// this gives 1, 1, 3, 102, 502, which is why getSpotID(2) is 502 in the fit.
		int[][] genes = new int[6][5];
		for (int i = 0; i < 6; i++)
			genes[i] = new int[] {1, i / 3 + 1, i % 3 + 1, 100 + i, 500 + i};
		return new MAList(A(), M(), genes, new String[] {"Block", "Row", "Column", "ID", "SpotID"},
			new String[] {"a1", "a2", "a3", "a4"});
	}

	/**
	 * Compares one column of a row-major result; the length check comes first so a missing row
	 * fails instead of going unnoticed.
	 */
	static void assertColumn(double[] expected, double[][] actual, int col, double tol) {
		assertEquals(expected.length, actual.length);
		for (int i = 0; i < expected.length; i++)
			assertEquals("row " + i, expected[i], actual[i][col], tol);
	}

	@Test
	public void quantilesAsR() {
		// quantile(c(1,3,2,8,5,13,21), c(0.1,0.5,0.9))
		DoubleMatrix2D q = r.quantiles(new DenseDoubleMatrix1D(new double[] {1, 3, 2, 8, 5, 13, 21}),
			new DenseDoubleMatrix1D(new double[] {0.1, 0.5, 0.9}));
		// The sorted input is 1 2 3 5 8 13 21 (n = 7). For probability p the position is h = 6p,
		// so 0.1 gives 1 + 0.6 * (2 - 1) = 1.6, 0.5 gives the 4th value 5, and 0.9 gives 13 + 0.4
		// * (21 - 13) = 16.2.
		assertColumn(new double[] {1.6, 5.0, 16.2}, q.toArray(), 0, 1e-12);
		// an R error ('probs' outside [0,1]) is caught by the wrapper, which gives null
		assertNull(r.quantiles(new DenseDoubleMatrix1D(new double[] {1, 2}), new DenseDoubleMatrix1D(new double[] {1.5})));
	}

	@Test
	public void kmeansAsR() {
		// kmeans(x, 2, iter.max=10): clusters 1 1 1 2 2 2, centers (1.0333, 0.9667) and (10.1, 9.9), sizes 3 3
		double[][] x = {{1, 1}, {1.2, 0.8}, {0.9, 1.1}, {10, 10}, {10.5, 9.5}, {9.8, 10.2}};
		// Entries follow R's kmeans list order: cluster at 0, centers at 1 and size at 6.
		Object[] k = r.kmeans(new DenseDoubleMatrix2D(x), 2, 10);
		int[] cluster = (int[]) k[0];
		double[][] centers = (double[][]) k[1];
		int[] size = (int[]) k[6];
		// R numbers clusters arbitrarily, so the test checks the grouping rather than the labels.
		// Centres are indexed by label minus 1 because R counts from 1; the first centre is ((1 +
		// 1.2 + 0.9) / 3, (1 + 0.8 + 1.1) / 3).
		assertEquals(cluster[0], cluster[1]);
		assertEquals(cluster[0], cluster[2]);
		assertEquals(cluster[3], cluster[4]);
		assertEquals(cluster[3], cluster[5]);
		assertNotEquals(cluster[0], cluster[3]);
		assertArrayEquals(new double[] {1.0333333333333333, 0.9666666666666667}, centers[cluster[0] - 1], 1e-12);
		assertArrayEquals(new double[] {10.1, 9.9}, centers[cluster[3] - 1], 1e-12);
		assertArrayEquals(new int[] {3, 3}, size);
	}

	@Test
	public void modelMatrixAsR() {
		// modelMatrix(targets, ref="Ref"): columns B, C
		DesignMatrix d = new DesignMatrix(TARGETS, "Ref");
		// Ref is the reference, so only B and C get columns; rows take R's default names 1 to 4.
		assertArrayEquals(new String[] {"B", "C"}, d.getColnames());
		assertArrayEquals(new String[] {"1", "2", "3", "4"}, d.getRownames());
		// An array scores +1 for the level on Cy5 and -1 for the level on Cy3. For example, array
		// 3 (Cy3 B, Cy5 Ref) is -1 in column B.
		double[][] expected = {{1, 0}, {0, 1}, {-1, 0}, {0, -1}};
		for (int i = 0; i < 4; i++)
			assertArrayEquals(expected[i], d.getMatrix()[i], 0);
		// Column 0 is B, and the only array with B on Cy3 is the one at zero-based index 2.
		assertArrayEquals(new Integer[] {2}, d.getCy3IndicesForChild(0));
	}

	@Test
	public void limmaFitAsR() {
		// fit <- eBayes(lmFit(new("MAList", list(M=M, A=A)), modelMatrix(targets, ref="Ref")))
		LMFit fit = r.limmaFit(ma(), new DesignMatrix(TARGETS, "Ref"));
		// With this design, B = (M of array 1 - M of array 3) / 2 and C = (M of array 2 - M of
		// array 4) / 2. For gene 0, B = (1.0 + 1.1) / 2 = 1.05 and C = (0.2 + 0.1) / 2 = 0.15.
		assertColumn(new double[] {1.05, 0.2, 1.5, -0.45, -0.55, 1.05}, fit.getM(), 0, 1e-12);
		assertColumn(new double[] {0.15, 1.05, 1.55, 0.1, 0.25, -0.55}, fit.getM(), 1, 1e-12);
		assertColumn(new double[] {9.6073001962541920, 1.4597278598289789, 5.3585806230699680,
			-1.8223138105303560, -5.0323953408950528, 5.1395578458259266}, fit.getTValues(), 0, 1e-9);
		assertColumn(new double[] {0.2413822254226178909, 0.0015152375363469892, 0.0050951049579137280,
			0.7060938493651733872, 0.0836347540493801445, 0.0541366315881971205}, fit.getPValues(), 1, 1e-12);
		assertColumn(new double[] {0.50448691145785318, -6.09114037711726652, -1.98868013535801502,
			-5.65148704747726782, -2.25112993201217915, -2.16341430897413733}, fit.getLogodds(), 0, 1e-9);
		assertEquals(0.04251978893744017, fit.getS2prior(), 1e-14);
		assertEquals(2.027812705946674, fit.getDfprior(), 1e-10);
		assertEquals(82.416579437422811, fit.getVarprior(0), 1e-8);
		// 0.01 is eBayes's default proportion of differentially expressed genes.
		assertEquals(0.01, fit.getProportion(), 0);
		// 4 arrays less 2 coefficients leaves 2 residual degrees of freedom.
		assertEquals(2, fit.getDfResidual(3), 0);
		// For gene 3, B = -0.45 leaves residuals 0.45 and 0.45 on arrays 1 and 3, while C fits
		// exactly. So s^2 = 0.405 / 2 and sigma = 0.45.
		assertEquals(0.450000000000000067, fit.getSigma(3), 1e-12);
		assertEquals(0.156715868970166733, fit.getS2Posterior(2), 1e-12);
		assertEquals(8.675, fit.getA(0), 1e-12);
		// Each coefficient is estimated from two arrays of plus or minus 1, so its unscaled
		// variance is 1/2.
		assertEquals(0.5, fit.getcovmatrix(1, 1), 1e-12);
		assertEquals(502, fit.getSpotID(2));
		assertArrayEquals(new String[] {"a1", "a2", "a3", "a4"}, fit.sampleLabels);
	}

	@Test
	public void contrastsFitAsR() {
		// eBayes(contrasts.fit(lmFit(MA, design), makeContrasts(contrasts="B-C", levels=design)))
		DesignMatrix d = new DesignMatrix(TARGETS, "Ref");
		// The B-C contrast is the difference of the two coefficients, so gene 0 gives 1.05 - 0.15
		// = 0.9; the contrast matrix column is (1, -1) over B and C.
		LMFit c = r.contrastsFit(r.limmaFit(ma(), d), "B-C", d);
		assertColumn(new double[] {0.9, -0.85, -0.05, -0.55, -0.8, 1.6}, c.getM(), 0, 1e-12);
		assertColumn(new double[] {5.82290324371387591, -4.38677974058098741, -0.12630295653692047,
			-1.57491944240389281, -5.17591399441233513, 5.53785326488996077}, c.getTValues(), 0, 1e-9);
		assertColumn(new double[] {0.0042397671543097501, 0.0116312441411659025, 0.9055462419174731270,
			0.1899073833456855487, 0.0065009578222085607, 0.0050929200019645612}, c.getPValues(), 0, 1e-12);
		assertColumn(new double[] {1, -1}, c.getContrastsMatrix(), 0, 0);
		// R's own error for a level the design does not have reaches Java
		try {
			// D is not a level of the design, so R's error must reach Java as a RuntimeException
			// whose message names it.
			r.contrastsFit(r.limmaFit(ma(), d), "B-D", d);
			fail("no error for an unknown level");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("D"));
		}
	}

	@Test
	public void normalizeBetweenArraysAsR() {
		// normalizeBetweenArrays(MA, method="quantile"): no targets (null becomes one empty row)
		MAList ma = ma();
		// ma is normalised in place, so the results are read back from the same object.
		r.normalizeBetweenArrays(ma, "quantile", null);
		assertColumn(new double[] {0, 0.86875, 1.08125, 0, 0, -1.95}, ma.getM(), 1, 1e-12);
		assertColumn(new double[] {8.66875, 10.509375, 11.484375, 7.05, 9.4375, 11.05}, ma.getA(), 1, 1e-12);
		// method="Tquantile", targets=cbind(Cy3, Cy5)
		ma = ma();
		// A fresh MAList is needed because the call above has already changed the previous one.
		r.normalizeBetweenArrays(ma, "Tquantile", TARGETS);
		assertColumn(new double[] {0.8, 1.225, 1.825, 0.0625, 0.1375, -0.7375}, ma.getM(), 1, 1e-12);
		assertColumn(new double[] {8.775, 10.4375, 11.5625, 7.16875, 9.55625, 11.01875}, ma.getA(), 1, 1e-12);
	}

	@Test
	public void concordanceAsR() {
		// Kendall's W: rk <- apply(r, 2, rank); 12*sum((rowSums(rk)-m*(n+1)/2)^2)/(m^2*(n^3-n))
		double[][] ratios = {{1, 2, 1}, {2, 1, 3}, {3, 3, 2}, {4, 5, 4}, {5, 4, 5}};
		// Column ranks give row sums 4, 6, 8, 13 and 14 against a mean of m(n+1)/2 = 9, so the
		// squared deviations add to 76. Then W = 12 * 76 / (9 * 120) = 912 / 1080 = 0.8444.
		assertEquals(0.844444444444444, r.native_concordance(ratios), 1e-12);
	}

	@Test
	public void domainStatisticsAsR() {
		// mean(c(0.1,0.5,0.9,0.3,0.7) > 0.4)
		assertEquals(0.6, r.native_getPValue(new double[] {0.1, 0.5, 0.9, 0.3, 0.7}, 0.4), 1e-12);
		// dmultinom(c(2,1,0,1), prob=rep(1/4,4))
		assertEquals(0.046875, r.native_getDomainProb(new int[] {2, 1, 0, 1}, 4), 1e-12);
		// tabulate(c(1,3,3,4,1,3), nbins=5)
		assertArrayEquals(new int[] {2, 0, 3, 1, 0}, r.native_getDomainCounts(new int[] {1, 3, 3, 4, 1, 3}, 5));
	}

	/** native_Rcall is private and has no caller in the code yet: reached by reflection. */
	static Object[] rcall(String f, Object[] args) throws Exception {
		// Looked up by name and parameter types; setAccessible is needed because the method is
		// private.
		Method m = RManager.class.getDeclaredMethod("native_Rcall", String.class, Object[].class);
		m.setAccessible(true);
		return (Object[]) m.invoke(r, f, args);
	}

	@Test
	public void rcallAndRmall() throws Exception {
		// cor(c(1,2,3,4,5), c(2,4,5,4,5)); a list result (t.test) gives one element per list entry
		double[] x = {1, 2, 3, 4, 5}, y = {2, 4, 5, 4, 5};
		// Each element of the result wraps an R vector, so the single correlation 6 / sqrt(60) is
		// read at [0].
		Object[] c = rcall("cor", new Object[] {x, y});
		assertEquals(0.774596669241483, ((double[]) c[0])[0], 1e-12);
		Object[] t = rcall("t.test", new Object[] {x, y});
		// In a t.test result the entries are statistic, parameter and then p.value, so index 2
		// holds the p-value.
		assertEquals(0.297951687866858, ((double[]) t[2])[0], 1e-12);
		// rmall empties R's workspace
		rcall("assign", new Object[] {"i12x", 1.0});
		// exists returns an R logical vector, which reaches Java as boolean[].
		assertTrue(((boolean[]) rcall("exists", new Object[] {"i12x"})[0])[0]);
		r.rmall();
		assertFalse(((boolean[]) rcall("exists", new Object[] {"i12x"})[0])[0]);
	}

	/** Run in a JVM without the library: loading the class must not end it. */
	public static void main(String[] args) {
		// Prints the instance as text, which reads null when the native library could not be
		// loaded.
		System.out.println("RManager " + RManager.getRManager());
	}

	@Test
	public void classLoadsWithoutTheLibrary() throws Exception {
		File out = File.createTempFile("rmanager", ".out");
		// The child JVM gets the same classpath and a library path that does not exist. Its stderr
		// is merged into the temp file so any failure text shows in the assertion message.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
			System.getProperty("java.class.path"), "-Djava.library.path=/nonexistent", RManagerTest.class.getName())
			.redirectErrorStream(true).redirectOutput(out).start();
		// Exit code 0 means that loading RManager without its library did not end the process.
		assertEquals(0, p.waitFor());
		String s = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
		out.delete();
		assertTrue(s, s.contains("RManager null"));
	}
}
