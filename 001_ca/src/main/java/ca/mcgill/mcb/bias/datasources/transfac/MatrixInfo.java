/*
 * Defines the MATRIX_INFO table, which records each matrix's integer NUM_POSITIONS and the
 * SPECIES_TF row it belongs to. MATRIX_REF_NO and TF_REF_NO are both flagged primary, making a
 * composite key, and TF_REF_NO is also a foreign key into SPECIES_TF. LOG_ODD_PSSM and
 * ThresholdEstimate both reference MATRIX_REF_NO here.
 */
package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class MatrixInfo extends SimpleGenericEntity {
    /** Number of attributes in entity */
    public static final int no_attributes = 3;

    /** Table name */
    public static final String table_name = "MATRIX_INFO";


    public MatrixInfo(SchemaManager sm) throws EntityException {
	    super(sm,no_attributes,table_name,GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm) {
	int i=0;
	Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	// MatrixInfoTuple relies on the column order MATRIX_REF_NO, NUM_POSITIONS, TF_REF_NO when it
	// passes a three-value array with the ref number first.
	att[ATTR_NAME][i]= "MATRIX_REF_NO";
	att[ATTR_TYPE][i]= new RelInt();
	att[IS_PRIMARY_KEY][i]= new Boolean(true);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	att[HAS_INDEX][i]= "n";
	i++;
	att[ATTR_NAME][i]= "NUM_POSITIONS";
	att[ATTR_TYPE][i]= new RelInt();
	att[IS_PRIMARY_KEY][i]= new Boolean(false);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	att[HAS_INDEX][i]= "n";
	i++;
	att[ATTR_NAME][i]= "TF_REF_NO";
	att[ATTR_TYPE][i]= new RelInt();
	att[IS_PRIMARY_KEY][i]= new Boolean(true);
	att[IS_FOREIGN_KEY][i]= new Boolean(true);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= "TF_REF_NO";
	att[FOREIGN_TABLE_NAME][i]= "SPECIES_TF";
	att[HAS_INDEX][i]= "n";
	return att;
    }
}
