/*
 * Tests the three Ensembl loaders end to end. Before each test a BIAS database is created with
 * only the seven tables the loaders touch. ensembl builds a source database from a schema SQL
 * resource, and each test seeds source and BIAS rows chosen so the loader's decisions show in the
 * result: which regions count as chromosomes, where fragments split, which genes get loaded and
 * which homology pairs are kept. run starts the loader in its own JVM with a preferences.xml
 * naming these databases, and the assertions read the BIAS tables back with rows.
 */
package ca.mcgill.mcb.bias.datasources.ensembl;

import static ca.mcgill.mcb.bias.TestDb.rows;
import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.datasources.bio.Chromosome;
import ca.mcgill.mcb.bias.datasources.bio.ChromosomeFragment;
import ca.mcgill.mcb.bias.datasources.bio.Gene;
import ca.mcgill.mcb.bias.datasources.bio.GeneAnnotation;
import ca.mcgill.mcb.bias.datasources.bio.Locus;
import ca.mcgill.mcb.bias.datasources.bio.Species;
import ca.mcgill.mcb.bias.datasources.bio.homology.Homology;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.datasources.sql.SimpleSchemaManager;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Runs each Ensembl loader's main in its own JVM, with a preferences.xml ahead on the classpath that
 * points "default" at a test BIAS database and the Ensembl connections at test Ensembl-style
 * databases made from the stand-in's schema files.
 */
public class EnsemblLoadersTest {
	/**
	 * The same names go into the generated preferences.xml, so the loader's JVM connects to
	 * exactly these databases.
	 */
	static final String BIAS = "bias_test_ensembl", HUMAN = "bias_test_ensembl_human", RAT = "bias_test_ensembl_rat",
			COMPARA = "bias_test_ensembl_compara";
	/**
	 * Recreated before each test, so rows from one test never reach another.
	 */
	MySqlQueries bias;

	@Before
	public void freshBias() throws Exception {
		bias = TestDb.fresh(BIAS);
		SimpleSchemaManager sm = new SimpleSchemaManager(bias, null);
		GenericEntity[] tables = { new Species(sm), new Chromosome(sm), new ChromosomeFragment(sm), new Gene(sm),
				new Locus(sm), new GeneAnnotation(sm), new Homology(sm) };
		// Entities are set before linking so each foreign key finds its target among these seven
		// tables.
		sm.setEntities(tables);
		sm.linkEntities();
		// createTableString gives the older TYPE= table option; the replace turns it into the
		// ENGINE= form current MySQL servers accept.
		for (GenericEntity t : tables)
			bias.query(sm.getQueryFactory().createTableString(t).replace(" TYPE=", " ENGINE="));
	}

	static MySqlQueries ensembl(String db, String schema) throws Exception {
		MySqlQueries q = TestDb.fresh(db);
		try (InputStream in = EnsemblLoadersTest.class.getResourceAsStream("/org/ensembl/driver/" + schema)) {
			// Whole-line -- comments are stripped before splitting, so a semicolon inside a
			// comment can't cut a statement in two.
			String sql = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
			// Blank pieces, such as the one after the final semicolon, are skipped rather than
			// sent as empty queries.
			for (String statement : sql.split(";"))
				if (!statement.isBlank())
					q.query(statement);
		}
		return q;
	}

	/** Runs the main as a user would: java -cp <dir with preferences.xml>:classes:libs main args. */
	static void run(Class<?> main, String... args) throws Exception {
		// Each run gets a new directory for its preferences.xml, so runs don't see each other's
		// settings.
		File dir = Files.createTempDirectory("ensembl-loader").toFile();
		// Pairs each Ensembl connection name with its test database; "default" points at BIAS.
		TestDb.preferences(dir, BIAS, null, "ensemblHuman", HUMAN, "ensemblRat", RAT, "ensemblCompara", COMPARA);
		String log = TestDb.java(dir, null, List.of(), false, main, args);
		// The loader's exit status isn't read, so any "Exception" in its output fails the test,
		// with the log as the message.
		assertFalse(log, log.contains("Exception"));
		// Reached only on success, so after a failure the directory stays behind for inspection.
		TestDb.delete(dir);
	}

	static MySqlQueries human() throws Exception {
		MySqlQueries h = ensembl(HUMAN, "ensembl-core.sql");
		// Coordinate system 1 is contig and 2 is chromosome; seq_region rows name one of these ids
		// in their third column.
		h.query("INSERT INTO coord_system VALUES (1, 'contig', 2), (2, 'chromosome', 1)");
		return h;
	}

	/** I1: GetChromosomeFromEnsemblJ copies each chromosome (not other regions) with its DNA. */
	@Test
	public void copiesChromosomes() throws Exception {
		MySqlQueries h = human();
		// Region AC1.1 lies in the contig system, so copying must skip it; the last column is the
		// region length.
		h.query("INSERT INTO seq_region VALUES (1, '1', 2, 12), (2, 'X', 2, 5), (3, 'AC1.1', 1, 4)");
		h.query("INSERT INTO dna VALUES (1, 'ACGTACGTAACC'), (2, 'GGGCA'), (3, 'TTTT')");
		bias.query("INSERT INTO SPECIES VALUES (2092000003, 'Homo sapiens', 1, 1, 'Ensembl')");

		run(GetChromosomeFromEnsemblJ.class, "2092000003", "ensemblHuman");

		// New chromosomes get ids 1 and 2 in source order, and the contig is absent.
		assertEquals(List.of("1 2092000003 1", "2 2092000003 X"),
				rows(bias, "SELECT CHROMOSOME_ID, SPECIES_ID, NAME FROM CHROMOSOME ORDER BY CHROMOSOME_ID"));
		// Each short chromosome becomes one fragment covering 1 to its length, with the DNA
		// unchanged.
		assertEquals(List.of("1 1 1 12 ACGTACGTAACC", "2 2 1 5 GGGCA"), rows(bias,
				"SELECT CHROMOSOME_FRAG_ID, CHROMOSOME_ID, STARTING_POSITION, ENDING_POSITION, SEQUENCE "
						+ "FROM CHROMOSOME_FRAGMENT ORDER BY CHROMOSOME_FRAG_ID"));
	}

	/** Fragments hold at most 10 Mb; a stored chromosome resumes after its last stored fragment. */
	@Test
	public void splitsAt10MbAndResumes() throws Exception {
		MySqlQueries h = human();
		// Y is 10000003 bases long, 3 more than one fragment allows.
		h.query("INSERT INTO seq_region VALUES (1, '1', 2, 12), (2, 'Y', 2, 10000003)");
		h.query("INSERT INTO dna VALUES (1, 'ACGTACGTAACC'), (2, CONCAT(REPEAT('A', 9999999), 'CGTA'))");
		bias.query("INSERT INTO SPECIES VALUES (2092000003, 'Homo sapiens', 1, 1, 'Ensembl')");
		// Chromosome 1 already exists as id 7, with bases 1 to 8 stored, so the loader has to keep
		// it and add only 9 to 12.
		bias.query("INSERT INTO CHROMOSOME VALUES (7, 2092000003, '1', NULL, NULL)");
		bias.query("INSERT INTO CHROMOSOME_FRAGMENT VALUES (3, 7, 1, 8, 'ACGTACGT')");

		run(GetChromosomeFromEnsemblJ.class, "2092000003", "ensemblHuman");

		// No second row for chromosome 1; Y takes the next id, 8.
		assertEquals(List.of("7 1", "8 Y"), rows(bias, "SELECT CHROMOSOME_ID, NAME FROM CHROMOSOME ORDER BY CHROMOSOME_ID"));
		// Worked: fragment 4 is bases 9 to 12 of ACGTACGTAACC, which is AACC. Y splits into 1 to
		// 10000000, ending in nine A then C, and 10000001 to 10000003, which is GTA.
		assertEquals(List.of("3 7 1 8 8 ACGTACGT", "4 7 9 12 4 AACC", "5 8 1 10000000 10000000 AAAAAAAAAC",
				"6 8 10000001 10000003 3 GTA"), rows(bias,
				"SELECT CHROMOSOME_FRAG_ID, CHROMOSOME_ID, STARTING_POSITION, ENDING_POSITION, LENGTH(SEQUENCE), "
						+ "RIGHT(SEQUENCE, 10) FROM CHROMOSOME_FRAGMENT ORDER BY CHROMOSOME_FRAG_ID"));
	}

	/**
	 * I1: GetGenesFromEnsemblJ loads the genes of the stored chromosomes (ids from 103 on) in order of
	 * position: a GENE, a LOCUS with its DNA (minus strand: start and stop swapped, DNA reverse
	 * complemented) and the "Ensembl ID" and (when there is one) "Description" annotations.
	 */
	@Test
	public void loadsGenes() throws Exception {
		MySqlQueries r = ensembl(RAT, "ensembl-core.sql");
		r.query("INSERT INTO coord_system VALUES (1, 'chromosome', 1)");
		r.query("INSERT INTO seq_region VALUES (1, '1', 1, 20), (2, '2', 1, 8), (3, '3', 1, 8)");
		r.query("INSERT INTO dna VALUES (1, 'AAAAACCGGTTTTTGACCAA'), (2, 'CCCCGGGG'), (3, 'TTTTTTTT')");
		r.query("INSERT INTO xref VALUES (1, 'Abc1'), (2, 'Def2'), (3, 'Ghi3'), (4, 'Jkl4')");
		// From the assertions, the columns are id, stable id, region, start, end, strand, xref and
		// description; ENSRNOG10 sits on the minus strand at 12 to 16.
		r.query("INSERT INTO gene VALUES (10, 'ENSRNOG10', 1, 12, 16, -1, 2, NULL), "
				+ "(11, 'ENSRNOG11', 1, 5, 8, 1, 1, 'a kinase'), (12, 'ENSRNOG12', 2, 2, 3, 1, 3, NULL), "
				+ "(13, 'ENSRNOG13', 3, 1, 4, 1, 4, NULL)");
		bias.query("INSERT INTO SPECIES VALUES (2092000004, 'Rattus norvegicus', 1, 1, 'Ensembl')");
		// Chromosome '3' gets id 5, below 103, so ENSRNOG13 on it is never loaded; '1' and '2' are
		// 103 and 104.
		bias.query("INSERT INTO CHROMOSOME VALUES (5, 2092000004, '3', NULL, NULL), (103, 2092000004, '1', NULL, NULL), "
				+ "(104, 2092000004, '2', NULL, NULL)");
		bias.query("INSERT INTO CHROMOSOME_FRAGMENT VALUES (1, 5, 1, 8, 'TTTTTTTT'), (2, 103, 1, 20, 'AAAAACCGGTTTTTGACCAA'), "
				+ "(3, 104, 1, 8, 'CCCCGGGG')");

		run(GetGenesFromEnsemblJ.class, "2092000004", "ensemblRat");

		// Gene ids follow position: ENSRNOG11 at 5 to 8 comes before ENSRNOG10 at 12 to 16, then
		// ENSRNOG12 on chromosome 104.
		assertEquals(List.of("1 Abc1 2092000004", "2 Def2 2092000004", "3 Ghi3 2092000004"),
				rows(bias, "SELECT GENE_ID, NAME, SPECIES_ID FROM GENE ORDER BY GENE_ID"));
		// Worked: bases 5 to 8 of AAAAACCGGTTTTTGACCAA are ACCG. Bases 12 to 16 are TTTGA, whose
		// reverse complement is TCAAA, stored with start 16 and stop 12.
		assertEquals(List.of("1 1 103 5 8 ACCG", "2 2 103 16 12 TCAAA", "3 3 104 2 3 CC"),
				rows(bias, "SELECT LOCUS_ID, GENE_ID, CHROMOSOME_ID, SEQUENCE_START, SEQUENCE_STOP, DNA_SEQUENCE "
						+ "FROM LOCUS ORDER BY LOCUS_ID"));
		// Every loaded gene gets an Ensembl ID row; only ENSRNOG11 has a description, so it alone
		// gets a second row.
		assertEquals(List.of("1 1 Ensembl ID Ensembl ENSRNOG11", "2 1 Description Ensembl a kinase",
				"3 2 Ensembl ID Ensembl ENSRNOG10", "4 3 Ensembl ID Ensembl ENSRNOG12"),
				rows(bias, "SELECT * FROM GENE_ANNOTATION ORDER BY GENE_ANNOTATION_ID"));
	}

	/**
	 * I1: GetGeneHomologyFromEnsemblJ asks compara for the homologues of the species 1 genes (chromosome
	 * ids 57 to 102 one at a time, then all after 102) and stores the pairs whose hit gene is in BIAS.
	 */
	@Test
	public void loadsHomologies() throws Exception {
		MySqlQueries c = ensembl(COMPARA, "ensembl-compara.sql");
		c.query("INSERT INTO genome_db VALUES (1, 'Homo sapiens'), (2, 'Rattus norvegicus')");
		c.query("INSERT INTO member VALUES (1, 'ENSG1', 1, '1', 1, 9, 1), (2, 'ENSG2', 1, '2', 1, 9, 1), "
				+ "(3, 'ENSG3', 1, '3', 1, 9, 1), (4, 'ENSRNOG4', 2, '1', 1, 9, 1), (5, 'ENSRNOG5', 2, '1', 20, 29, 1), "
				+ "(6, 'ENSRNOG9', 2, '1', 40, 49, 1)");
		// Each row pairs a homology id with a member id: 1 links ENSG1 and ENSRNOG4, 2 links
		// ENSRNOG5 and ENSG2, 3 links ENSG3 and ENSRNOG4, and 4 links ENSG1 and ENSRNOG9.
		c.query("INSERT INTO homology_member VALUES (1, 1), (1, 4), (2, 5), (2, 2), (3, 3), (3, 4), (4, 1), (4, 6)");
		bias.query("INSERT INTO SPECIES VALUES (1, 'Homo sapiens', 1, 1, 'Ensembl'), (2, 'Rattus norvegicus', 1, 1, 'Ensembl')");
		// Chromosome 60 falls in the 57 to 102 range and 103 comes after it, while 10 is in
		// neither, so gene C on chromosome 10 is never asked about.
		bias.query("INSERT INTO CHROMOSOME VALUES (10, 1, '3', NULL, NULL), (60, 1, '1', NULL, NULL), "
				+ "(103, 1, '2', NULL, NULL), (104, 2, '1', NULL, NULL)");
		bias.query("INSERT INTO GENE VALUES (1, 'A', 1), (2, 'B', 1), (3, 'C', 1), (4, 'a', 2), (5, 'b', 2)");
		bias.query("INSERT INTO LOCUS VALUES (1, 1, 60, 1, 9, 'A'), (2, 2, 103, 1, 9, 'A'), (3, 3, 10, 1, 9, 'A'), "
				+ "(4, 4, 104, 1, 9, 'A'), (5, 5, 104, 20, 29, 'A')");
		bias.query("INSERT INTO GENE_ANNOTATION VALUES (1, 1, 'Ensembl ID', 'Ensembl', 'ENSG1'), "
				+ "(2, 2, 'Ensembl ID', 'Ensembl', 'ENSG2'), (3, 3, 'Ensembl ID', 'Ensembl', 'ENSG3'), "
				+ "(4, 4, 'Ensembl ID', 'Ensembl', 'ENSRNOG4'), (5, 5, 'Ensembl ID', 'Ensembl', 'ENSRNOG5')");

		run(GetGeneHomologyFromEnsemblJ.class, "1", "2");

		// Worked: A matches ENSRNOG4, which is gene 4, and B matches ENSRNOG5, which is gene 5. C
		// is skipped by its chromosome id, and A's second hit ENSRNOG9 has no BIAS gene.
		assertEquals(List.of("1 1 4", "2 2 5"), rows(bias, "SELECT * FROM Homology ORDER BY ID"));
	}
}
