package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Link table between evidence and dbxref. Both columns set rows 2 and 3, and each refers to the id
 * of its own table.
 */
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
		// Only two attribute lines follow, matching no_attributes of 2.
		Object [][] att = new Object[j][no_attributes];

		
		att[0][i] = "evidence_id" ;				att[1][i] = new RelInt();				att[2][i] = new Boolean(true);	att[3][i] = new Boolean(true);	att[4][i] = null;	att[5][i] = "id";	att[6][i] = "evidence";		att[7][i] = "n"; i++;
		att[0][i] = "dbxref_id" ;				att[1][i] = new RelInt();				att[2][i] = new Boolean(true);	att[3][i] = new Boolean(true);	att[4][i] = null;	att[5][i] = "id";	att[6][i] = "dbxref";		att[7][i] = "n";
		return att;
	}
}
