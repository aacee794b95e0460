/*
 * Describes SITE_TF_LINK, a three-column link table joining SITE rows to SPECIES_TF rows. Its
 * primary key is the pair SITE_REF_NO, TF_REF_NO, and each of the two is also a foreign key, so a
 * given site and SPECIES_TF row can be linked at most once. QUALITY is a plain integer with no
 * key.
 */
package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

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
	    Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	    att[ATTR_NAME][i] = "SITE_REF_NO";
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(true);
	    // Both key columns are foreign keys: this one to SITE.SITE_REF_NO, the next one to
	    // SPECIES_TF.TF_REF_NO.
	    att[IS_FOREIGN_KEY][i] = new Boolean(true);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = "SITE_REF_NO";
	    att[FOREIGN_TABLE_NAME][i] = "SITE";
	    att[HAS_INDEX][i] = "n";
	
	    i++;
	    att[ATTR_NAME][i] = "TF_REF_NO";
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(true);
	    att[IS_FOREIGN_KEY][i] = new Boolean(true);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = "TF_REF_NO";
	    att[FOREIGN_TABLE_NAME][i] = "SPECIES_TF";
	    att[HAS_INDEX][i] = "n";   	
	
	    i++;
	    // QUALITY sits in the third position, which SiteTFLinkTuple fills with null when it builds
	    // a row from two ids.
	    att[ATTR_NAME][i] = "QUALITY";
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    att[HAS_INDEX][i] = "n";   	
	
	    return att;

	}
    

}
