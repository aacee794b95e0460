package ca.mcgill.mcb.bias.client;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.client.Preferences.DBConnectionPreference;
import ca.mcgill.mcb.bias.client.Preferences.Preference;
import ca.mcgill.mcb.bias.client.Preferences.PreferencesContainer;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.datasources.sql.SMManager;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import org.junit.Test;

/**
 * B3: the preferences BiasMain shows in Preferences > Edit Preferences, edited as the dialog
 * applies a value: the default connection of preferences.xml, pointed at a test database and set
 * active, connects.
 */
public class PreferencesConnectTest {

	@Test
	public void editedConnectionConnectsWhenSetActive() throws Exception {
		TestDb.fresh("bias_test_client_prefs").query("CREATE TABLE GENE (ID int NOT NULL PRIMARY KEY, NAME varchar(20))");
		PreferencesContainer prefs = new BiasCore().getPreferences();
		DBConnectionPreference conn = (DBConnectionPreference) prefs.getPreferencesContainer(BiasCore.DEFAULT);
		assertNotNull("preferences.xml has a default connection", conn);

		Preference port = conn.getPreference("port number");
		assertFalse("ports stop at 65535", port.isLegal(70000));
		assertTrue(conn.getPreference("database name").setValue("bias_test_client_prefs"));
		String[] hostPort = TestDb.HOST.split(":");
		assertTrue(conn.getPreference("Host Name").setValue(hostPort[0]));

		Preference active = conn.getPreference("Is connection active");
		assertTrue(active.setValue(Boolean.TRUE));
		assertTrue(conn.isConnected());
		SchemaManager sm = SMManager.getSchemaManager(BiasCore.DEFAULT);
		assertEquals("NAME", sm.getEntity("GENE").getName(1));

		// set inactive: the connection is dropped; setting it inactive again changes nothing
		assertTrue(active.setValue(Boolean.FALSE));
		assertFalse(conn.isConnected());
		assertFalse(active.setValue(Boolean.FALSE));
	}

	/** A connection's port reaches the Hibernate url (BiasCore.connectToDatabase(name, props)). */
	@Test
	public void hibernateUrlKeepsThePort() {
		DBConnectionPreference conn = new DBConnectionPreference("p", "127.0.0.1", 3307, "bias", "root", "",
				MySqlQueries.class, "org.mariadb.jdbc.Driver", null);
		assertEquals("jdbc:mysql://127.0.0.1:3307/bias", conn.getHibernateProperties().getProperty("hibernate.connection.url"));
	}

	/** A connection without a port (null: the default) connects on the default port. */
	@Test
	public void connectionWithoutAPortConnects() throws Exception {
		DBConnectionPreference conn = new DBConnectionPreference("p", TestDb.HOST.split(":")[0], null, "mysql", "root", "",
				MySqlQueries.class, "org.mariadb.jdbc.Driver", null);
		assertNotNull(new MySqlQueries(conn).getConnection());
	}
}
