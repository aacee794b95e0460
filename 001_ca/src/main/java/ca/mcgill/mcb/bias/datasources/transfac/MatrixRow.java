/*
 * Describes the MATRIX_ROW table to the schema layer. The constructor hands SimpleGenericEntity
 * the column count, the table name and a descriptor grid built by GetAtt. Each of the seven table
 * columns fills one column of that grid, with one grid row per kind of attribute data. The
 * composite key is MATRIX_REF_NO plus POSITION, followed by a boolean and four floating-point
 * columns A, C, G and T.
 */
package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelBoolean;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class MatrixRow extends SimpleGenericEntity{
    /**
     * Must equal the number of blocks GetAtt fills: a larger value leaves grid columns unset, and
     * a smaller one makes the last i++ step index past the array.
     */
    public static final int no_attributes=7;
    public static final String table_name="MATRIX_ROW";

    public MatrixRow(SchemaManager sm)throws EntityException{
	// GetAtt is static so it can run before super; it takes no SchemaManager because no column
	// here is a RelString.
	super(sm,no_attributes,table_name,GetAtt());
    }

    //MATRIX_REF_NO INTEGER,POSITION INTEGER,IS_COUNT_MATRIX BOOLEAN,
    //             A FLOAT,C FLOAT,G FLOAT, T FLOAT
    private static Object[][] GetAtt()
	{
	    // i is the column index. Each block below sets every attribute row for one column and then
	    // advances i, so column order follows block order.
	    int i = 0;
	    Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	    att[ATTR_NAME][i] = "MATRIX_REF_NO";
	    att[ATTR_TYPE][i] = new RelInt();
	    // MATRIX_REF_NO is both part of the primary key and a foreign key to
	    // MATRIX_INFO.MATRIX_REF_NO. The target table is given by name, and
	    // FOREIGN_TABLE_REFERENCE stays null.
	    att[IS_PRIMARY_KEY][i] = new Boolean(true);
	    att[IS_FOREIGN_KEY][i] = new Boolean(true);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = "MATRIX_REF_NO";
	    att[FOREIGN_TABLE_NAME][i] = "MATRIX_INFO";
	    att[HAS_INDEX][i] = "n";

	    i++;
	    att[ATTR_NAME][i] = "POSITION";
	    att[ATTR_TYPE][i] = new RelInt();
	    // POSITION completes the composite key, so a matrix can hold at most one row per position.
	    att[IS_PRIMARY_KEY][i] = new Boolean(true);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    att[HAS_INDEX][i] = "n";

	    i++;
	    att[ATTR_NAME][i] = "IS_COUNT_MATRIX";
	    att[ATTR_TYPE][i] = new RelBoolean();
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    att[HAS_INDEX][i] = "n";
	    
	    i++;
	    att[ATTR_NAME][i] = "A";
	    att[ATTR_TYPE][i] = new RelDouble();
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    att[HAS_INDEX][i] = "n";

	    i++;
	    att[ATTR_NAME][i] = "C";
	    att[ATTR_TYPE][i] = new RelDouble();
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    att[HAS_INDEX][i] = "n";

	    i++;
	    att[ATTR_NAME][i] = "G";
	    att[ATTR_TYPE][i] = new RelDouble();
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    att[HAS_INDEX][i] = "n";

	    i++;
	    att[ATTR_NAME][i] = "T";
	    att[ATTR_TYPE][i] = new RelDouble();
	    att[IS_PRIMARY_KEY][i] = new Boolean(false);
	    att[IS_FOREIGN_KEY][i] = new Boolean(false);
	    att[FOREIGN_TABLE_REFERENCE][i] = null;
	    att[FOREIGN_KEY_REFERENCE][i] = null;
	    att[FOREIGN_TABLE_NAME][i] = null;
	    att[HAS_INDEX][i] = "n";

	    return att;

	}

}
