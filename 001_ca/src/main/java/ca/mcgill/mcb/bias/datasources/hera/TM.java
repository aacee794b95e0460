/*
 * Describes the "TM" table: seven columns whose primary key is the pair of Protein_ID (also a
 * foreign key to Protein.ID) and a local integer ID. The other five columns hold two integer
 * positions, two short topology strings and a predictor string. As in the other entity classes,
 * GetAtt fills the property-by-column array and the constructor hands it to SimpleGenericEntity.
 */
package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class TM extends SimpleGenericEntity {
	/**
	 * Counts the seven blocks in GetAtt, at indexes 0 to 6.
	 */
	public static final int no_attributes = 7;
	public static final String table_name = "TM";
	
	public TM(SchemaManager sm) throws EntityException {
		// The name "TM" passed here equals table_name.
		super(sm, no_attributes, "TM", GetAtt(sm));
	}

	private static Object[][] GetAtt(SchemaManager sm) {	   
		
		// i is the column cursor; each block ends with i++ except the last.
		int i = 0;
		Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	    
	    // Protein_ID
	    att[ATTR_NAME][i] = "Protein_ID";
	    // Protein_ID comes first at index 0, before the local ID at 1; classes with a single key
	    // put ID first.
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(true);
	    att[IS_FOREIGN_KEY][i] = new Boolean(true);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = "ID";
	    att[FOREIGN_TABLE_NAME][i] = "Protein";
	    i++;
	    
	    // <key>ID</key>
	    att[ATTR_NAME][i] = "ID";
	    att[ATTR_TYPE][i] = new RelInt();
	    // Primary but not foreign, so together with Protein_ID it gives a two-column key; the pair
	    // identifies a row.
	    att[IS_PRIMARY_KEY][i] = new Boolean(true);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;
	    
	    // <attribute>TM_start_position</attribute>
	    att[ATTR_NAME][i] = "TM_start_position";
	    // The start and end positions are columns 2 and 3, both RelInt.
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;
	    
	    // <attribute>TM_end_position</attribute>
	    att[ATTR_NAME][i] = "TM_end_position";
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;
	    
	    // <attribute>Topology_5_prime</attribute>
	    att[ATTR_NAME][i] = "Topology_5_prime";
	    // The two topology strings take argument 10, while the Predictor string takes 255.
	    att[ATTR_TYPE][i] = new RelString(10, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;
	    
	    // <attribute>Topology_3_prime</attribute>
	    att[ATTR_NAME][i] = "Topology_3_prime";
	    att[ATTR_TYPE][i] = new RelString(10, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;
	    
	    // <attribute>Predictor</attribute>
	    att[ATTR_NAME][i] = "Predictor";
	    att[ATTR_TYPE][i] = new RelString(255, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    // Predictor ends the array at index 6 with no i++.
	    att[FOREIGN_TABLE_NAME][i] = null;
	    
	    return att;
	}
}
