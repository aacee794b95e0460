/*
 * Defines the "Protein_characteristics" table: seven columns keyed only on Protein_ID, which is
 * also a foreign key to Protein.ID, so each row is tied to one protein. The other six columns are
 * two integer positions plus string columns for topology, signal type, a TMHMM file and a comment.
 * GetAtt builds the attribute array, and the constructor passes it on to SimpleGenericEntity.
 */
package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Protein_characteristics extends SimpleGenericEntity {
	/**
	 * Counts the seven blocks in GetAtt, at indexes 0 to 6.
	 */
	public static final int no_attributes = 7;
	public static final String table_name = "Protein_characteristics";
	
	public Protein_characteristics(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, "Protein_characteristics", GetAtt(sm));
	}

	private static Object[][] GetAtt(SchemaManager sm) {	   
		
		int i = 0;
		Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	    
	    // Protein_ID
	    att[ATTR_NAME][i] = "Protein_ID";
	    att[ATTR_TYPE][i] = new RelInt();
	    // The sole primary column here, unlike Other_name or TM, where Protein_ID shares the key
	    // with a second column.
	    att[IS_PRIMARY_KEY][i] = new Boolean(true);
	    att[IS_FOREIGN_KEY][i] = new Boolean(true);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = "ID";
	    att[FOREIGN_TABLE_NAME][i] = "Protein";
	    i++;
	    
	    // Topology 
	    att[ATTR_NAME][i] = "Topology";
	    att[ATTR_TYPE][i] = new RelString(255, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;

	    // Signal_type
	    att[ATTR_NAME][i] = "Signal_type";
	    // Argument 2 is the smallest in this class, against 255 for Topology.
	    att[ATTR_TYPE][i] = new RelString(2, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;
	    
	    // Signal_start_position 
	    att[ATTR_NAME][i] = "Signal_start_position";
	    // The start and end positions sit at columns 3 and 4; both are RelInt with no key flags.
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;
	    
	    // Signal_end_position  
	    att[ATTR_NAME][i] = "Signal_end_position";
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;
	    
	    // TMHMM_File  
	    att[ATTR_NAME][i] = "TMHMM_file";
	    // Takes argument 65535, matching Description in Molecular_function.
	    att[ATTR_TYPE][i] = new RelString(65535, sm);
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
	    // No i++ follows Comment, so i stops at 6.
	    att[FOREIGN_TABLE_NAME][i] = null;
	    
	    return att;
	}
}
