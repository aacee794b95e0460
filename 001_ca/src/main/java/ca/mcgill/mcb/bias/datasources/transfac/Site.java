package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Schema of SITE. The attribute order fixes the positions in SiteTuple's array constructor, which
 * passes six values.
 */
public class Site extends SimpleGenericEntity{
    public static final int no_attributes=6;
    public static final String table_name="SITE";
    
    public Site(SchemaManager sm)throws EntityException{
	super(sm,no_attributes,table_name,GetAtt(sm));
    }
    
    private static Object[][] GetAtt(SchemaManager sm)
    {
	int i = 0;
	// no_attributes must match the six blocks below, since each i++ picks the next column.
	Object[][] att = new Object[8][no_attributes];
	att[0][i] = "SITE_REF_NO";
	att[1][i] = new RelInt();
	att[2][i] = new Boolean(true);
	att[3][i] = new Boolean(false);
	att[4][i] = null;
	att[5][i] = null;
	att[6][i] = null;
	att[7][i] = "n";
	
	i++;
	att[0][i] = "BINDING_SEQ";	
	// BINDING_SEQ holds up to 255 characters. SiteTuple.getOneSite casts it back to String.
	att[1][i] = new RelString(255, sm);	
	att[2][i] = new Boolean(false);	
	att[3][i] = new Boolean(false);	
	att[4][i] = null;	
	att[5][i] = null;	
	att[6][i] = null;	
	att[7][i] = "n";	
	
	i++;	
	att[0][i] = "FIRST_POS";	
	att[1][i] = new RelInt();	
	att[2][i] = new Boolean(false);	
	att[3][i] = new Boolean(false);	
	att[4][i] = null;	
	att[5][i] = null;	
	att[6][i] = null;	
	att[7][i] = "n";   	
	
	i++;	
	att[0][i] = "LAST_POS";	
	att[1][i] = new RelInt();	
	att[2][i] = new Boolean(false);	
	att[3][i] = new Boolean(false);	
	att[4][i] = null;	
	att[5][i] = null;	
	att[6][i] = null;	
	att[7][i] = "n";  	
	
	i++;	
	att[0][i] = "GENE_REF_NO";	
	att[1][i] = new RelInt();	
	att[2][i] = new Boolean(false);	
	// Both reference columns set row 3 and name their target in rows 5 and 6. The gene link
	// targets GENE_ID, not GENE_REF_NO.
	att[3][i] = new Boolean(true);	
	att[4][i] = null;	
	att[5][i] = "GENE_ID";	
	att[6][i] = "TRANSFAC_GENE";	
	att[7][i] = "n";   	
	
	i++;
	att[0][i] = "MATRIX_REF_NO";	
	att[1][i] = new RelInt();	
	att[2][i] = new Boolean(false);	
	att[3][i] = new Boolean(true);	
	att[4][i] = null;	
	att[5][i] = "MATRIX_REF_NO";	
	att[6][i] = "MATRIX_INFO";	
	att[7][i] = "n";
	
	return att;
    }
}
