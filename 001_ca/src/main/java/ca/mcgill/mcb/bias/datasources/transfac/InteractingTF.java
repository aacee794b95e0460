package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class InteractingTF extends SimpleGenericEntity {
    /** Number of attributes in entity */
    public static final int no_attributes = 3;

    /** Table name */
    public static final String table_name = "INTERACTING_TF";


    public InteractingTF(SchemaManager sm) throws EntityException {
	    super(sm,no_attributes,table_name,GetAtt(sm));
    }

    /**
     * Both TF numbers have rows 2 and 3 set and point at TF_REF_NO of SPECIES_TF, so each pair is
     * two entries from that one table. Nothing here stops the two numbers from being equal. SOURCE
     * holds up to 32 characters.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
	int i=0;
	Object[][] att = new Object[8][no_attributes];
	att[0][i]= "TF_REF_NO1";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(true);
	att[3][i]= new Boolean(true);
	att[4][i]= null;
	att[5][i]= "TF_REF_NO";
	att[6][i]= "SPECIES_TF";
	att[7][i]= "n";
	i++;
	att[0][i]= "TF_REF_NO2";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(true);
	att[3][i]= new Boolean(true);
	att[4][i]= null;
	att[5][i]= "TF_REF_NO";
	att[6][i]= "SPECIES_TF";
	att[7][i]= "n";
	i++;
	att[0][i]= "SOURCE";
	att[1][i]= new RelString(32,sm);
	att[2][i]= new Boolean(false);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	att[7][i]= "n";
	i++;
	return att;
    }

}
