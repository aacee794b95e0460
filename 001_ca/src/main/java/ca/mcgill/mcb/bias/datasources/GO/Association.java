package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Column layout of the association table. term_id, gene_product_id and source_db_id point at the
 * term, gene_product and db tables.
 */
public class Association extends SimpleGenericEntity 
{
	/**
	 * Must equal the number of attribute lines in GetAtt, since the array has one column per
	 * attribute.
	 */
	public static final int no_attributes = 7;
	public static final String table_name = "association";

	/**
	 * GetAtt is static because it runs as an argument to super, before this object exists.
	 */
	public Association ( SchemaManager sm ) throws EntityException 
	{
		super (sm, no_attributes, table_name, GetAtt( sm ));
	}
	private static Object[][] GetAtt ( SchemaManager sm )
	{
		int i = 0;
		int j = no_attributes + 1;
		// Column i describes one attribute: row 0 is its name, row 1 its type, and rows 5 and 6
		// the referenced column and table, or null when there is none.
		Object [][] att = new Object[j][no_attributes];

		att[0][i] = "id" ;                     att[1][i] = new RelInt();        att[2][i] = new Boolean(true);  att[3][i] = new Boolean(false); att[4][i] = null;  att[5][i] = null;  att[6][i] = null;  att[7][i] = "n"; i++;
		att[0][i] = "term_id" ;                att[1][i] = new RelInt();        att[2][i] = new Boolean(false); att[3][i] = new Boolean(true);  att[4][i] = null;  att[5][i] = "id";  att[6][i] = "term";  att[7][i] = "n"; i++;
		att[0][i] = "gene_product_id" ;        att[1][i] = new RelInt();        att[2][i] = new Boolean(false); att[3][i] = new Boolean(true);  att[4][i] = null;  att[5][i] = "id";  att[6][i] = "gene_product";      att[7][i] = "n"; i++;
		att[0][i] = "is_not" ;                 att[1][i] = new RelInt();        att[2][i] = new Boolean(false); att[3][i] = new Boolean(false); att[4][i] = null;  att[5][i] = null;  att[6][i] = null;  att[7][i] = "n"; i++;
		att[0][i] = "role_group" ;             att[1][i] = new RelInt();        att[2][i] = new Boolean(false); att[3][i] = new Boolean(false); att[4][i] = null;  att[5][i] = null;  att[6][i] = null;  att[7][i] = "n"; i++;
		att[0][i] = "assocdate" ;              att[1][i] = new RelInt();        att[2][i] = new Boolean(false); att[3][i] = new Boolean(false); att[4][i] = null;  att[5][i] = null;  att[6][i] = null;  att[7][i] = "n"; i++;
		att[0][i] = "source_db_id" ;           att[1][i] = new RelInt();        att[2][i] = new Boolean(false); att[3][i] = new Boolean(true);  att[4][i] = null;  att[5][i] = "id";  att[6][i] = "db";  att[7][i] = "n";
		
		return att;
	}
}
