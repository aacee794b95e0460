/*
 * Describes the three-column "Localization" table to the shared entity base. A static builder
 * fills an array with one row per property and one column per table column, and the constructor
 * hands that array, the column count and the table name to SimpleGenericEntity.
 */
package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Localization extends SimpleGenericEntity {
	/**
	 * Must equal the number of column blocks GetAtt fills. A larger value leaves trailing columns
	 * null, and a smaller one makes the last block throw ArrayIndexOutOfBoundsException.
	 */
	public static final int no_attributes = 3;
	public static final String table_name = "Localization";
	
	public Localization(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, "Localization", GetAtt(sm));
	}

	/**
	 * Static because it runs inside the super(...) argument list, where Java allows no instance
	 * calls. Array rows are the property constants, and array columns follow the counter i.
	 */
	private static Object[][] GetAtt(SchemaManager sm) {	   
		
		int i = 0;
		Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	    
	    // Key
	    att[ATTR_NAME][i] = "ID";
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(true);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;
	    
	    // Name
	    att[ATTR_NAME][i] = "Name";
	    att[ATTR_TYPE][i] = new RelString(255, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;
	    
	    // Comment 
	    att[ATTR_NAME][i] = "Comment";
	    att[ATTR_TYPE][i] = new RelString(255, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    
	    return att;
	}
}
