/*
 * Defines a five-column table of double estimates, one per combination of method, matrix and
 * species, for the MySqlEntity base class. ID is the sole primary key. The three other integer
 * columns are foreign keys naming their target table and column, and Value holds the estimate.
 * GetAtt lays these out in an array with one column per table column, which the constructor passes
 * to super.
 */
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

    private static Object[][] GetAtt(SchemaManager sm) {
	int i=0;
	Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	att[ATTR_NAME][i]= "ID";
	att[ATTR_TYPE][i]= new RelInt();
	att[IS_PRIMARY_KEY][i]= new Boolean(true);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	att[HAS_INDEX][i]= "n";
	i++;
	att[ATTR_NAME][i]= "Method_ID";
	att[ATTR_TYPE][i]= new RelInt();
	att[IS_PRIMARY_KEY][i]= new Boolean(false);
	att[IS_FOREIGN_KEY][i]= new Boolean(true);
	// Each foreign link is given by table name and key column; the reference slot is left null for
	// all three keys.
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= "ID";
	// Matches ThresholdEstimationMethod.table_name, so rows point at that entity's ID column.
	att[FOREIGN_TABLE_NAME][i]= "ThresholdEstimationMethod";
	att[HAS_INDEX][i]= "n";
	i++;
	att[ATTR_NAME][i]="Matrix_ID";
	att[ATTR_TYPE][i]= new RelInt();
	att[IS_PRIMARY_KEY][i]= new Boolean(false);
	att[IS_FOREIGN_KEY][i]= new Boolean(true);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= "MATRIX_REF_NO";
	// MATRIX_INFO is the table defined by MatrixInfo, whose MATRIX_REF_NO column this references.
	att[FOREIGN_TABLE_NAME][i]= "MATRIX_INFO";
	att[HAS_INDEX][i]= "n";
	i++;
	att[ATTR_NAME][i]="Species_ID";
	att[ATTR_TYPE][i]= new RelInt();
	att[IS_PRIMARY_KEY][i]= new Boolean(false);
	att[IS_FOREIGN_KEY][i]= new Boolean(true);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= "SPECIES_ID";
	att[FOREIGN_TABLE_NAME][i]= "SPECIES";
	att[HAS_INDEX][i]= "n";
	i++;
	att[ATTR_NAME][i]="Value";
	att[ATTR_TYPE][i]= new RelDouble();
	att[IS_PRIMARY_KEY][i]= new Boolean(false);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	att[HAS_INDEX][i]= "n";
	return att;
    }
}
