/*
 * Defines the LOG_ODD_PSSM table, which stores a scoring matrix as one row per position with a
 * double column for each of A, C, G and T. MATRIX_REF_NO, TECHNIQUE_ID and POSITION are all
 * flagged primary, so a row is identified by matrix, technique and position together. The first
 * two are also foreign keys into MATRIX_INFO and TECHNIQUE. GetAtt fills the seven-column property
 * array for the SimpleGenericEntity constructor.
 */
package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class LogOddPSSM extends SimpleGenericEntity {
    /** Number of attributes in entity */
    public static final int no_attributes = 7;

    /** Table name */
    public static final String table_name = "LOG_ODD_PSSM";


    public LogOddPSSM(SchemaManager sm) throws EntityException {
	    super(sm,no_attributes,table_name,GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm) {
	int i=0;
	Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	att[ATTR_NAME][i]= "MATRIX_REF_NO";
	att[ATTR_TYPE][i]= new RelInt();
	// Example: a four-position matrix 12 stored under technique 3 takes four rows, keyed (12, 3,
	// p) for four POSITION values p.
	att[IS_PRIMARY_KEY][i]= new Boolean(true);
	att[IS_FOREIGN_KEY][i]= new Boolean(true);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= "MATRIX_REF_NO";
	att[FOREIGN_TABLE_NAME][i]= "MATRIX_INFO";
	att[HAS_INDEX][i]= "n";
	i++;
	att[ATTR_NAME][i]= "TECHNIQUE_ID";
	att[ATTR_TYPE][i]= new RelInt();
	att[IS_PRIMARY_KEY][i]= new Boolean(true);
	att[IS_FOREIGN_KEY][i]= new Boolean(true);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= "TECHNIQUE_ID";
	att[FOREIGN_TABLE_NAME][i]= "TECHNIQUE";
	att[HAS_INDEX][i]= "n";
	i++;
	att[ATTR_NAME][i]= "POSITION";
	att[ATTR_TYPE][i]= new RelInt();
	// POSITION is part of the key but not a foreign key, and its range is not checked here.
	att[IS_PRIMARY_KEY][i]= new Boolean(true);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	att[HAS_INDEX][i]= "n";
	i++;
	// The four base columns share one layout and differ only in name; their order A, C, G, T fixes
	// column indexes 3 to 6.
	att[ATTR_NAME][i]= "A";
	att[ATTR_TYPE][i]= new RelDouble();
	att[IS_PRIMARY_KEY][i]= new Boolean(false);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	att[HAS_INDEX][i]= "n";
	i++;
	att[ATTR_NAME][i]= "C";
	att[ATTR_TYPE][i]= new RelDouble();
	att[IS_PRIMARY_KEY][i]= new Boolean(false);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	att[HAS_INDEX][i]= "n";
	i++;
	att[ATTR_NAME][i]= "G";
	att[ATTR_TYPE][i]= new RelDouble();
	att[IS_PRIMARY_KEY][i]= new Boolean(false);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	att[HAS_INDEX][i]= "n";
	i++;
	att[ATTR_NAME][i]= "T";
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
