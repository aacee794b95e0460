/*
 * Builds three small tables in a fresh test database, loads the genes of data set 1 through
 * CannedQueries, then works them through a StateManager and EuclideanClust. The StateManager is
 * built from the loaded gene list and must hold its groups before elements are added, moved or
 * renamed; every later step reads the group contents the earlier steps left. Finally it gives the
 * genes expression profiles and checks which of them cluster with g1.
 */
package ca.mcgill.mcb.bias.modules.tamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.datasources.sql.CannedQueries;
import ca.mcgill.mcb.bias.datasources.sql.DynamicSchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.libraries.EuclideanClust;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/** J6: the genes of a data set as TamedGenes (CannedQueries), kept in element groups (with attributes) by a StateManager. */
public class TamedGroupsTest {

	@Test
	public void genesOfADataSetAreGroupedAndClustered() throws Exception {
		MySqlQueries q = TestDb.fresh("bias_test_tamed");
		q.query("CREATE TABLE GENE (GENE_ID int NOT NULL PRIMARY KEY, NAME varchar(20))");
		q.query("CREATE TABLE ANALYSIS (ID int NOT NULL PRIMARY KEY, DATA_SET_COLLECTION_ID int)");
		q.query("CREATE TABLE REL_GENE_EXPR_RESULT (ID int NOT NULL PRIMARY KEY, ANALYSIS_ID int, ITEM_ID int)");
		q.query("INSERT INTO GENE VALUES (1,'g1'),(2,'g2'),(3,'g3'),(4,'other')");
		// Analyses 10 and 11 belong to collection 1 and analysis 12 to collection 2, so only genes
		// 1, 2 and 3 belong to data set 1; gene 4 is reachable only through analysis 12.
		q.query("INSERT INTO ANALYSIS VALUES (10,1),(11,1),(12,2)");
		// Gene 3 is linked through both analysis 10 and analysis 11, yet the test expects it once
		// among the three genes, and the genes ordered by ID.
		q.query("INSERT INTO REL_GENE_EXPR_RESULT VALUES (1,10,3),(2,11,3),(3,10,1),(4,11,2),(5,12,4)");

		List genes = new CannedQueries(q, new DynamicSchemaManager(q)).getAllGenesOfDataset(1, true);
		assertEquals(3, genes.size());
		TamedGene g1 = (TamedGene) genes.get(0), g2 = (TamedGene) genes.get(1), g3 = (TamedGene) genes.get(2);
		assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(g1.getID(), g2.getID(), g3.getID()));

		StateManager sm = new StateManager(genes);
		assertSame(g2, sm.fullGet(g2.toString()));
		assertTrue(sm.addGroup(new ElementGroup("all", false, ElementGroup.LOW_PRIORITY, "tamed", genes)));
		assertTrue(sm.addGroup(new ElementGroup("picked", true, ElementGroup.HIGH_PRIORITY, "tamed")));
		assertTrue(sm.addGroup(new ElementGroup("rest", true, ElementGroup.DEFAULT_PRIORITY, "tamed")));
		// A second group named "rest" is refused, whatever its other arguments.
		assertFalse(sm.addGroup(new ElementGroup("rest", false, 1, "tamed")));
		assertTrue(sm.addElements("rest", Arrays.asList(g1, g2, g3)));
		assertTrue(sm.transferElement(g2, "rest", "picked"));
		// The second move fails because g2 is no longer in "rest".
		assertFalse(sm.transferElement(g2, "rest", "picked"));
		assertSame(sm.getElementGroup("picked"), sm.inExclusiveGroup(g2, "tamed"));
		assertSame(sm.getElementGroup("rest"), sm.inExclusiveGroup(g1, "tamed"));
		assertNull(sm.inExclusiveGroup(g1, "bioserm"));

		List<String> order = new ArrayList<String>();
		for (Object eg : sm.getElementGroups("tamed"))
			order.add(((ElementGroup) eg).getName());
		// The expected order is not the order the groups were added in (all, picked, rest).
		assertEquals(Arrays.asList("all", "rest", "picked"), order);

		ElementGroup picked = sm.getElementGroup("picked");
		Attribute colour = new Attribute("colour", "java.lang.String", "red");
		assertTrue(picked.addAttribute(colour));
		// The lookup finds "Colour" for an attribute stored as "colour", so attribute names match
		// without regard to case.
		assertTrue(picked.containsAttribute("Colour"));
		assertTrue(picked.containsAttribute("colour"));
		assertSame(colour, picked.getAttribute("colour"));
		assertFalse(picked.containsAttribute("size"));

		assertTrue(sm.renameGroup("picked", "chosen"));
		// Renaming onto a name that is already taken is refused.
		assertFalse(sm.renameGroup("chosen", "rest"));
		assertTrue(sm.hasElement("chosen", g2));
		assertTrue(sm.transferElementGroup("chosen", "rest"));
		// "chosen" held only g2 and "rest" held g1 and g3; afterwards "chosen" holds all three and
		// "rest" is empty.
		assertEquals(3, sm.getElementGroup("chosen").size());
		assertTrue(sm.getElementGroup("rest").isEmpty());

		// a cluster around g1: g2's profile is g1's times 2, g3's is at right angles to it
		g1.initExpression(3);
		g1.setExpression(new double[] {1, 2, 3});
		g2.setExpression(new double[] {2, 4, 6});
		g3.setExpression(new double[] {3, 0, -1});
		List<Object> cluster = new ArrayList<Object>();
		for (Iterator it = new EuclideanClust().getCluster(Arrays.asList(g2, g3).iterator(), g1); it.hasNext();)
			cluster.add(it.next());
		assertEquals(Arrays.asList(g1, g2), cluster);
		assertEquals(0.0, g1.getDistance(1.5, 2.5), 1e-12);
	}
}
