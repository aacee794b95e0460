package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * One entry per matrix position, holding a double score for each of A, C, G and T.
 */
public class LogOddPSSM extends SimpleGenericEntity {
    /** Number of attributes in entity */
    public static final int no_attributes = 7;

    /** Table name */
    public static final String table_name = "LOG_ODD_PSSM";


    public LogOddPSSM(SchemaManager sm) throws EntityException {
	    super(sm,no_attributes,table_name,GetAtt(sm));
    }

    /**
     * MATRIX_REF_NO, TECHNIQUE_ID and POSITION all have row 2 set, and the first two also point at
     * MATRIX_INFO and TECHNIQUE. Columns are filled by index i, so their order here is the order
     * MySqlEntity receives them in.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
	int i=0;
	Object[][] att = new Object[8][no_attributes];
	att[0][i]= "MATRIX_REF_NO";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(true);
	att[3][i]= new Boolean(true);
	att[4][i]= null;
	att[5][i]= "MATRIX_REF_NO";
	att[6][i]= "MATRIX_INFO";
	att[7][i]= "n";
	i++;
	att[0][i]= "TECHNIQUE_ID";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(true);
	att[3][i]= new Boolean(true);
	att[4][i]= null;
	att[5][i]= "TECHNIQUE_ID";
	att[6][i]= "TECHNIQUE";
	att[7][i]= "n";
	i++;
	att[0][i]= "POSITION";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(true);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	att[7][i]= "n";
	i++;
	att[0][i]= "A";
	att[1][i]= new RelDouble();
	att[2][i]= new Boolean(false);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	att[7][i]= "n";
	i++;
	att[0][i]= "C";
	att[1][i]= new RelDouble();
	att[2][i]= new Boolean(false);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	att[7][i]= "n";
	i++;
	att[0][i]= "G";
	att[1][i]= new RelDouble();
	att[2][i]= new Boolean(false);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	att[7][i]= "n";
	i++;
	att[0][i]= "T";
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
