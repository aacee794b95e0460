/*
 * Checks the schema layer on MySQL test databases: the hand-built entity list and a manager opened
 * from a preferences file, then SimpleSchemaManager.main recreating only the SIG tables, then the
 * two schema writers run as separate programs. Each test builds its own database under its own
 * name, so the tests don't depend on run order. The writer test compares output text against the
 * tables.xml resource on the classpath.
 */
package ca.mcgill.mcb.bias.datasources;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.bio.SpeciesTuple;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleSchemaManager;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** C1-C3: the schema managers, the SIG tables and the schema writers. */
public class SchemaTest {
	/**
	 * A fresh folder for each test, used as the working directory of the writer processes so their
	 * relative output files land in it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** C1: the entity list links every foreign key; a preferences connection builds its manager from tables.xml. */
	@Test
	public void connectionBuildsSchemaManagerFromTablesXml() throws Exception {
		// fresh also registers "default"; q is the plain connection to the same database.
		SchemaDb.fresh("bias_test_schema_c1");
		MySqlQueries q = SchemaDb.q;
		SimpleSchemaManager simple = new SimpleSchemaManager(q);
		// add returns false on a repeat, so a table listed twice fails with its name; the set then
		// holds the count of distinct tables.
		Set<String> names = new HashSet<String>();
		for (GenericEntity ge : simple.getAllEntities())
			assertTrue("listed twice: " + ge.getTableName(), names.add(ge.getTableName()));
		// assertSame proves the foreign key resolves to the very entity object the manager holds,
		// not an equal one.
		assertSame(simple.getEntity("SPECIES"), simple.getEntity("GENE").getForeignTableReference("SPECIES_ID"));

		SchemaManager sm = new BiasCore("schema-preferences.xml", false).connectToDatabase("schema");
		assertTrue(sm instanceof SimpleSchemaManager);
		assertEquals(names.size() + 6, sm.getAllEntities().length); // + microarray (5) and TF_ANNOTATION (Overrep)
		// Rows go in through q on the c1 database, so the lookups through sm below find them only
		// if the "schema" connection reaches that same database.
		q.query("INSERT INTO SPECIES VALUES (7,'Mus musculus','C57',1,NULL)");
		q.query("INSERT INTO GENE VALUES (3,'Abc1',7)");
		SpeciesTuple mouse = SpeciesTuple.speciesFromName("Mus musculus", sm);
		assertEquals(7, mouse.getSpeciesID());
		GeneTuple gene = GeneTuple.geneFromNameAndSpecies("Abc1", mouse, sm);
		assertEquals(3, gene.getID());
		// Index 1 of SCHEME_SPOT must be SCHEME_ID, so column order from the XML is kept.
		assertEquals("SCHEME_ID", sm.getEntity("SCHEME_SPOT").getName(1));
	}

	/** C2: SimpleSchemaManager.main drops and creates the SIG tables, and no other. */
	@Test
	public void mainRecreatesSigTables() throws Exception {
		SchemaDb.fresh("bias_test_schema_c2");
		// One row in a SIG table and one in another table: after main the first count tells
		// whether SIG tables were dropped, the second that other tables were left alone.
		SchemaDb.q.query("INSERT INTO SIG_dbxref VALUES (1,'x','y','z')");
		SchemaDb.q.query("INSERT INTO SPECIES VALUES (1,'Homo sapiens','hs',1,NULL)");
		// Arguments are host, user, empty password and database; output is captured only to keep
		// it off the console.
		SchemaDb.out(() -> SimpleSchemaManager.main(new String[] {TestDb.HOST, "root", "", "bias_test_schema_c2"}));
		assertEquals("0", SchemaDb.value("SELECT COUNT(*) FROM SIG_dbxref"));
		assertEquals("1", SchemaDb.value("SELECT COUNT(*) FROM SPECIES"));
		// Counting the SIG tables afterwards shows main also recreated them, not just dropped
		// them.
		assertEquals("18", SchemaDb.value("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema='bias_test_schema_c2' AND table_name LIKE 'SIG%'"));
	}

	/** C3: XMLSchemaWriter.main writes the shipped tables.xml (less its hand-written category); HBMXMLSchemaWriter.main the mapping files. */
	@Test
	public void writersWriteSchemaAndMappings() throws Exception {
		TestDb.fresh("bias_test_schema_c3");
		File dir = tmp.getRoot();
		run(dir, "ca.mcgill.mcb.bias.datasources.sql.XMLSchemaWriter");
		String written = new String(Files.readAllBytes(new File(dir, "tables.xml").toPath()), "UTF-8");
		String shipped = new String(getClass().getClassLoader().getResourceAsStream(SchemaDb.TABLES).readAllBytes(), "UTF-8");
		// The writer's text must match the shipped file exactly up to the microarray category,
		// with the closing schemas tag straight after.
		assertEquals(shipped.substring(0, shipped.indexOf("<category name=\"microarray\">")) + "</schemas>", written);

		run(dir, "ca.mcgill.mcb.bias.datasources.sql.HBMXMLSchemaWriter");
		String bio = new String(Files.readAllBytes(new File(dir, "ca.mcgill.mcb.bias.datasources.bio.hbm.xml").toPath()), "UTF-8");
		assertTrue(bio.contains("<class  name=\"Gene\" table=\"GENE\">"));
		assertTrue(new File(dir, "ca.mcgill.mcb.bias.datasources.transfac.hbm.xml").exists());
	}

	/** Runs a writer's main in dir, where it writes its files. */
	static void run(File dir, String main) throws Exception {
		// A separate JVM with the same java and classpath, started in dir; stdout and stderr are
		// merged into a log file named after the main class.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), main, TestDb.HOST, "root", "", "bias_test_schema_c3")
				.directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, main + ".log")).start();
		// A nonzero exit fails here; the log file in dir holds the program's output.
		assertEquals(0, p.waitFor());
	}

	@AfterClass
	public static void release() {
		// Drops the "default" registration left by fresh in the first two tests.
		SchemaDb.release();
	}
}
