/*
 * Describes the SITE table as a six-column entity for SimpleGenericEntity, using the descriptor
 * grid built by the static GetAtt. SITE_REF_NO alone is the primary key. GENE_REF_NO and
 * MATRIX_REF_NO link a site to TRANSFAC_GENE and MATRIX_INFO, and BINDING_SEQ holds the site text
 * as a string of up to 255 characters. The column order set here is the order SiteTuple follows
 * when it builds its six-value array.
 */
package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Site extends SimpleGenericEntity{
    public static final int no_attributes=6;
    public static final String table_name="SITE";
    
    public Site(SchemaManager sm)throws EntityException{
	// The SchemaManager is passed on to GetAtt because the RelString column is built with it.
	super(sm,no_attributes,table_name,GetAtt(sm));
    }
    
    private static Object[][] GetAtt(SchemaManager sm)
    {
	int i = 0;
	Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	att[ATTR_NAME][i] = "SITE_REF_NO";
	att[ATTR_TYPE][i] = new RelInt();
	att[IS_PRIMARY_KEY][i] = new Boolean(true);
	att[IS_FOREIGN_KEY][i] = new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i] = null;
	att[FOREIGN_KEY_REFERENCE][i] = null;
	att[FOREIGN_TABLE_NAME][i] = null;
	att[HAS_INDEX][i] = "n";
	
	i++;
	att[ATTR_NAME][i] = "BINDING_SEQ";	
	// SiteTuple.getOneSite reads BINDING_SEQ back as a String.
	att[ATTR_TYPE][i] = new RelString(255, sm);	
	att[IS_PRIMARY_KEY][i] = new Boolean(false);	
	att[IS_FOREIGN_KEY][i] = new Boolean(false);	
	att[FOREIGN_TABLE_REFERENCE][i] = null;	
	att[FOREIGN_KEY_REFERENCE][i] = null;	
	att[FOREIGN_TABLE_NAME][i] = null;	
	att[HAS_INDEX][i] = "n";	
	
	i++;	
	att[ATTR_NAME][i] = "FIRST_POS";	
	att[ATTR_TYPE][i] = new RelInt();	
	att[IS_PRIMARY_KEY][i] = new Boolean(false);	
	att[IS_FOREIGN_KEY][i] = new Boolean(false);	
	att[FOREIGN_TABLE_REFERENCE][i] = null;	
	att[FOREIGN_KEY_REFERENCE][i] = null;	
	att[FOREIGN_TABLE_NAME][i] = null;	
	att[HAS_INDEX][i] = "n";   	
	
	i++;	
	att[ATTR_NAME][i] = "LAST_POS";	
	att[ATTR_TYPE][i] = new RelInt();	
	att[IS_PRIMARY_KEY][i] = new Boolean(false);	
	att[IS_FOREIGN_KEY][i] = new Boolean(false);	
	att[FOREIGN_TABLE_REFERENCE][i] = null;	
	att[FOREIGN_KEY_REFERENCE][i] = null;	
	att[FOREIGN_TABLE_NAME][i] = null;	
	att[HAS_INDEX][i] = "n";  	
	
	i++;	
	att[ATTR_NAME][i] = "GENE_REF_NO";	
	att[ATTR_TYPE][i] = new RelInt();	
	att[IS_PRIMARY_KEY][i] = new Boolean(false);	
	// A foreign key column names its target column in FOREIGN_KEY_REFERENCE and its target table
	// in FOREIGN_TABLE_NAME; the reference object stays null, as it does in every column here.
	att[IS_FOREIGN_KEY][i] = new Boolean(true);	
	att[FOREIGN_TABLE_REFERENCE][i] = null;	
	att[FOREIGN_KEY_REFERENCE][i] = "GENE_ID";	
	att[FOREIGN_TABLE_NAME][i] = "TRANSFAC_GENE";	
	att[HAS_INDEX][i] = "n";   	
	
	i++;
	att[ATTR_NAME][i] = "MATRIX_REF_NO";	
	att[ATTR_TYPE][i] = new RelInt();	
	att[IS_PRIMARY_KEY][i] = new Boolean(false);	
	att[IS_FOREIGN_KEY][i] = new Boolean(true);	
	att[FOREIGN_TABLE_REFERENCE][i] = null;	
	att[FOREIGN_KEY_REFERENCE][i] = "MATRIX_REF_NO";	
	att[FOREIGN_TABLE_NAME][i] = "MATRIX_INFO";	
	att[HAS_INDEX][i] = "n";
	
	return att;
    }
}
