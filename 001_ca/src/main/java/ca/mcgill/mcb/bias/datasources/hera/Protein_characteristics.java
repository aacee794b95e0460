package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Protein_characteristics extends SimpleGenericEntity {
	public static final int no_attributes = 7;
	public static final String table_name = "Protein_characteristics";
	
	public Protein_characteristics(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, "Protein_characteristics", GetAtt(sm));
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
	    
	    // Topology 
	    att[0][i] = "Topology";
	    att[1][i] = new RelString(255, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;

	    // Signal_type
	    att[0][i] = "Signal_type";
	    // Signal_type allows only 2 characters.
	    att[1][i] = new RelString(2, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // Signal_start_position 
	    att[0][i] = "Signal_start_position";
	    // The signal start and end are two separate integer columns, in this order.
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // Signal_end_position  
	    att[0][i] = "Signal_end_position";
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // TMHMM_File  
	    att[0][i] = "TMHMM_file";
	    // Width 65535 (2^16 − 1), against 255 for Topology and Comment.
	    att[1][i] = new RelString(65535, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // Comment
	    att[0][i] = "Comment";
	    att[1][i] = new RelString(255, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    
	    return att;
	}
}
