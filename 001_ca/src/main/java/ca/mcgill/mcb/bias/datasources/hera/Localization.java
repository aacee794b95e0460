package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Eight parallel rows of metadata over three columns. Protein_localization_reference points its
 * Localization_ID at this table's ID column.
 */
public class Localization extends SimpleGenericEntity {
	public static final int no_attributes = 3;
	public static final String table_name = "Localization";
	
	public Localization(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, "Localization", GetAtt(sm));
	}

	private static Object[][] GetAtt(SchemaManager sm) {	   
		
		int i = 0;
		// Rows 0 to 6 are filled for each column. Row 7 is never written, so it keeps Java's
		// default null.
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
