package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Other_accession_no, Other_name, Protein_characteristics, Protein_localization_reference and TM
 * point their Protein_ID at this table's ID column. Renaming either means changing those strings
 * too.
 */
public class Protein extends SimpleGenericEntity {
	public static final int no_attributes = 8;
	public static final String table_name = "Protein";
	
	public Protein(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, "Protein", GetAtt(sm));
	}

	private static Object[][] GetAtt(SchemaManager sm) {	   
		
		int i = 0;
		// With eight columns the array is 8 by 8. The first dimension is 8 in every table,
		// whatever the column count.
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
	    
	    // Accession
	    att[0][i] = "Accession";
	    att[1][i] = new RelString(20, sm);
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
	    
	    // Taxon_ID
	    att[0][i] = "Taxon_ID";
	    // Taxon_ID points to table Taxon but leaves row 2 false, unlike ID.
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(true);
	    att[4][i] = null;
	    att[5][i] = "ID";
	    att[6][i] = "Taxon";
	    i++;

	    // AA_seq
	    att[0][i] = "AA_sequence";
	    // 16777215 is 2^24 − 1, the widest string in these tables.
	    att[1][i] = new RelString(16777215, sm);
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
	    i++;
	    
	    // pI 
	    att[0][i] = "pI";
	    att[1][i] = new RelDouble();
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    i++;
	    
	    // MW  
	    att[0][i] = "MW";
	    att[1][i] = new RelDouble();
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    
	    return att;
	}
}
