/*
 * Exercises the JDBC layer on one database built once for the class: DynamicSchemaManager reads
 * table and column definitions from the live database, and its query factory counts and pages
 * rows. setUp creates the shared tables. The reserved-word test adds its table with IF NOT EXISTS,
 * so the tests can run in any order.
 */
package ca.mcgill.mcb.bias.datasources.sql;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.TestDb;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class JdbcLayerTest {
	static MySqlQueries q;

	@BeforeClass
	public static void setUp() throws Exception {
		q = TestDb.fresh("bias_test_jdbc");
		// query returns null for a statement that yields no result set, as asserted here.
		assertNull(q.query("CREATE TABLE PERSON (ID int NOT NULL PRIMARY KEY, NAME varchar(40))"));
		// 25 rows, p1 to p25, so a page starting after row 20 comes out short.
		for (int i = 1; i <= 25; i++)
			q.query("INSERT INTO PERSON VALUES (" + i + ", 'p" + i + "')");
		q.query("CREATE TABLE EMPTY_ONE (ID int NOT NULL PRIMARY KEY)");
		// A smallint and a bit(1) column for the type check in the paging test.
		q.query("CREATE TABLE FLAGS (ID int NOT NULL PRIMARY KEY, N smallint, B bit(1))");
		q.query("INSERT INTO FLAGS VALUES (1, 7, 1)");
	}

	/** A1: the path of Bioserm's File > Open Database. */
	@Test
	public void listsTablesWithCountsAndColumns() throws Exception {
		DynamicSchemaManager sm = new DynamicSchemaManager(q);
		GenericEntity person = sm.getEntity("PERSON");
		assertEquals(2, person.getNoAttributes());
		assertEquals("ID", person.getName(0));
		assertEquals("NAME", person.getName(1));
		assertTrue(person.isPrimaryKey(0));
		assertEquals(25, sm.getQueryFactory().getCount(person, false, null, null));
		assertEquals(0, sm.getQueryFactory().getCount(sm.getEntity("EMPTY_ONE"), false, null, null));
	}

	/** A1: a table named by a reserved word is listed and counted, and so are the tables after it. */
	@Test
	public void listsTableNamedByReservedWord() throws Exception {
		// Backticks are needed because ORDER is a reserved word in SQL.
		q.query("CREATE TABLE IF NOT EXISTS `ORDER` (ID int NOT NULL PRIMARY KEY)");
		DynamicSchemaManager sm = new DynamicSchemaManager(q);
		assertEquals(0, sm.getQueryFactory().getCount(sm.getEntity("ORDER"), false, null, null));
		// PERSON sorts after ORDER, so its count shows that listing went on past the reserved
		// name.
		assertEquals(25, sm.getQueryFactory().getCount(sm.getEntity("PERSON"), false, null, null));
	}

	/** A2: a query and paging through tuples, as TableInternalFrame pages a table. */
	@Test
	public void queriesAndPagesTuples() throws Exception {
		// Two result sets are open on one connection; reading outer after inner has run shows the
		// second query didn't close the first.
		ResultSet outer = q.query("SELECT ID FROM PERSON ORDER BY ID");
		ResultSet inner = q.query("SELECT COUNT(*) FROM PERSON");
		assertTrue(inner.next());
		assertTrue(outer.next());
		assertEquals(1, outer.getInt(1));

		DynamicSchemaManager sm = new DynamicSchemaManager(q);
		GenericEntity person = sm.getEntity("PERSON");
		// With 25 rows, the page starting after row 20 holds only p21 to p25, so 5 rows come back
		// even though more were asked for.
		ArrayList<? extends GenericTuple> page = sm.getQueryFactory().getTuples(person, false, null, null, null, 10, 20);
		assertEquals(5, page.size());
		assertEquals("p21", page.get(0).getValue(1));
		// smallint and bit columns (Hibernate makes bit(1) for booleans) are integers
		GenericTuple flags = sm.getQueryFactory().getTuples(sm.getEntity("FLAGS"), false, null, null, null, 0, 10).get(0);
		// Values come back as Integers 7 and 1, compared through Lists so the boxed types must
		// match too.
		assertEquals(Arrays.asList(7, 1), Arrays.asList(flags.getValue(1), flags.getValue(2)));
	}
}
