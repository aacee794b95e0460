/*
 * Defines the "Other_accession_no" table, whose rows hang off a Protein row. Protein_ID and
 * Other_protein_number are both flagged primary, forming a two-column key. Protein_ID also carries
 * foreign-key data naming column ID of table Protein, and the remaining three columns are plain
 * strings.
 */
package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Other_accession_no extends SimpleGenericEntity {

	public static final int no_attributes = 5;
	public static final String table_name = "Other_accession_no";
	
	public Other_accession_no(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, "Other_accession_no", GetAtt(sm));
	}

	/**
	 * Each block sets all six properties for one column, nulls included, so every slot of the
	 * array is written explicitly.
	 */
	private static Object[][] GetAtt(SchemaManager sm) {	   
		
		int i = 0;
		Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	    
	    // Protein_ID
	    att[ATTR_NAME][i] = "Protein_ID";
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(true);
	    att[IS_FOREIGN_KEY][i] = new Boolean(true);
	    // The foreign link is given by name only: the reference slot stays null while the key and
	    // table name are strings.
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = "ID";
	    att[FOREIGN_TABLE_NAME][i] = "Protein";
	    i++;
	    
	    // Other_protein_number
	    att[ATTR_NAME][i] = "Other_protein_number";
	    att[ATTR_TYPE][i] = new RelString(20, sm);
	    // Also flagged primary, so the key flags cover the pair (Protein_ID,
	    // Other_protein_number).
	    att[IS_PRIMARY_KEY][i] = new Boolean(true);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;

	    // DNA_number 
	    att[ATTR_NAME][i] = "DNA_number";
	    // Uses the same argument 20 as Other_protein_number but is not part of the key.
	    att[ATTR_TYPE][i] = new RelString(20, sm);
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
