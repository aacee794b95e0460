/*
 * Describes TECHNIQUE as a three-column entity for SimpleGenericEntity: an integer TECHNIQUE_ID
 * primary key, a NAME of up to 32 characters and a DESCRIPTION of up to 255. GetAtt fills a
 * descriptor grid with one grid column per table column, in order. None of the columns is a
 * foreign key or indexed.
 */
package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

//TECHNIQUE_ID INTEGER,NAME               VARCHAR(32),DESCRIPTION        VARCHAR(255)
public class Technique extends SimpleGenericEntity{
    public static final int no_attributes=3;
    public static final String table_name="TECHNIQUE";

    public Technique(SchemaManager sm)throws EntityException{
	// GetAtt needs the SchemaManager to build its two RelString columns.
	super(sm,no_attributes,table_name,GetAtt(sm));
    }
    
    private static Object[][] GetAtt(SchemaManager sm)
	{
	    // Each block sets every attribute row for column i before i++, so the number of blocks
	    // must equal no_attributes.
	    int i = 0;
	    Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	    att[ATTR_NAME][i] = "TECHNIQUE_ID";
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(true);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    att[HAS_INDEX][i] = "n";
	    

	    i++;
	    att[ATTR_NAME][i] = "NAME";
	    att[ATTR_TYPE][i] = new RelString(32, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    att[HAS_INDEX][i] = "n";

	    i++;
	    att[ATTR_NAME][i] = "DESCRIPTION";
	    att[ATTR_TYPE][i] = new RelString(255, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    att[HAS_INDEX][i] = "n";

	    return att;

	}

}
