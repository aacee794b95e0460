package ca.mcgill.mcb.bias.client.DatabaseConnectionGUI;

import static ca.mcgill.mcb.bias.modules.bioserm.BiasMainGuiTest.*;
import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.datasources.sql.DynamicSchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import javax.swing.JDesktopPane;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;

import org.junit.Test;

/**
 * B9: Bioserm's File > Open Database: what the connect dialog builds (the queries and a dynamic
 * schema) shown in the database frame's tables list, with each table's row count and columns.
 */
public class DatabaseInternalFrameTest {

	@Test
	public void listsTablesWithCountsAndColumns() throws Exception {
		MySqlQueries q = TestDb.fresh("bias_test_client_frame");
		q.query("CREATE TABLE GENE (ID int NOT NULL PRIMARY KEY, NAME varchar(20))");
		q.query("CREATE TABLE ANNOTATION (ID int NOT NULL PRIMARY KEY)");
		for (int i = 1; i <= 25; i++)
			q.query("INSERT INTO GENE VALUES (" + i + ", 'YAL0" + i + "C')");
		// as DatabaseConnectionDialog's Connect does
		DynamicSchemaManager sm = new DynamicSchemaManager(q);
		DatabaseInternalFrame frame = new DatabaseInternalFrame("127.0.0.1\\bias_test_client_frame", q, sm.getAllEntities());

		JList tables = find(frame, JList.class, l -> true);
		assertEquals(2, tables.getModel().getSize());
		JTextPane description = find(frame, JTextPane.class, t -> true);
		tables.setSelectedValue("GENE", false);
		String text = description.getText();
		assertTrue(text, text.startsWith("GENE\n(25 elements)"));
		assertTrue(text, text.contains("ID (INTEGER)") && text.contains("NAME (VARCHAR(20)"));
		tables.setSelectedValue("ANNOTATION", false);
		assertTrue(description.getText().startsWith("ANNOTATION\n(Empty table)"));
	}

	/** Database > Close Connection of a database tab in Bioserm's tab pane (on its desktop). */
	@Test
	public void closeConnectionRemovesTheTab() throws Exception {
		MySqlQueries q = TestDb.fresh("bias_test_client_close");
		DatabaseInternalFrame frame = new DatabaseInternalFrame("127.0.0.1\\bias_test_client_close", q, new DynamicSchemaManager(q).getAllEntities());
		JTabbedPane tabs = new JTabbedPane();
		new JDesktopPane().add(tabs);
		tabs.add(frame.getTitle(), frame);
		menuItem(frame.getJMenuBar(), "Close Connection").doClick();
		assertEquals(0, tabs.getTabCount());
		assertTrue(q.getConnection().isClosed());
	}
}
