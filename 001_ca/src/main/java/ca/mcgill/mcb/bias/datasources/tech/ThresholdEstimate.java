package ca.mcgill.mcb.bias.datasources.tech;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Entity: ThresholdEstimate
 */
public class ThresholdEstimate extends MySqlEntity {
    /** Number of attributes in entity */
    public static final int no_attributes = 5;

    /** Table name */
    public static final String table_name = "ThresholdEstimate";


    public ThresholdEstimate(SchemaManager sm) throws EntityException {
	    super(sm,no_attributes,table_name,GetAtt(sm));
    }

    /**
     * Five columns in this order. Row 3 is true exactly on the three columns whose rows 5 and 6
     * name a column and a table, such as Method_ID pointing at ID of ThresholdEstimationMethod.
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
	att[0][i]= "Method_ID";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(false);
	att[3][i]= new Boolean(true);
	att[4][i]= null;
	att[5][i]= "ID";
	// Matches ThresholdEstimationMethod.table_name, so renaming that table means changing this
	// string too.
	att[6][i]= "ThresholdEstimationMethod";
	att[7][i]= "n";
	i++;
	att[0][i]="Matrix_ID";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(false);
	att[3][i]= new Boolean(true);
	att[4][i]= null;
	att[5][i]= "MATRIX_REF_NO";
	// Must match MatrixInfo.table_name and its MATRIX_REF_NO column.
	att[6][i]= "MATRIX_INFO";
	att[7][i]= "n";
	i++;
	att[0][i]="Species_ID";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(false);
	att[3][i]= new Boolean(true);
	att[4][i]= null;
	att[5][i]= "SPECIES_ID";
	att[6][i]= "SPECIES";
	att[7][i]= "n";
	i++;
	att[0][i]="Value";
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
