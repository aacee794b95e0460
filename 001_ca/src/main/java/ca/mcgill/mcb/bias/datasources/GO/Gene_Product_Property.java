/*
 * Describes the gene_product_property table to SimpleGenericEntity as key/value pairs per gene
 * product: three columns, keyed jointly by gene_product_id and property_key.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Gene_Product_Property extends SimpleGenericEntity 
{
	/**
	 * Must match the three columns filled in GetAtt.
	 */
	public static final int no_attributes = 3;
	public static final String table_name = "gene_product_property";

	public Gene_Product_Property ( SchemaManager sm ) throws EntityException 
	{
		super (sm, no_attributes, table_name, GetAtt( sm ));
	}
	private static Object[][] GetAtt ( SchemaManager sm )
	{
		int i = 0;
		int j = NO_ATTRIBUTE_DATA;
		Object [][] att = new Object[j][no_attributes];

		
		// gene_product_id is part of the key and points to gene_product.id.
		att[ATTR_NAME][i] = "gene_product_id";	att[ATTR_TYPE][i] = new RelInt(); 		att[IS_PRIMARY_KEY][i] = new Boolean(true);  att[IS_FOREIGN_KEY][i] = new Boolean(true); 	att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = "id";	att[FOREIGN_TABLE_NAME][i] = "gene_product"; att[HAS_INDEX][i] = "n"; i++;
		// property_key, a 64-character string, completes the composite key, so each product has
		// one row per key.
		att[ATTR_NAME][i] = "property_key";		att[ATTR_TYPE][i] = new RelString(64, sm); 	att[IS_PRIMARY_KEY][i] = new Boolean(true);  att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null; att[HAS_INDEX][i] = "n"; i++;
		// The value column is named "propery_val" and holds up to 255 characters; the SQL layer
		// uses this name as given.
		att[ATTR_NAME][i] = "propery_val";		att[ATTR_TYPE][i] = new RelString(255, sm);	att[IS_PRIMARY_KEY][i] = new Boolean(false); att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null; att[HAS_INDEX][i] = "n";
		
		return att;
	}
}
