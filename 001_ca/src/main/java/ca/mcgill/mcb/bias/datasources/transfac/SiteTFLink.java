package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Link table for SITE and SPECIES_TF. Both link columns set rows 2 and 3 and name their target;
 * QUALITY is a plain integer.
 */
public class SiteTFLink extends SimpleGenericEntity{
    public static final int no_attributes=3;
    public static final String table_name="SITE_TF_LINK";
    
    public SiteTFLink(SchemaManager sm)throws EntityException{
	super(sm,no_attributes,table_name,GetAtt());
    }
    //SITE_REF_NO INTEGER,TF_REF_NO INTEGER,QUALITY INTEGER
    private static Object[][] GetAtt()
	{
	    int i = 0;
	    // no_attributes must equal the three blocks below.
	    Object[][] att = new Object[8][no_attributes];
	    att[0][i] = "SITE_REF_NO";
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(true);
	    att[3][i] = new Boolean(true);
	    att[4][i] = null;
	    att[5][i] = "SITE_REF_NO";
	    att[6][i] = "SITE";
	    att[7][i] = "n";
	
	    i++;
	    att[0][i] = "TF_REF_NO";
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(true);
	    att[3][i] = new Boolean(true);
	    att[4][i] = null;
	    att[5][i] = "TF_REF_NO";
	    att[6][i] = "SPECIES_TF";
	    att[7][i] = "n";   	
	
	    i++;
	    att[0][i] = "QUALITY";
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    att[7][i] = "n";   	
	
	    return att;

	}
    

}
