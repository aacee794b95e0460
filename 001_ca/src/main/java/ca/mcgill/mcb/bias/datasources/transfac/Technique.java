package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

//TECHNIQUE_ID INTEGER,NAME               VARCHAR(32),DESCRIPTION        VARCHAR(255)
public class Technique extends SimpleGenericEntity{
    /**
     * Schema of TECHNIQUE. no_attributes must equal the three blocks in GetAtt, and TECHNIQUE_ID
     * is the one column with row 2 set.
     */
    public static final int no_attributes=3;
    public static final String table_name="TECHNIQUE";

    public Technique(SchemaManager sm)throws EntityException{
	super(sm,no_attributes,table_name,GetAtt(sm));
    }
    
    private static Object[][] GetAtt(SchemaManager sm)
	{
	    int i = 0;
	    Object[][] att = new Object[8][no_attributes];
	    att[0][i] = "TECHNIQUE_ID";
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(true);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    att[7][i] = "n";
	    

	    i++;
	    att[0][i] = "NAME";
	    // NAME and DESCRIPTION widths match VARCHAR(32) and VARCHAR(255) in the comment above the
	    // class.
	    att[1][i] = new RelString(32, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    att[7][i] = "n";

	    i++;
	    att[0][i] = "DESCRIPTION";
	    att[1][i] = new RelString(255, sm);
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    att[7][i] = "n";

	    return att;

	}

}
