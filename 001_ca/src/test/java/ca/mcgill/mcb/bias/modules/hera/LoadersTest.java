/*
 * Tests three mains that write into the ER tables of a fresh HeraDb. YeastLoader inserts tab-file
 * rows into Gene and records each successful insert in Curation. BulkUpdater sets Protein
 * accessions by name. LoaderFromDump runs each SQL line of a dump and curates what it ran. Results
 * are read back with SQL queries, where a database NULL reads as "null".
 */
package ca.mcgill.mcb.bias.modules.hera;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Tab files and SQL dumps into the ER tables, each load tracked in Curation. */
public class LoadersTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void yeastLoaderInsertsGeneRowsAndCurates() throws Exception {
		HeraDb db = new HeraDb("yeastloader");
		// the third line is short: its missing columns are NULL; the fourth repeats a key, fails and is not curated
		File in = HeraDb.write(tmp.getRoot(), "genes.txt", "5000\tNULL\tYAL001C\t-1\n5001\tNULL\tYAL002W\t1\tnote\n5002\tNULL\tYAL003W\n5000\tNULL\tDUP\t-1\n");
		YeastLoader.main(db.args(in.getPath()));
		// A literal NULL in the file becomes SQL null. A short row leaves Number_transcripts and
		// Comment null.
		assertEquals(Arrays.asList("5000\tnull\tYAL001C\t-1\tnull", "5001\tnull\tYAL002W\t1\tnote", "5002\tnull\tYAL003W\tnull\tnull"),
				db.rows("SELECT ID, Accession, Name, Number_transcripts, Comment FROM Gene ORDER BY ID"));
		// Curation row 4 would be the duplicate's record; its absence from the result shows the
		// failed insert left no trace. The comment text omits the quotes around the values.
		assertEquals(Arrays.asList("1\tJordan\tINSERT into Gene values (5000, NULL, YAL001C, -1, NULL)"),
				db.rows("SELECT ID, Inserted_by, Comment FROM Curation WHERE ID IN (1, 4) ORDER BY ID"));
	}

	@Test
	public void bulkUpdaterSetsAccessionsByName() throws Exception {
		HeraDb db = new HeraDb("bulkupdater");
		db.protein(1, null, "YAL001C", 4932, "MA");
		db.protein(2, null, "YAL002W", 4932, "MA");
		// UNKNOWN matches no protein and changes nothing. Protein 2, absent from the file, keeps
		// its null accession.
		File in = HeraDb.write(tmp.getRoot(), "acc.txt", "YAL001C\tNP_009400\nUNKNOWN\tNP_1\n");
		BulkUpdater.main(db.args(in.getPath()));
		assertEquals(Arrays.asList("1\tNP_009400", "2\tnull"), db.rows("SELECT ID, Accession FROM Protein ORDER BY ID"));
	}

	@Test
	public void loaderFromDumpRunsEachLineAndCurates() throws Exception {
		HeraDb db = new HeraDb("dump");
		db.protein(1, null, "YAL001C", 4932, "MA");
		// The second statement names protein 99, which is not in Protein. The expected table shows
		// that only the first row is stored.
		File in = HeraDb.write(tmp.getRoot(), "dump.sql", "INSERT INTO Is_located_in VALUES (1, 1, 'SGD', 'c', NULL, NULL, NULL);\n"
				+ "INSERT INTO Is_located_in VALUES (99, 1, 'SGD', 'c', NULL, NULL, NULL);\n");
		LoaderFromDump.main(db.args(in.getPath()));
		assertEquals(Arrays.asList("1\t1\tSGD\tc"), db.rows("SELECT Protein_ID, Localization_ID, Source, Classification_criteria FROM Is_located_in"));
		// the curated text drops the closing ");" and the quotes
		assertEquals(Arrays.asList("INSERT INTO Is_located_in VALUES (1, 1, SGD, c, NULL, NULL, NULL"), db.rows("SELECT Comment FROM Curation ORDER BY ID"));
	}
}
