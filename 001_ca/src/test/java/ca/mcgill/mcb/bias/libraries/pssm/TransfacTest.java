package ca.mcgill.mcb.bias.libraries.pssm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static ca.mcgill.mcb.bias.TestDb.rows;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.parsers.ParseTransfac;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.datasources.sql.SimpleSchemaManager;
import ca.mcgill.mcb.bias.datasources.transfac.MatrixObject;
import ca.mcgill.mcb.bias.hibernate.HibernateDb;
import ca.mcgill.mcb.bias.hibernate.parsers.Sites;
import ca.mcgill.mcb.bias.hibernate.transfac.MatrixInfo;
import ca.mcgill.mcb.bias.hibernate.transfac.MatrixPlusTools;
import ca.mcgill.mcb.bias.hibernate.transfac.MatrixTools;
import ca.mcgill.mcb.bias.hibernate.transfac.ZeroPSSM;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.hibernate.Session;
import org.junit.Test;

/**
 * The TRANSFAC and PSSM jobs on the small TRANSFAC-format files of src/test/resources/transfac. Each main runs in its
 * own JVM with a preferences.xml ahead on the classpath that points "default" at a test database whose tables come
 * from the Hibernate mappings.
 */
public class TransfacTest {
	static final String DATA = new File("src/test/resources/transfac").getAbsolutePath();

	static final String TEMPLATE = "bias_test_transfac_template";
	static boolean template;

	/** A test database with the tables of the mappings (copied from a template made once). */
	static String schema(String db) throws Exception {
		if (!template)
			HibernateDb.open(TEMPLATE).close();
		template = true;
		TestDb.fresh(db).getConnection().close();
		try (Connection c = DriverManager.getConnection("jdbc:mysql://" + TestDb.HOST + "/" + db, "root", "")) {
			for (String t : rows(TEMPLATE, "show tables"))
				c.createStatement().execute("create table `" + t + "` like " + TEMPLATE + ".`" + t + "`");
		}
		return db;
	}

	/** Runs the main as a user would and returns what it printed. */
	static String run(String db, Class<?> main, String... args) throws Exception {
		File dir = Files.createTempDirectory("transfac").toFile();
		TestDb.preferences(dir, db, null);
		try (InputStream in = TransfacTest.class.getResourceAsStream("/log4j.bias.properties")) {
			Files.copy(in, new File(dir, "log4j.bias.properties").toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		try {
			return TestDb.java(dir, null, List.of(), true, main, args);
		} finally {
			TestDb.delete(dir);
		}
	}

	static String count(String db, String table) throws Exception {
		return rows(db, "select count(*) from " + table).get(0);
	}

	/** The evidence technique and rows (A C G T) of the matrix derived by one conversion from a source matrix. */
	static List<String> derived(String db, String params, int original) throws Exception {
		return rows(db, "select t.Name, mp.A, mp.C, mp.G, mp.T from TechniqueParameters tp join Evidence e on e.TechniqueParameters_ID = tp.ID"
				+ " join Technique t on t.ID = e.Technique_ID join Evidence2Matrix em on em.Evidence_ID = e.ID"
				+ " join MatrixPlus mp on mp.Matrix_ID = em.Matrix_ID where tp.Parameters_class = '" + params
				+ "' and tp.OriginalMatrix_ID = " + original + " order by mp.Position");
	}

	static int derivedMatrix(String db, String params, int original) throws Exception {
		return Integer.parseInt(rows(db, "select em.Matrix_ID from TechniqueParameters tp join Evidence e on e.TechniqueParameters_ID = tp.ID"
				+ " join Evidence2Matrix em on em.Evidence_ID = e.ID where tp.Parameters_class = '" + params
				+ "' and tp.OriginalMatrix_ID = " + original).get(0));
	}

	static double lastNumber(String out) {
		String[] lines = out.trim().split("\n");
		return Double.parseDouble(lines[lines.length - 1].trim());
	}

	/** G1: ParseTransfac.main loads gene, factor, matrix and site files; a matrix file needs InsertTechniques first. */
	@Test
	public void parseTransfacLoadsTheFourFiles() throws Exception {
		String db = schema("bias_test_transfac_parse");
		// A matrix file stops the program while the techniques it files matrices under are missing.
		String out = run(db, ParseTransfac.class, DATA + "/matrix.dat");
		assertTrue(out, out.contains("Technique not saved Zero Count Matrix"));
		assertEquals("0", count(db, "MATRIX_INFO"));
		assertEquals("0", count(db, "Evidence"));

		run(db, InsertTechniques.class);
		for (String f : new String[] { "gene", "factor", "matrix", "site" })
			run(db, ParseTransfac.class, DATA + "/" + f + ".dat");

		assertEquals(List.of("0 null null", "101 IL2 human, Homo sapiens", "102 Alb mouse, Mus musculus"),
				rows(db, "select * from TRANSFAC_GENE order by GENE_ID"));
		assertEquals(List.of("1 c-Jun 102 5412 101 human, Homo sapiens", "2 c-Fos 380 1100 101 human, Homo sapiens",
				"3 HNF-1 628 0 102 mouse, Mus musculus"),
				rows(db, "select TF_REF_NO, TF_NAME, AA_LENGTH, SWISSPROT_NO, GENE_REF_NO, SPECIES_NAME from SPECIES_TF order by TF_REF_NO"));
		assertEquals(102, rows(db, "select AA_SEQ from SPECIES_TF where TF_REF_NO = 1").get(0).length());
		assertEquals(List.of("1 bZIP DNA-binding domain 1 4 40", "2 leucine zipper 1 60 90", "3 basic region 2 10 50"),
				rows(db, "select * from DOMAIN_REGIONS order by DOMAIN_ID"));
		assertEquals(List.of("1 2 TRANSFAC", "2 1 TRANSFAC", "3 1 TRANSCOMPEL", "3 2 TRANSCOMPEL"),
				rows(db, "select * from INTERACTING_TF order by TF_REF_NO1, TF_REF_NO2"));
		assertEquals(List.of("1 AP-1 c-Jun:c-Fos heterodimer 5 Zero Count Matrix", "2 HNF-1 hepatocyte nuclear factor 1 4 MatInd Prob Matix"),
				rows(db, "select mi.MATRIX_REF_NO, mi.NAME, mi.DESCRIPTION, mi.NUM_POSITIONS, t.Name from MATRIX_INFO mi"
						+ " join Evidence2Matrix em on em.Matrix_ID = mi.Matrix_ID join Evidence e on e.ID = em.Evidence_ID"
						+ " join Technique t on t.ID = e.Technique_ID order by mi.MATRIX_REF_NO"));
		assertEquals(List.of("1 2 2 4 2", "2 0 0 0 10", "3 1 1 8 0", "4 10 0 0 0", "5 0 6 2 2"),
				rows(db, "select mp.Position, mp.A, mp.C, mp.G, mp.T from MatrixPlus mp join MATRIX_INFO mi on mi.Matrix_ID = mp.Matrix_ID"
						+ " where mi.MATRIX_REF_NO = 1 order by mp.Position"));
		assertEquals(List.of("1 aaTGAGTCAtc -150 -140 101 1", "2 ggttaatattaac -60 -48 102 2", "3 null null null null null"),
				rows(db, "select * from SITE order by SITE_REF_NO"));
		assertEquals(List.of("1 1 2", "1 2 3", "2 3 1"), rows(db, "select * from SITE_TF_LINK order by SITE_REF_NO, TF_REF_NO"));

		// Loading the matrix file again finds its evidence and keeps the stored rows.
		run(db, ParseTransfac.class, DATA + "/matrix.dat");
		assertEquals("9", count(db, "MatrixPlus"));
		assertEquals("2", count(db, "Evidence2Matrix"));
	}

	/**
	 * G2/G3: SetupTransfac runs the whole set-up; InsertTechniques and InsertPSSM run again add nothing; MatrixTools,
	 * MatrixPlusTools and Sites work on the result.
	 */
	@Test
	public void setupTransfacThenPssmsAndScores() throws Exception {
		String db = schema("bias_test_transfac_setup");
		String out = run(db, SetupTransfac.class, DATA);
		assertTrue(out, out.contains("TRANSFAC fully inserted...."));
		assertEquals("8", count(db, "Technique"));
		assertEquals(List.of("1 1", "1 2", "2 3"), rows(db, "select * from MATRIX_TF_LINK order by MATRIX_REF_NO, TF_REF_NO"));
		// Ten conversions; the two pseudo-count log-odds ones each take both pseudo-count matrices.
		assertEquals(List.of("TransfacConvParameters3 2", "TransfacConvParameters4 2", "TransfacConvParameters5 2",
				"TransfacConvParameters6 2", "TransfacConvParameters7 2", "TransfacConvParameters8 2"),
				rows(db, "select Parameters_class, count(*) from TechniqueParameters group by Parameters_class order by 1"));

		double l4 = Math.log(4);
		List<String> logOdd = derived(db, "TransfacConvParameters3", 1);
		assertEquals(5, logOdd.size());
		assertTrue(logOdd.get(1).startsWith("Zero Log Odd (Count) "));
		String[] pos2 = logOdd.get(1).split(" ");
		assertEquals(l4, Double.parseDouble(pos2[pos2.length - 1]), 1e-9);
		assertEquals(List.of("Probability Matrix 0.2 0.2 0.4 0.2", "Probability Matrix 0 0 0 1", "Probability Matrix 0.1 0.1 0.8 0",
				"Probability Matrix 1 0 0 0", "Probability Matrix 0 0.6 0.2 0.2"), derived(db, "TransfacConvParameters4", 1));
		double s = Math.sqrt(10);
		String[] simple = derived(db, "TransfacConvParameters7", 1).get(1).split(" ");
		assertEquals(s, Double.parseDouble(simple[simple.length - 4]), 1e-9);
		assertEquals(10 + s, Double.parseDouble(simple[simple.length - 1]), 1e-9);
		// The SIMPLE log-odds are made from the SIMPLE pseudo-counts: position 2 T is ln(4 (10 + s) / (10 + 4 s)).
		int pseudoSimple = derivedMatrix(db, "TransfacConvParameters7", 1);
		String[] simpleLog = derived(db, "TransfacConvParameters8", pseudoSimple).get(1).split(" ");
		assertEquals(Math.log(4 * (10 + s) / (10 + 4 * s)), Double.parseDouble(simpleLog[simpleLog.length - 1]), 1e-9);

		String[] tables = { "Technique", "TechniqueType", "TechniqueParameters", "Evidence", "Evidence2Matrix", "Matrix", "MatrixPlus" };
		List<String> before = new ArrayList<String>();
		for (String t : tables)
			before.add(count(db, t));
		run(db, InsertTechniques.class);
		run(db, InsertPSSM.class);
		List<String> after = new ArrayList<String>();
		for (String t : tables)
			after.add(count(db, t));
		assertEquals(before, after);

		// MatrixTools.main: log-odds of AP-1 for GTGAC = ln(4 * 0.4 * 1 * 0.8 * 1 * 0.6).
		int ap1LogOdd = derivedMatrix(db, "TransfacConvParameters3", 1);
		out = run(db, MatrixTools.class, Integer.toString(ap1LogOdd), "GTGAC");
		assertEquals(Math.log(1.6) + l4 + Math.log(3.2) + l4 + Math.log(2.4), lastNumber(out), 1e-9);
		// R (A or G) at position 1 scores ln((0.8 + 1.6) / 2).
		out = run(db, MatrixTools.class, Integer.toString(ap1LogOdd), "RTGAC");
		assertEquals(Math.log(1.2) + l4 + Math.log(3.2) + l4 + Math.log(2.4), lastNumber(out), 1e-9);

		run(db, Sites.class);

		Properties props = new Properties();
		props.setProperty("hibernate.connection.url", "jdbc:mysql://" + TestDb.HOST + "/" + db);
		Session sess = new BiasCore().connectToDatabase("default", props);
		MatrixInfo hnf1 = (MatrixInfo) sess.get(MatrixInfo.class, 2);
		double[][] m = MatrixPlusTools.getOneMatrix(hnf1.getMatrix(), sess);
		assertArrayEquals(new double[] { 0.1, 0.7, 0.25, 0.05 }, m[0], 1e-12);
		assertArrayEquals(new double[] { 0.1, 0.1, 0.25, 0.8 }, m[3], 1e-12);
		assertArrayEquals(m[2], MatrixTools.getOneMatrix(hnf1.getMatrix())[2], 1e-12);
		sess.close();
	}

	/**
	 * G2: MakePSSMScore.main and its scoring calls read ZERO_PSSM through the JDBC layer, here written through the
	 * Hibernate mapping of the same table.
	 */
	@Test
	public void makePSSMScoreReadsZeroPssms() throws Exception {
		String db = schema("bias_test_transfac_score");
		try (Connection c = DriverManager.getConnection("jdbc:mysql://" + TestDb.HOST + "/" + db, "root", "")) {
			c.createStatement().execute("insert into TECHNIQUE values (1, 'Zero Count Matrix', null), (2, 'MatInd Prob Matix', null),"
					+ " (3, 'Zero Log Odd (Count)', null)");
			c.createStatement().execute("insert into SPECIES_TF (TF_REF_NO, TF_NAME, SPECIES_NAME) values (1, 'c-Jun', 'human, Homo sapiens')");
			c.createStatement().execute("insert into MATRIX_INFO (MATRIX_REF_NO, NAME, TF_REF_NO) values (1, 'AP-1', 1), (2, 'HNF-1', null)");
		}
		double[][] counts = { { 2, 0, 1, 10, 0 }, { 2, 0, 1, 0, 6 }, { 4, 0, 8, 0, 2 }, { 2, 10, 0, 0, 2 } };
		double[][] probs = { { 0.1, 0.7, 0.25, 0.05 }, { 0.2, 0.1, 0.25, 0.05 }, { 0.6, 0.1, 0.25, 0.1 }, { 0.1, 0.1, 0.25, 0.8 } };
		double[][] logOdds = makePSSM.makeLogPSSM(counts, 5);
		Properties props = new Properties();
		props.setProperty("hibernate.connection.url", "jdbc:mysql://" + TestDb.HOST + "/" + db);
		Session sess = new BiasCore().connectToDatabase("default", props);
		sess.beginTransaction();
		Object[][] matrices = { { 1, 1, counts }, { 2, 2, probs }, { 1, 3, logOdds } };
		for (Object[] mx : matrices) {
			MatrixInfo mi = (MatrixInfo) sess.get(MatrixInfo.class, (Integer) mx[0]);
			ca.mcgill.mcb.bias.hibernate.transfac.Technique t = (ca.mcgill.mcb.bias.hibernate.transfac.Technique) sess.get(
					ca.mcgill.mcb.bias.hibernate.transfac.Technique.class, (Integer) mx[1]);
			double[][] v = (double[][]) mx[2];
			for (int i = 0; i < v[0].length; i++)
				sess.save(new ZeroPSSM(i + 1, v[0][i], v[1][i], v[2][i], v[3][i], mi, t));
		}
		sess.getTransaction().commit();
		assertEquals(14, sess.createQuery("from ZeroPSSM").list().size());
		sess.close();
		// The JDBC layer's species query (as the overrepresentation module makes it) on the same tables.
		SimpleSchemaManager sm = new SimpleSchemaManager(new MySqlQueries(TestDb.HOST, "root", "", db), null);
		assertEquals(List.of(1), sm.getCannedQueries().getMatrixRefNoBySpecies(3, "human, Homo sapiens"));

		// main: the best probability at position 3 of its sequence is HNF-1's on "ttct" (AP-1 has no T at its 4th position).
		String out = run(db, MakePSSMScore.class);
		double hnf1 = 0.1 * 0.1 * 0.25 * 0.8, rand = Math.pow(0.25, 4);
		String[] lines = out.trim().split("\n");
		assertEquals(hnf1 / (hnf1 + rand), Double.parseDouble(lines[lines.length - 2].trim()), 1e-12);
		assertEquals(hnf1 / (hnf1 + rand), lastNumber(out), 1e-12);

		// The scoring calls as main and makeScore make them, on a sequence chosen here.
		String seq = "cGTGACa";
		assertEquals(Math.log(1.6) + Math.log(4) + Math.log(3.2) + Math.log(4) + Math.log(2.4),
				MakePSSMScore.getOnePSSMScore(logOdds, seq.substring(1, 6)), 1e-9);
		assertEquals(Math.log(Math.exp(logOdds[0][0]) / 2 + Math.exp(logOdds[2][0]) / 2) + Math.log(4),
				new MakePSSMScore().getOnePSSMScoreGeneral(logOdds, "RT"), 1e-9);
		HashMap<Integer, MatrixObject> byRef = new HashMap<Integer, MatrixObject>();
		byRef.put(1, new MatrixObject(1, counts));
		byRef.put(2, new MatrixObject(2, probs));
		double ap1 = 0.4 * 1 * 0.8 * 1 * 0.6, ap1Rand = Math.pow(0.25, 5);
		assertEquals(ap1 / (ap1 + ap1Rand), MakePSSMScore.getBestProbValue(seq, 1, new ArrayList<Integer>(List.of(2, 1)), byRef), 1e-12);
		assertEquals(0.5, MakePSSMScore.getProbValue(seq, 7, 1, byRef), 0);
		// a reference number without its matrix: no partial scores
		assertThrows(RuntimeException.class, () -> MakePSSMScore.makeScore(3, seq, new ArrayList<Integer>(List.of(1, 2)),
				new ArrayList<Object>(List.of(new MatrixObject(1, logOdds)))));
	}

	/** G2: makePSSM.main prints its pseudo-count matrix (each row sums to 1) and the pseudo-counts per nucleotide. */
	@Test
	public void makePSSMMainPrintsItsMatrices() throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			makePSSM.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		String[] lines = buf.toString().trim().split("\\s*\n");
		assertEquals(10, lines.length);
		double[] first = parse(lines[0]);
		// A: (8 + 5 (0.8 * 0.993148 + 0.2 * 0.004568)) / 15; G: 5 * 0.001142 / 15.
		assertArrayEquals(new double[] { 11.97716 / 15, 3.01142 / 15, 0.00571 / 15, 0.00571 / 15 }, first, 1e-9);
		double sum = 0;
		for (double v : parse(lines[1]))
			sum += v;
		assertEquals(1, sum, 1e-9);
		assertEquals(3.97716, Double.parseDouble(lines[2]), 1e-9);
		assertEquals(0.00571, Double.parseDouble(lines[5]), 1e-9);
		assertEquals(5 * (0.4 * 0.993148 + 0.4 * 0.004568 + 0.2 * 0.001142), Double.parseDouble(lines[6]), 1e-9);
	}

	static double[] parse(String line) {
		String[] f = line.trim().split("\\s+");
		double[] v = new double[f.length];
		for (int i = 0; i < f.length; i++)
			v[i] = Double.parseDouble(f[i]);
		return v;
	}
}
