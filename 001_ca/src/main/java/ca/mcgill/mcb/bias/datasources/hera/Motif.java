package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Motif extends SimpleGenericEntity {
	public static final int no_attributes = 7;
	public static final String table_name = "Motif";
	
	public Motif(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, "Motif", GetAtt(sm));
	}

	private static Object[][] GetAtt(SchemaManager sm) {	   
		
		int i = 0;
		// The second dimension is no_attributes, so there must stay exactly seven blocks. An
		// eighth would throw ArrayIndexOutOfBoundsException, and one fewer leaves a trailing
		// all-null column.
		Object[][] att = new Object[8][no_attributes];
	    
	    // Key
	    att[0][i] = "ID";
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(true);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // Identifier
	    att[0][i] = "Identifier";
	    att[1][i] = new RelString(255, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // Name
	    att[0][i] = "Name";
	    att[1][i] = new RelString(255, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // Type
	    att[0][i] = "Type";
	    att[1][i] = new RelString(255, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;

 	   // Sequence
		att[0][i] = "Sequence";
		// Sequence takes width 65535. Description in this table is only 255, unlike
		// Molecular_function.
		att[1][i] = new RelString(65535, sm);
		att[2][i] = new Boolean(false);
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
	    
	    // Description
	    att[0][i] = "Description";
	    att[1][i] = new RelString(255, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    
	    // The last block skips i++, so i ends at 6 after filling columns 0 to 6.
	    return att;
	}
}
