package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Nine columns: ID plus eight strings. Protein_localization_reference refers to the ID column
 * here.
 */
public class Reference extends SimpleGenericEntity {
	public static final int no_attributes = 9;
	public static final String table_name = "Reference";
	
	public Reference(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, "Reference", GetAtt(sm));
	}

	private static Object[][] GetAtt(SchemaManager sm) {	   
		
		int i = 0;
		// The array is 8 metadata rows by 9 columns, so att[r][8] is the last column filled, and
		// it is Comment.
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
	    
	    // Author 
	    att[0][i] = "Author";
	    att[1][i] = new RelString(255, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // Year
	    att[0][i] = "Year";
	    // Year is stored as a string of width 20 rather than a RelInt.
	    att[1][i] = new RelString(20, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // Title 
	    att[0][i] = "Title";
	    att[1][i] = new RelString(255, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // Volume
	    att[0][i] = "Volume";
	    // Volume and Issue each allow 10 characters; Pages allows 20 and PMID 50.
	    att[1][i] = new RelString(10, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // Issue 
	    att[0][i] = "Issue";
	    att[1][i] = new RelString(10, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // Pages 
	    att[0][i] = "Pages";
	    att[1][i] = new RelString(20, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // PMID 
	    att[0][i] = "PMID";
	    // PMID is a string of width 50, not an integer column.
	    att[1][i] = new RelString(50, sm);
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
