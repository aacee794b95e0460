package ca.mcgill.mcb.bias.client.DatabaseConnectionGUI;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.datasources.sql.DynamicSchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JList;
import javax.swing.JTextPane;

import org.junit.Test;

/**
 * B9: Bioserm's File > Open Database: what the connect dialog builds (the queries and a dynamic
 * schema) shown in the database frame's tables list, with each table's row count and columns.
 */
public class DatabaseInternalFrameTest {

	static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Test
	public void listsTablesWithCountsAndColumns() throws Exception {
		MySqlQueries q = TestDb.fresh("bias_test_i3_db");
		q.query("CREATE TABLE GENE (ID int NOT NULL PRIMARY KEY, NAME varchar(20))");
		q.query("CREATE TABLE ANNOTATION (ID int NOT NULL PRIMARY KEY)");
		for (int i = 1; i <= 25; i++)
			q.query("INSERT INTO GENE VALUES (" + i + ", 'YAL0" + i + "C')");
		// as DatabaseConnectionDialog's Connect does
		DynamicSchemaManager sm = new DynamicSchemaManager(q);
		DatabaseInternalFrame frame = new DatabaseInternalFrame("127.0.0.1\\bias_test_i3_db", q, sm.getAllEntities());

		JList tables = find(frame, JList.class);
		assertEquals(2, tables.getModel().getSize());
		JTextPane description = find(frame, JTextPane.class);
		tables.setSelectedValue("GENE", false);
		String text = description.getText();
		assertTrue(text, text.startsWith("GENE\n(25 elements)"));
		assertTrue(text, text.contains("ID (INTEGER)") && text.contains("NAME (VARCHAR(20)"));
		tables.setSelectedValue("ANNOTATION", false);
		assertTrue(description.getText().startsWith("ANNOTATION\n(Empty table)"));
	}
}
