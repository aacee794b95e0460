package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Column layout of the evidence table. Each row points at one association and one dbxref.
 */
public class Evidence extends SimpleGenericEntity 
{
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
		Object [][] att = new Object[j][no_attributes];
		att[0][i] = "id" ;				att[1][i] = new RelInt();				att[2][i] = new Boolean(true);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null;	att[7][i] = "n"; i++;
		// code is capped at 8 characters, the same width as code in gene_product_count.
		att[0][i] = "code" ;			att[1][i] = new RelString(8, sm);		att[2][i] = new Boolean(false);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null;	att[7][i] = "n"; i++;
		// association_id and dbxref_id set row 3 and name the id column of association and dbxref
		// in rows 5 and 6.
		att[0][i] = "association_id" ;	att[1][i] = new RelInt();				att[2][i] = new Boolean(false);	att[3][i] = new Boolean(true);  att[4][i] = null;	att[5][i] = "id";	att[6][i] = "association";		att[7][i] = "n"; i++;
		att[0][i] = "dbxref_id" ;    	att[1][i] = new RelInt();				att[2][i] = new Boolean(false);	att[3][i] = new Boolean(true);  att[4][i] = null;	att[5][i] = "id";	att[6][i] = "dbxref";			att[7][i] = "n"; i++;
		att[0][i] = "seq_acc" ;    		att[1][i] = new RelString(255, sm);		att[2][i] = new Boolean(false);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null;				att[7][i] = "n";
		return att;
	}
}
