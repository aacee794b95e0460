/*
 * Describes the evidence table to SimpleGenericEntity, passing the table name, five columns and a
 * metadata matrix that GetAtt fills one table column per index i. It links evidence rows to the
 * association and dbxref tables through their id columns.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Evidence extends SimpleGenericEntity 
{
	/**
	 * Must match the five columns filled in GetAtt, because it sizes the matrix.
	 */
	public static final int no_attributes = 5;
	public static final String table_name = "evidence";

	public Evidence ( SchemaManager sm ) throws EntityException 
	{
		super (sm, no_attributes, table_name, GetAtt( sm ));
	}
	private static Object[][] GetAtt ( SchemaManager sm )
	{
		int i = 0;
		int j = NO_ATTRIBUTE_DATA;
		// Rows are metadata kinds (NO_ATTRIBUTE_DATA of them) and columns are table columns.
		Object [][] att = new Object[j][no_attributes];
		// id is the only primary key. code is an 8-character string.
		att[ATTR_NAME][i] = "id" ;				att[ATTR_TYPE][i] = new RelInt();				att[IS_PRIMARY_KEY][i] = new Boolean(true);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null;	att[HAS_INDEX][i] = "n"; i++;
		att[ATTR_NAME][i] = "code" ;			att[ATTR_TYPE][i] = new RelString(8, sm);		att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null;	att[HAS_INDEX][i] = "n"; i++;
		// association_id and dbxref_id are foreign keys naming the referenced table and its id
		// column; FOREIGN_TABLE_REFERENCE stays null.
		att[ATTR_NAME][i] = "association_id" ;	att[ATTR_TYPE][i] = new RelInt();				att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(true);  att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = "id";	att[FOREIGN_TABLE_NAME][i] = "association";		att[HAS_INDEX][i] = "n"; i++;
		att[ATTR_NAME][i] = "dbxref_id" ;    	att[ATTR_TYPE][i] = new RelInt();				att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(true);  att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = "id";	att[FOREIGN_TABLE_NAME][i] = "dbxref";			att[HAS_INDEX][i] = "n"; i++;
		// seq_acc is the last column, so i is not advanced past 4.
		att[ATTR_NAME][i] = "seq_acc" ;    		att[ATTR_TYPE][i] = new RelString(255, sm);		att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null;				att[HAS_INDEX][i] = "n";
		return att;
	}
}
