package ca.mcgill.mcb.bias.datasources.tech;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Entity: ThresholdEstimationMethod
 *
 */
public class ThresholdEstimationMethod extends MySqlEntity {
    /** Number of attributes in entity */
    public static final int no_attributes = 2;

    /** Table name */
    public static final String table_name = "ThresholdEstimationMethod";


    public ThresholdEstimationMethod(SchemaManager sm) throws EntityException {
	    super(sm,no_attributes,table_name,GetAtt(sm));
    }

    /**
     * Two columns, ID then Description, in the shared eight-row layout. ThresholdEstimate refers
     * to this table by name and to its ID column, so renaming either needs that entity changed as
     * well.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
	int i=0;
	Object[][] att = new Object[8][no_attributes];
	att[0][i]= "ID";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(true);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	att[7][i]= "n";
	i++;
	att[0][i]= "Description";
	att[1][i]= new RelString(65535,sm);
	att[2][i]= new Boolean(false);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	att[7][i]= "n";
	return att;
    }
}
