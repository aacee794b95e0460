package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Column layout of the db table. No attribute here refers to another table.
 */
public class DB extends SimpleGenericEntity 
{
	/**
	 * Must match the six attribute lines below.
	 */
	public static final int no_attributes = 6;
	public static final String table_name = "db";

	public DB ( SchemaManager sm ) throws EntityException 
	{
		super (sm, no_attributes, table_name, GetAtt( sm ));
	}
	/**
	 * Static because it is evaluated in the super call, before the instance exists. sm is only
	 * passed on to the RelString columns.
	 */
	private static Object[][] GetAtt ( SchemaManager sm )
	{
		int i = 0;
		int j = NO_ATTRIBUTE_DATA;
		// Column i holds attribute i. RelString gives the text length: 55 for name and 255 for the
		// other text columns.
		Object [][] att = new Object[j][no_attributes];

		
		att[0][i] = "id" ;			att[1][i] = new RelInt();		att[2][i] = new Boolean(true);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null;	att[7][i] = "n"; i++;
		att[0][i] = "name" ;		att[1][i] = new RelString(55, sm);		att[2][i] = new Boolean(false);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null;	att[7][i] = "n"; i++;
		att[0][i] = "fullname" ;	att[1][i] = new RelString(255, sm);		att[2][i] = new Boolean(false);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null;	att[7][i] = "n"; i++;
		att[0][i] = "datatype" ;	att[1][i] = new RelString(255, sm);		att[2][i] = new Boolean(false);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null;	att[7][i] = "n"; i++;
		att[0][i] = "generic_url" ;	att[1][i] = new RelString(255, sm);		att[2][i] = new Boolean(false);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null;	att[7][i] = "n"; i++;
		att[0][i] = "url_syntax" ;	att[1][i] = new RelString(255, sm);		att[2][i] = new Boolean(false);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null;	att[7][i] = "n";
		return att;
	}
}
