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

    /**
     * MATRIX_REF_NO and TF_REF_NO have row 2 set, and TF_REF_NO also points at SPECIES_TF.
     * MatrixInfoTuple fills values by position, so it relies on the order MATRIX_REF_NO,
     * NUM_POSITIONS, TF_REF_NO.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
	int i=0;
	Object[][] att = new Object[8][no_attributes];
	att[0][i]= "MATRIX_REF_NO";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(true);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	att[7][i]= "n";
	i++;
	att[0][i]= "NUM_POSITIONS";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(false);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	att[7][i]= "n";
	i++;
	att[0][i]= "TF_REF_NO";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(true);
	att[3][i]= new Boolean(true);
	att[4][i]= null;
	att[5][i]= "TF_REF_NO";
	att[6][i]= "SPECIES_TF";
	att[7][i]= "n";
	return att;
    }
}
