package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Column layout of the dbxref table, which evidence, evidence_dbxref and gene_product refer to
 * through its id.
 */
public class DbxRef extends SimpleGenericEntity 
{
	/**
	 * Keep equal to the number of attribute lines in GetAtt; the array has one column per
	 * attribute.
	 */
	public static final int no_attributes = 5;
	public static final String table_name = "dbxref";

	public DbxRef ( SchemaManager sm ) throws EntityException 
	{
		super (sm, no_attributes, table_name, GetAtt( sm ));
	}
	private static Object[][] GetAtt ( SchemaManager sm )
	{
		int i = 0;
		int j = NO_ATTRIBUTE_DATA;
		Object [][] att = new Object[j][no_attributes];

		
		att[0][i] = "id" ;				att[1][i] = new RelInt();				att[2][i] = new Boolean(true);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null;	att[7][i] = "n"; i++;
		att[0][i] = "xrefkey" ;			att[1][i] = new RelString(255, sm);		att[2][i] = new Boolean(false);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null;	att[7][i] = "n"; i++;
		// xref_keytype is limited to 32 characters and xref_dbname to 55; the other text columns
		// take 255.
		att[0][i] = "xref_keytype" ;	att[1][i] = new RelString(32, sm);		att[2][i] = new Boolean(false);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null;	att[7][i] = "n"; i++;
		att[0][i] = "xref_dbname" ;		att[1][i] = new RelString(55, sm);		att[2][i] = new Boolean(false);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null;	att[7][i] = "n"; i++;
		att[0][i] = "xref_desc" ;		att[1][i] = new RelString(255, sm);		att[2][i] = new Boolean(false);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null;	att[7][i] = "n";
		return att;
	}
}
