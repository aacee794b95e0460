package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Each of the first three columns has rows 2 and 3 true. They refer to the ID column of Protein,
 * Reference and Localization, and each of those tables defines ID as its first column.
 */
public class Protein_localization_reference extends SimpleGenericEntity {
	public static final int no_attributes = 4;
	public static final String table_name = "Protein_localization_reference";
	
	public Protein_localization_reference(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, "Protein_localization_reference", GetAtt(sm));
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
	    
	    // Reference_ID 
	    att[0][i] = "Reference_ID";
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(true);
	    att[3][i] = new Boolean(true);
	    att[4][i] = null;
	    att[5][i] = "ID";
	    att[6][i] = "Reference";
	    i++;

	    // Localization_ID
	    att[0][i] = "Localization_ID";
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(true);
	    att[3][i] = new Boolean(true);
	    att[4][i] = null;
	    att[5][i] = "ID";
	    att[6][i] = "Localization";
	    i++;
	    
	    // Comment
	    att[0][i] = "Comment";
	    // Comment is the only column here with both flags false.
	    att[1][i] = new RelString(255, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    
	    return att;
	}
}
