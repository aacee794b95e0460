package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleSchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SqlQueries;
import ca.mcgill.mcb.bias.datasources.sql.XMLTableParser;

/**
 * The ER database (modules.hera): its tables as hera.xml describes them. hera.xml is what
 * XMLSchemaWriter writes for the entities of this package.
 */
public class HeraTables {

	public static final String SCHEMA = "hera.xml";

	/** A schema manager holding the ER database's tables. */
	public static SchemaManager getSchemaManager(SqlQueries queries) throws Exception {
		SimpleSchemaManager sm = new SimpleSchemaManager(queries, null);
		sm.setEntities(XMLTableParser.getEntities(HeraTables.class.getResourceAsStream(SCHEMA), sm));
		return sm;
	}

	/** Creates the tables that are not there yet (foreign keys checked only once all exist). */
	public static void createTables(SqlQueries queries) throws Exception {
		SchemaManager sm = getSchemaManager(queries);
		queries.query("SET foreign_key_checks = 0");
		for (GenericEntity ge : sm.getAllEntities()) {
			sm.getQueryFactory().createTable(ge);
		}
		queries.query("SET foreign_key_checks = 1");
	}

	/** Arguments: host[:port] user password database. */
	public static void main(String[] args) throws Exception {
		createTables(new MySqlQueries(args[0], args[1], args[2], args[3]));
	}
}
