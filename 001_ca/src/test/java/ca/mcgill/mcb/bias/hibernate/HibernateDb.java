package ca.mcgill.mcb.bias.hibernate;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.client.BiasCore;

import java.util.Properties;

import org.hibernate.Session;

/** Opens the "default" connection of preferences.xml on a fresh test database, tables made from the mappings. */
public class HibernateDb {
	public static Session open(String db) throws Exception {
		TestDb.fresh(db).getConnection().close();
		Properties props = new Properties();
		props.setProperty("hibernate.connection.url", "jdbc:mysql://" + TestDb.HOST + "/" + db);
		props.setProperty("hibernate.hbm2ddl.auto", "create");
		return new BiasCore().connectToDatabase("default", props);
	}
}
