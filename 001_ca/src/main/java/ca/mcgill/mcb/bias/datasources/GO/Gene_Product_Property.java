package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Column layout of gene_product_property. gene_product_id refers to the id of gene_product.
 */
public class Gene_Product_Property extends SimpleGenericEntity 
{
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

		
		att[0][i] = "gene_product_id";	att[1][i] = new RelInt(); 		att[2][i] = new Boolean(true);  att[3][i] = new Boolean(true); 	att[4][i] = null;	att[5][i] = "id";	att[6][i] = "gene_product"; att[7][i] = "n"; i++;
		// property_key has row 2 true like gene_product_id, but names no referenced table.
		att[0][i] = "property_key";		att[1][i] = new RelString(64, sm); 	att[2][i] = new Boolean(true);  att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null; att[7][i] = "n"; i++;
		att[0][i] = "propery_val";		att[1][i] = new RelString(255, sm);	att[2][i] = new Boolean(false); att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null; att[7][i] = "n";
		
		return att;
	}
}
