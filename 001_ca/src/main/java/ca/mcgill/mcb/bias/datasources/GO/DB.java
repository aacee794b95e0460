/*
 * Describes the db table to SimpleGenericEntity: the table name, six columns and a metadata matrix
 * that GetAtt fills one table column per index i. The table references no other table: no column
 * is a foreign key, and only id is a primary key.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class DB extends SimpleGenericEntity 
{
	/**
	 * Must match the six columns filled below, since it sizes the matrix's second dimension.
	 */
	public static final int no_attributes = 6;
	public static final String table_name = "db";

	public DB ( SchemaManager sm ) throws EntityException 
	{
		super (sm, no_attributes, table_name, GetAtt( sm ));
	}
	/**
	 * Static so it can run inside the super(...) call.
	 */
	private static Object[][] GetAtt ( SchemaManager sm )
	{
		int i = 0;
		// The inherited NO_ATTRIBUTE_DATA gives the number of metadata rows.
		int j = NO_ATTRIBUTE_DATA;
		Object [][] att = new Object[j][no_attributes];

		
		// id is an integer primary key with no foreign reference.
		att[ATTR_NAME][i] = "id" ;			att[ATTR_TYPE][i] = new RelInt();		att[IS_PRIMARY_KEY][i] = new Boolean(true);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null;	att[HAS_INDEX][i] = "n"; i++;
		// RelString takes a maximum length and the SchemaManager: 55 for name, 255 for the
		// remaining text columns.
		att[ATTR_NAME][i] = "name" ;		att[ATTR_TYPE][i] = new RelString(55, sm);		att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null;	att[HAS_INDEX][i] = "n"; i++;
		att[ATTR_NAME][i] = "fullname" ;	att[ATTR_TYPE][i] = new RelString(255, sm);		att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null;	att[HAS_INDEX][i] = "n"; i++;
		att[ATTR_NAME][i] = "datatype" ;	att[ATTR_TYPE][i] = new RelString(255, sm);		att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null;	att[HAS_INDEX][i] = "n"; i++;
		att[ATTR_NAME][i] = "generic_url" ;	att[ATTR_TYPE][i] = new RelString(255, sm);		att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null;	att[HAS_INDEX][i] = "n"; i++;
		// The final column leaves i at 5, the index of the sixth column.
		att[ATTR_NAME][i] = "url_syntax" ;	att[ATTR_TYPE][i] = new RelString(255, sm);		att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null;	att[HAS_INDEX][i] = "n";
		return att;
	}
}
