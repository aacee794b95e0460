/*
 * Declares the central "Protein" table of eight columns: an integer ID as sole primary key, an
 * accession, a name, a Taxon_ID foreign key to Taxon.ID, a long sequence string, a comment, and
 * two RelDouble columns. Other tables in this package point their Protein_ID columns at this ID.
 * GetAtt fills the array column by column, and the constructor forwards it with the count and name
 * to SimpleGenericEntity.
 */
package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Protein extends SimpleGenericEntity {
	/**
	 * Counts the eight blocks in GetAtt, at indexes 0 to 7; keep this in step with them.
	 */
	public static final int no_attributes = 8;
	public static final String table_name = "Protein";
	
	public Protein(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, "Protein", GetAtt(sm));
	}

	/**
	 * Static so it can be called in the super(...) arguments before the object exists. It creates
	 * a new set of RelInt, RelString and RelDouble objects on every call.
	 */
	private static Object[][] GetAtt(SchemaManager sm) {	   
		
		int i = 0;
		Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	    
	    // Key
	    att[ATTR_NAME][i] = "ID";
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(true);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;
	    
	    // Accession
	    att[ATTR_NAME][i] = "Accession";
	    att[ATTR_TYPE][i] = new RelString(20, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;
	    
	    // Name
	    att[ATTR_NAME][i] = "Name";
	    att[ATTR_TYPE][i] = new RelString(255, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;
	    
	    // Taxon_ID
	    att[ATTR_NAME][i] = "Taxon_ID";
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    // Foreign but not primary, so it references Taxon without taking part in this table's key.
	    att[IS_FOREIGN_KEY][i] = new Boolean(true);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = "ID";
	    att[FOREIGN_TABLE_NAME][i] = "Taxon";
	    i++;

	    // AA_seq
	    att[ATTR_NAME][i] = "AA_sequence";
	    // Stored under the name "AA_sequence" with argument 16777215, against 255 for Name and 20
	    // for Accession.
	    att[ATTR_TYPE][i] = new RelString(16777215, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;
	    
	    // Comment
	    att[ATTR_NAME][i] = "Comment";
	    att[ATTR_TYPE][i] = new RelString(255, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;
	    
	    // pI 
	    att[ATTR_NAME][i] = "pI";
	    // pI and MW are RelDouble columns; unlike the string columns, they are built without the
	    // SchemaManager.
	    att[ATTR_TYPE][i] = new RelDouble();
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    i++;
	    
	    // MW  
	    att[ATTR_NAME][i] = "MW";
	    att[ATTR_TYPE][i] = new RelDouble();
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    
	    return att;
	}
}
