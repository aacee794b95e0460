/*
 * Declares the "Molecular_function" table schema (ID, Name and Description) by building the
 * attribute array that the base entity constructor consumes.
 */
package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Molecular_function extends SimpleGenericEntity {
	/**
	 * Sizes the second dimension of the array in GetAtt, so it has to match the three blocks
	 * there: ID at column 0, Name at 1 and Description at 2.
	 */
	public static final int no_attributes = 3;
	public static final String table_name = "Molecular_function";
	
	public Molecular_function(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, "Molecular_function", GetAtt(sm));
	}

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
	    // Moves to the next column. The last block has no increment, so a column appended after
	    // Description needs its own i++ first or it overwrites slot 2.
	    i++;
	    
	    // Description
	    att[ATTR_NAME][i] = "Description";
	    // Uses argument 65535 rather than the 255 given to Name, so the two string columns are
	    // built differently.
	    att[ATTR_TYPE][i] = new RelString(65535, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    
	    return att;
	}
}
