package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Column layout of gene_product_count. term_id refers to the id column of term.
 */
public class Gene_Product_Count extends SimpleGenericEntity 
{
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
		// One column per attribute, so adding a line requires raising no_attributes.
		Object [][] att = new Object[j][no_attributes];
				
		att[0][i] = "term_id";			att[1][i] = new RelInt(); 	att[2][i] = new Boolean(true);  att[3][i] = new Boolean(true); 	att[4][i] = null;	att[5][i] = "id";	att[6][i] = "term"; att[7][i] = "n"; i++;
		// code and speciesdbname use widths 8 and 55, the same as evidence.code and db.name.
		att[0][i] = "code";				att[1][i] = new RelString(8, sm); 	att[2][i] = new Boolean(false); att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null; att[7][i] = "n"; i++;
		att[0][i] = "speciesdbname";	att[1][i] = new RelString(55, sm); 	att[2][i] = new Boolean(false); att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null; att[7][i] = "n"; i++;
		att[0][i] = "product_count";		att[1][i] = new RelInt(); 			att[2][i] = new Boolean(true);  att[3][i] = new Boolean(false); att[4][i] = null;	att[5][i] = null;	att[6][i] = null; att[7][i] = "n";
		
		return att;
	}
}
