/*
 * Describes the evidence_dbxref link table to SimpleGenericEntity: two integer columns, each
 * flagged as both primary key and foreign key, so together they form a composite key joining
 * evidence to dbxref.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Evidence_DbxRef extends SimpleGenericEntity 
{
	public static final int no_attributes = 2;
	public static final String table_name = "evidence_dbxref";

	public Evidence_DbxRef ( SchemaManager sm ) throws EntityException 
	{
		super (sm, no_attributes, table_name, GetAtt( sm ));
	}
	private static Object[][] GetAtt ( SchemaManager sm )
	{
		int i = 0;
		int j = NO_ATTRIBUTE_DATA;
		Object [][] att = new Object[j][no_attributes];

		
		// evidence_id points to evidence.id and is one half of the composite key.
		att[ATTR_NAME][i] = "evidence_id" ;				att[ATTR_TYPE][i] = new RelInt();				att[IS_PRIMARY_KEY][i] = new Boolean(true);	att[IS_FOREIGN_KEY][i] = new Boolean(true);	att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = "id";	att[FOREIGN_TABLE_NAME][i] = "evidence";		att[HAS_INDEX][i] = "n"; i++;
		// dbxref_id points to dbxref.id and is the other half.
		att[ATTR_NAME][i] = "dbxref_id" ;				att[ATTR_TYPE][i] = new RelInt();				att[IS_PRIMARY_KEY][i] = new Boolean(true);	att[IS_FOREIGN_KEY][i] = new Boolean(true);	att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = "id";	att[FOREIGN_TABLE_NAME][i] = "dbxref";		att[HAS_INDEX][i] = "n";
		return att;
	}
}
