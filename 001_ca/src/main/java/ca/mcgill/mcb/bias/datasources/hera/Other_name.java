package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Other_name extends SimpleGenericEntity {
	public static final int no_attributes = 4;
	public static final String table_name = "Other_name";
	
	public Other_name(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, "Other_name", GetAtt(sm));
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
	    
	    // Other_name 
	    att[0][i] = "Other_name";
	    att[1][i] = new RelString(255, sm);
	    // Row 2 is true on Other_name as well as Protein_ID. Source and Comment leave it false.
	    att[2][i] = new Boolean(true);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;

	    // Source
	    att[0][i] = "Source";
	    att[1][i] = new RelString(255, sm);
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
