package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Schema of SPECIES_TF. The seven attributes must stay in this order, because SpeciesTFTuple's
 * array constructor passes seven positional values.
 */
public class SpeciesTF extends SimpleGenericEntity{
    public static final int no_attributes=7;
    public static final String table_name="SPECIES_TF";

    public SpeciesTF(SchemaManager sm)throws EntityException{
	super(sm,no_attributes,table_name,GetAtt(sm));
    }
    //TF_REF_NO INTEGER,TF_NAME VARCHAR(32),AA_LENGTH INTEGER,
    //AA_SEQ VARCHAR(255),SWISSPROT_NO INTEGER,GENE_REF_NO INTEGER,
    //SPECIES_NAME VARCHAR(32)
    private static Object[][] GetAtt(SchemaManager sm)
	{
	    int i = 0;
	    // no_attributes must equal the seven blocks below, since each i++ fills the next column.
	    Object[][] att = new Object[8][no_attributes];
	    att[0][i] = "TF_REF_NO";
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(true);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    att[7][i] = "n";
	    

	    i++;
	    att[0][i] = "TF_NAME";
	    // The string widths 32 and 255 match the VARCHAR sizes in the column comment above.
	    att[1][i] = new RelString(32, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    att[7][i] = "n";
	    
	    i++;
	    att[0][i] = "AA_LENGTH";
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    att[7][i] = "n";
	    
	    i++;
	    att[0][i] = "AA_SEQ";
	    att[1][i] = new RelString(255, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    att[7][i] = "n";
	    
	    i++;
	    att[0][i] = "SWISSPROT_NO";
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    att[7][i] = "n";  
	    
	    i++;
	    att[0][i] = "GENE_REF_NO";
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(false);
	    // GENE_REF_NO is the only reference column. It points at GENE_ID of TRANSFAC_GENE and
	    // names it in rows 5 and 6.
	    att[3][i] = new Boolean(true);
	    att[4][i] = null;
	    att[5][i] = "GENE_ID";
	    att[6][i] = "TRANSFAC_GENE";
	    att[7][i] = "n";   	
	    
	    i++;
	    att[0][i] = "SPECIES_NAME";
	    att[1][i] = new RelString(32, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    att[7][i] = "n";   	
	    
	    return att;
	    
	}

}
