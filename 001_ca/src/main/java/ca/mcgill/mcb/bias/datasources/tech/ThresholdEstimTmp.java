package ca.mcgill.mcb.bias.datasources.tech;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Entity: ThresholdEstimTmp
 */
public class ThresholdEstimTmp extends MySqlEntity {
    /** Number of attributes in entity */
    public static final int no_attributes = 3;

    /** Table name */
    public static final String table_name = "ThresholdEstimTmp";


    public ThresholdEstimTmp(SchemaManager sm) throws EntityException {
	    super(sm,no_attributes,table_name,GetAtt(sm));
    }

    /**
     * Same eight-row column layout as the other entities. The width no_attributes is 3 here, one
     * slot per filled column.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
	int i=0;
	Object[][] att = new Object[8][no_attributes];
	att[0][i]="ID";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(true);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	att[7][i]= "n";
	i++;
	// MatrixID leaves rows 5 and 6 null and row 3 false, unlike Matrix_ID in ThresholdEstimate.
	att[0][i]="MatrixID";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(false);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	// MatrixID is the only column here with "y" in row 7. ID and Score have "n".
	att[7][i]= "y";
	i++;
	att[0][i]="Score";
	att[1][i]= new RelDouble();
	att[2][i]= new Boolean(false);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	att[7][i]= "n";
	return att;
    }
}
