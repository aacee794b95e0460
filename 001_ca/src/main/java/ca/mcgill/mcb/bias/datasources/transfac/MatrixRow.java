package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelBoolean;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Schema of MATRIX_ROW. MATRIX_REF_NO and POSITION are the only columns with row 2 set, as the key
 * column is in the other entities. IS_COUNT_MATRIX is stored on every row, next to the four FLOAT
 * columns A, C, G, T.
 */
public class MatrixRow extends SimpleGenericEntity{
    public static final int no_attributes=7;
    public static final String table_name="MATRIX_ROW";

    public MatrixRow(SchemaManager sm)throws EntityException{
	super(sm,no_attributes,table_name,GetAtt());
    }

    //MATRIX_REF_NO INTEGER,POSITION INTEGER,IS_COUNT_MATRIX BOOLEAN,
    //             A FLOAT,C FLOAT,G FLOAT, T FLOAT
    private static Object[][] GetAtt()
	{
	    int i = 0;
	    // Rows are properties (name, type, two flags, referenced column, referenced table, "n")
	    // and columns are attributes. no_attributes must equal the number of blocks below, or the
	    // last i runs past the array.
	    Object[][] att = new Object[8][no_attributes];
	    att[0][i] = "MATRIX_REF_NO";
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(true);
	    att[3][i] = new Boolean(true);
	    att[4][i] = null;
	    // Rows 5 and 6 are filled only where row 3 is true. Here they point at MATRIX_REF_NO of
	    // MATRIX_INFO.
	    att[5][i] = "MATRIX_REF_NO";
	    att[6][i] = "MATRIX_INFO";
	    att[7][i] = "n";

	    i++;
	    att[0][i] = "POSITION";
	    att[1][i] = new RelInt();
	    att[2][i] = new Boolean(true);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    att[7][i] = "n";

	    i++;
	    att[0][i] = "IS_COUNT_MATRIX";
	    att[1][i] = new RelBoolean();
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    att[7][i] = "n";
	    
	    i++;
	    att[0][i] = "A";
	    att[1][i] = new RelDouble();
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    att[7][i] = "n";

	    i++;
	    att[0][i] = "C";
	    att[1][i] = new RelDouble();
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    att[7][i] = "n";

	    i++;
	    att[0][i] = "G";
	    att[1][i] = new RelDouble();
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    att[7][i] = "n";

	    i++;
	    att[0][i] = "T";
	    att[1][i] = new RelDouble();
	    att[2][i] = new Boolean(false);
	    att[3][i] = new Boolean(false);
	    att[4][i] = null;
	    att[5][i] = null;
	    att[6][i] = null;
	    att[7][i] = "n";

	    return att;

	}

}
