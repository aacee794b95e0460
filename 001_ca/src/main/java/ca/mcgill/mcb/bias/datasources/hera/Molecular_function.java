package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Molecular_function extends SimpleGenericEntity {
	public static final int no_attributes = 3;
	public static final String table_name = "Molecular_function";
	
	/**
	 * GetAtt is static because an argument to super() cannot use the instance. The literal name
	 * must stay equal to table_name.
	 */
	public Molecular_function(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, "Molecular_function", GetAtt(sm));
	}

	private static Object[][] GetAtt(SchemaManager sm) {	   
		
		int i = 0;
		// The first dimension is always 8 rows. The second is no_attributes, which must match the
		// three blocks below.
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
	    
	    // Name
	    att[0][i] = "Name";
	    att[1][i] = new RelString(255, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // Description
	    att[0][i] = "Description";
	    // Width 65535 (2^16 − 1), against 255 for Name.
	    att[1][i] = new RelString(65535, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    
	    return att;
	}
}
