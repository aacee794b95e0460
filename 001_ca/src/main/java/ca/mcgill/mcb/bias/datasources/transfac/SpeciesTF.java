/*
 * Describes SPECIES_TF as a seven-column entity for SimpleGenericEntity, using the same descriptor
 * grid as the other tables: one grid column per table column, filled in order by GetAtt. TF_REF_NO
 * is the sole primary key and is referenced from SITE_TF_LINK. TF_NAME and SPECIES_NAME are
 * 32-character strings, and SpeciesTFTuple.getAllTFRefNo filters on the two together. The column
 * order set here must match the seven-value array that SpeciesTFTuple builds.
 */
package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class SpeciesTF extends SimpleGenericEntity{
    /**
     * Must match the seven blocks in GetAtt and the seven values in SpeciesTFTuple's id
     * constructor.
     */
    public static final int no_attributes=7;
    public static final String table_name="SPECIES_TF";

    public SpeciesTF(SchemaManager sm)throws EntityException{
	// GetAtt takes the SchemaManager because the three RelString columns are created with it.
	super(sm,no_attributes,table_name,GetAtt(sm));
    }
    //TF_REF_NO INTEGER,TF_NAME VARCHAR(32),AA_LENGTH INTEGER,
    //AA_SEQ VARCHAR(255),SWISSPROT_NO INTEGER,GENE_REF_NO INTEGER,
    //SPECIES_NAME VARCHAR(32)
    private static Object[][] GetAtt(SchemaManager sm)
	{
	    int i = 0;
	    Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	    // i starts at 0 and advances once per block, so adding or moving a block shifts the
	    // position of every later column.
	    att[ATTR_NAME][i] = "TF_REF_NO";
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(true);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    att[HAS_INDEX][i] = "n";
	    

	    i++;
	    att[ATTR_NAME][i] = "TF_NAME";
	    att[ATTR_TYPE][i] = new RelString(32, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    att[HAS_INDEX][i] = "n";
	    
	    i++;
	    att[ATTR_NAME][i] = "AA_LENGTH";
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    att[HAS_INDEX][i] = "n";
	    
	    i++;
	    att[ATTR_NAME][i] = "AA_SEQ";
	    // AA_SEQ allows 255 characters, against 32 for the two name columns.
	    att[ATTR_TYPE][i] = new RelString(255, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    att[HAS_INDEX][i] = "n";
	    
	    i++;
	    att[ATTR_NAME][i] = "SWISSPROT_NO";
	    // SWISSPROT_NO is stored as a plain integer, with no key and no index.
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    att[HAS_INDEX][i] = "n";  
	    
	    i++;
	    att[ATTR_NAME][i] = "GENE_REF_NO";
	    att[ATTR_TYPE][i] = new RelInt();
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    // GENE_REF_NO is the only reference column. It points at GENE_ID of TRANSFAC_GENE and
	    // names it in rows 5 and 6.
	    att[IS_FOREIGN_KEY][i] = new Boolean(true);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = "GENE_ID";
	    att[FOREIGN_TABLE_NAME][i] = "TRANSFAC_GENE";
	    att[HAS_INDEX][i] = "n";   	
	    
	    i++;
	    att[ATTR_NAME][i] = "SPECIES_NAME";
	    att[ATTR_TYPE][i] = new RelString(32, sm);
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    // No column here is indexed; every HAS_INDEX entry is "n".
	    att[HAS_INDEX][i] = "n";   	
	    
	    return att;
	    
	}

}
