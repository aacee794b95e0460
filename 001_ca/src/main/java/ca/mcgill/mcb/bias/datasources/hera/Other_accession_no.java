package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Other_accession_no extends SimpleGenericEntity {

	public static final int no_attributes = 5;
	public static final String table_name = "Other_accession_no";
	
	public Other_accession_no(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, "Other_accession_no", GetAtt(sm));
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
	    
	    // Other_protein_number
	    att[0][i] = "Other_protein_number";
	    att[1][i] = new RelString(20, sm);
	    // Row 2 is true here as well as on Protein_ID, so two columns carry that flag in this
	    // table.
	    att[2][i] = new Boolean(true);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;

	    // DNA_number 
	    att[0][i] = "DNA_number";
	    // Uses the same width of 20 as Protein.Accession.
	    att[1][i] = new RelString(20, sm);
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
