package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class DomainRegions extends SimpleGenericEntity {
    /** Number of attributes in entity */
    public static final int no_attributes = 5;

    /** Table name */
    public static final String table_name = "DOMAIN_REGIONS";


    public DomainRegions(SchemaManager sm) throws EntityException {
	    super(sm,no_attributes,table_name,GetAtt(sm));
    }

    /**
     * Five columns in this order, and only DOMAIN_ID has row 2 set. START and END are plain ints,
     * and nothing here keeps START at or below END.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
	int i=0;
	Object[][] att = new Object[8][no_attributes];
	att[0][i]= "DOMAIN_ID";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(true);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	att[7][i]= "n";
	i++;
	att[0][i]= "REGION_NAME";
	// REGION_NAME holds strings up to 32 long.
	att[1][i]= new RelString(32,sm);
	att[2][i]= new Boolean(false);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	att[7][i]= "n";
	i++;
	// The only column pointing elsewhere: rows 5 and 6 name TF_REF_NO of SPECIES_TF, and row 3 is
	// set to match.
	att[0][i]= "TF_REF_NO";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(false);
	att[3][i]= new Boolean(true);
	att[4][i]= null;
	att[5][i]= "TF_REF_NO";
	att[6][i]= "SPECIES_TF";
	att[7][i]= "n";
	i++;
	att[0][i]= "START";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(false);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	att[7][i]= "n";
	i++;
	att[0][i]= "END";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(false);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	att[7][i]= "n";
	return att;
    }

}
