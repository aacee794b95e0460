/*
 * Describes the gene_product_count table to SimpleGenericEntity: four columns, built by GetAtt one
 * table column per index i, with term_id pointing to term.id and code and speciesdbname as strings
 * of 8 and 55 characters.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Gene_Product_Count extends SimpleGenericEntity 
{
	/**
	 * Must match the four columns filled in GetAtt, because it sizes the matrix.
	 */
	public static final int no_attributes = 4;
	public static final String table_name = "gene_product_count";

	public Gene_Product_Count ( SchemaManager sm ) throws EntityException 
	{
		super (sm, no_attributes, table_name, GetAtt( sm ));
	}
	private static Object[][] GetAtt ( SchemaManager sm )
	{
		int i = 0;
		int j = NO_ATTRIBUTE_DATA;
		Object [][] att = new Object[j][no_attributes];
				
		// term_id is flagged as both primary key and foreign key to term.id.
		att[ATTR_NAME][i] = "term_id";			att[ATTR_TYPE][i] = new RelInt(); 	att[IS_PRIMARY_KEY][i] = new Boolean(true);  att[IS_FOREIGN_KEY][i] = new Boolean(true); 	att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = "id";	att[FOREIGN_TABLE_NAME][i] = "term"; att[HAS_INDEX][i] = "n"; i++;
		att[ATTR_NAME][i] = "code";				att[ATTR_TYPE][i] = new RelString(8, sm); 	att[IS_PRIMARY_KEY][i] = new Boolean(false); att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null; att[HAS_INDEX][i] = "n"; i++;
		att[ATTR_NAME][i] = "speciesdbname";	att[ATTR_TYPE][i] = new RelString(55, sm); 	att[IS_PRIMARY_KEY][i] = new Boolean(false); att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null; att[HAS_INDEX][i] = "n"; i++;
		// product_count is an integer column also flagged as primary key, so two columns carry the
		// key flag. It is the last column, so i is left at 3.
		att[ATTR_NAME][i] = "product_count";		att[ATTR_TYPE][i] = new RelInt(); 			att[IS_PRIMARY_KEY][i] = new Boolean(true);  att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null; att[HAS_INDEX][i] = "n";
		
		return att;
	}
}
