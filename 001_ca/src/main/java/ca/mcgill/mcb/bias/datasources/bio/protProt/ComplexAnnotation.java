/*
 * Describes the ComplexAnnotation table to MySqlEntity through the table name, a five-column count
 * and the per-column properties from GetAtt. Rows refer to a Complex through Complex_ID. They
 * carry three text columns, Type, Source and Description, each declared as RelString(65535, sm).
 * Those text columns are why GetAtt needs the SchemaManager, while the integer-only tables ignore
 * it.
 */
package ca.mcgill.mcb.bias.datasources.bio.protProt;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class ComplexAnnotation extends MySqlEntity {
	
	/**
	 * Sizes GetAtt's array. The five blocks fill columns 0 to 4, so this must change whenever a
	 * block is added or removed.
	 */
	public static final int no_attributes = 5;
	public static final String table_name = "ComplexAnnotation";
		
	public ComplexAnnotation(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, table_name, GetAtt(sm));
	}
	
	/**
	 * Fills att[property][column] one column per block, advancing i after each. It must be static
	 * because the constructor calls it while building the super call's arguments.
	 */
	private static Object[][] GetAtt(SchemaManager sm) {
		int i = 0;
		//------------------------------------------------
		Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
		att[ATTR_NAME][i] = "ID";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(true);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		//------------------------------------------------
		att[ATTR_NAME][i] = "Complex_ID";
		att[ATTR_TYPE][i] = new RelInt(); 
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(true);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = "ID";
		att[FOREIGN_TABLE_NAME][i] = "Complex";
		att[HAS_INDEX][i] = "n";
		i++;
		//------------------------------------------------
		att[ATTR_NAME][i] = "Type";
		// Hands the caller's SchemaManager to the string type, as the Source and Description
		// columns below also do.
		att[ATTR_TYPE][i] = new RelString(65535, sm);
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		//------------------------------------------------
		att[ATTR_NAME][i] = "Source";
		att[ATTR_TYPE][i] = new RelString(65535, sm);
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		//------------------------------------------------
		att[ATTR_NAME][i] = "Description";
		att[ATTR_TYPE][i] = new RelString(65535, sm);
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		//------------------------------------------------
		return att;
	}

}
