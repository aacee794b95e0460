package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Unlike the other tables, ID is the second column here and Protein_ID comes first.
 */
public class TM extends SimpleGenericEntity {
	public static final int no_attributes = 7;
	public static final String table_name = "TM";
	
	public TM(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, "TM", GetAtt(sm));
	}

	private static Object[][] GetAtt(SchemaManager sm) {	   
		
		int i = 0;
		Object[][] att = new Object[8][no_attributes];
	    
	    // Protein_ID
	    att[0][i] = "Protein_ID";
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(true);
	    att[3][i] = new Boolean(true);
	    att[4][i] = null;
	    att[5][i] = "ID";
	    att[6][i] = "Protein";
	    i++;
	    
	    // <key>ID</key>
	    att[0][i] = "ID";
	    // Both Protein_ID and ID have row 2 true. Only Protein_ID has row 3 set, with a target
	    // table.
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(true);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // <attribute>TM_start_position</attribute>
	    att[0][i] = "TM_start_position";
	    // The TM start and end positions are separate integer columns.
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // <attribute>TM_end_position</attribute>
	    att[0][i] = "TM_end_position";
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // <attribute>Topology_5_prime</attribute>
	    att[0][i] = "Topology_5_prime";
	    // Topology_5_prime and Topology_3_prime each allow 10 characters, while
	    // Protein_characteristics.Topology allows 255.
	    att[1][i] = new RelString(10, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // <attribute>Topology_3_prime</attribute>
	    att[0][i] = "Topology_3_prime";
	    att[1][i] = new RelString(10, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // <attribute>Predictor</attribute>
	    att[0][i] = "Predictor";
	    att[1][i] = new RelString(255, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    
	    return att;
	}
}
