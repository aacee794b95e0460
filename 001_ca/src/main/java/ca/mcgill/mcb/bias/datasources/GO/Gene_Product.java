package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Column layout of gene_product. dbxref_id, species_id and type_id refer to the id column of
 * dbxref, species and term.
 */
public class Gene_Product extends SimpleGenericEntity 
{
	public static final int no_attributes = 6;
	public static final String table_name = "gene_product";

	public Gene_Product ( SchemaManager sm ) throws EntityException 
	{
		super (sm, no_attributes, table_name, GetAtt( sm ));
	}
	/**
	 * Static because it is evaluated inside the super call, before the instance exists.
	 */
	private static Object[][] GetAtt ( SchemaManager sm )
	{
		int i = 0;
		int j = NO_ATTRIBUTE_DATA;
		Object [][] att = new Object[j][no_attributes];

		
		att[0][i] = "id" ;				att[1][i] = new RelInt();				att[2][i] = new Boolean(true);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null;	att[7][i] = "n"; i++;
		att[0][i] = "symbol" ;			att[1][i] = new RelString(128, sm);		att[2][i] = new Boolean(false);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null;	att[7][i] = "n"; i++;
		att[0][i] = "dbxref_id" ;		att[1][i] = new RelInt();				att[2][i] = new Boolean(false);	att[3][i] = new Boolean(true);  att[4][i] = null;	att[5][i] = "id";	att[6][i] = "dbxref";		att[7][i] = "n"; i++;
		att[0][i] = "species_id" ;		att[1][i] = new RelInt();				att[2][i] = new Boolean(false);	att[3][i] = new Boolean(true);  att[4][i] = null;	att[5][i] = "id";	att[6][i] = "species";		att[7][i] = "n"; i++;
		att[0][i] = "type_id" ;			att[1][i] = new RelInt();				att[2][i] = new Boolean(false);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = "id";	att[6][i] = "term";		att[7][i] = "n"; i++;
		// fullname takes a RelString of 65535, the widest text column among these tables.
		att[0][i] = "fullname" ;		att[1][i] = new RelString(65535, sm);	att[2][i] = new Boolean(false);	att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null;	att[7][i] = "n";
		return att;
	}
}
