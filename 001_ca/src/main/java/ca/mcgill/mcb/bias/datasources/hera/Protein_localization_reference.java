/*
 * Links three tables: each row joins a Protein, a Reference and a Localization through integer ID
 * foreign keys. All three columns are flagged primary, so the key is the triple, and a string
 * Comment is the only non-key column.
 */
package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Protein_localization_reference extends SimpleGenericEntity {
	/**
	 * Three key columns plus Comment make four.
	 */
	public static final int no_attributes = 4;
	public static final String table_name = "Protein_localization_reference";
	
	public Protein_localization_reference(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, "Protein_localization_reference", GetAtt(sm));
	}

	private static Object[][] GetAtt(SchemaManager sm) {	   
		
		int i = 0;
		// Indexed as att[property][column]; each block writes column i.
		Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	    
	    // Protein_ID
	    att[ATTR_NAME][i] = "Protein_ID";
	    // All three key blocks share this pattern (RelInt, both flags true, foreign key column
	    // "ID") and differ only in the table name.
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(true);
	    att[IS_FOREIGN_KEY][i] = new Boolean(true);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = "ID";
	    att[FOREIGN_TABLE_NAME][i] = "Protein";
	    i++;
	    
	    // Reference_ID 
	    att[ATTR_NAME][i] = "Reference_ID";
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(true);
	    att[IS_FOREIGN_KEY][i] = new Boolean(true);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = "ID";
	    // Points at the table declared by the Reference class in this package.
	    att[FOREIGN_TABLE_NAME][i] = "Reference";
	    i++;

	    // Localization_ID
	    att[ATTR_NAME][i] = "Localization_ID";
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(true);
	    att[IS_FOREIGN_KEY][i] = new Boolean(true);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = "ID";
	    // Points at the Localization table, whose key column is also named ID.
	    att[FOREIGN_TABLE_NAME][i] = "Localization";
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
