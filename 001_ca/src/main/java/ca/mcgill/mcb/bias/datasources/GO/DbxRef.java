/*
 * Describes the dbxref table to SimpleGenericEntity: its name, five columns and a metadata matrix
 * built by GetAtt, one table column per index i. Only id is a primary key, and no column is marked
 * as a foreign key.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class DbxRef extends SimpleGenericEntity 
{
	/**
	 * Must equal the five columns filled in GetAtt, because it sizes the matrix.
	 */
	public static final int no_attributes = 5;
	public static final String table_name = "dbxref";

	public DbxRef ( SchemaManager sm ) throws EntityException 
	{
		super (sm, no_attributes, table_name, GetAtt( sm ));
	}
	/**
	 * Static because it runs inside the super(...) call.
	 */
	private static Object[][] GetAtt ( SchemaManager sm )
	{
		int i = 0;
		int j = NO_ATTRIBUTE_DATA;
		// One row for each metadata kind, as given by the inherited NO_ATTRIBUTE_DATA.
		Object [][] att = new Object[j][no_attributes];

		
		// id is the integer primary key.
		att[ATTR_NAME][i] = "id" ;				att[ATTR_TYPE][i] = new RelInt();				att[IS_PRIMARY_KEY][i] = new Boolean(true);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null;	att[HAS_INDEX][i] = "n"; i++;
		// String column widths are 255 for xrefkey and xref_desc, 32 for xref_keytype and 55 for
		// xref_dbname.
		att[ATTR_NAME][i] = "xrefkey" ;			att[ATTR_TYPE][i] = new RelString(255, sm);		att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null;	att[HAS_INDEX][i] = "n"; i++;
		att[ATTR_NAME][i] = "xref_keytype" ;	att[ATTR_TYPE][i] = new RelString(32, sm);		att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null;	att[HAS_INDEX][i] = "n"; i++;
		att[ATTR_NAME][i] = "xref_dbname" ;		att[ATTR_TYPE][i] = new RelString(55, sm);		att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null;	att[HAS_INDEX][i] = "n"; i++;
		// i stays at 4 after the fifth column.
		att[ATTR_NAME][i] = "xref_desc" ;		att[ATTR_TYPE][i] = new RelString(255, sm);		att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null;	att[HAS_INDEX][i] = "n";
		return att;
	}
}
