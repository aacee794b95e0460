/*
 * Builds the seven-column "Motif" schema: an integer ID flagged as sole primary key, then six
 * string columns, with no foreign keys. GetAtt fills one column of the attribute array per block
 * in declaration order. The constructor passes the array to SimpleGenericEntity together with
 * no_attributes and the table name.
 */
package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Motif extends SimpleGenericEntity {
	/**
	 * Seven blocks follow in GetAtt, at indexes 0 to 6. Changing this number without adding or
	 * removing a block leaves null columns or overruns the array.
	 */
	public static final int no_attributes = 7;
	public static final String table_name = "Motif";
	
	/**
	 * The string given to super is the same text as table_name.
	 */
	public Motif(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, "Motif", GetAtt(sm));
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
	    // After the key, i is 1, so Identifier lands in column 1, Name in 2, Type in 3, Sequence
	    // in 4, Source in 5 and Description in 6.
	    i++;
	    
	    // Identifier
	    att[ATTR_NAME][i] = "Identifier";
	    att[ATTR_TYPE][i] = new RelString(255, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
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
	    
	    // Type
	    att[ATTR_NAME][i] = "Type";
	    att[ATTR_TYPE][i] = new RelString(255, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;

 	   // Sequence
		att[ATTR_NAME][i] = "Sequence";
		// Sequence alone takes argument 65535; every other string column here uses 255.
		att[ATTR_TYPE][i] = new RelString(65535, sm);
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		i++;
	    
	    // Source
	    att[ATTR_NAME][i] = "Source";
	    att[ATTR_TYPE][i] = new RelString(255, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;
	    
	    // Description
	    att[ATTR_NAME][i] = "Description";
	    att[ATTR_TYPE][i] = new RelString(255, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    // No increment follows Description, so i stays at 6, the last valid index for seven
	    // columns.
	    att[FOREIGN_TABLE_NAME][i] = null;
	    
	    return att;
	}
}
