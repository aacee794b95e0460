/*
 * Describes the ZERO_PSSM table: one row per POSITION of a matrix, with a double column for each
 * of A, C, G and T. Rows are keyed jointly by MATRIX_REF_NO, TECHNIQUE_ID and POSITION, and the
 * first two are also foreign keys into MATRIX_INFO and TECHNIQUE. The constructor passes the seven
 * column descriptions built by GetAtt to the superclass, and ZeroPSSMTuple reads rows of this
 * table by these column names.
 */
package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class ZeroPSSM extends SimpleGenericEntity {

		/**
		 * Must equal the number of column blocks in GetAtt (seven), since the array's second
		 * dimension is sized from it.
		 */
		public static final int no_attributes = 7;
		public static final String table_name = "ZERO_PSSM";

		public ZeroPSSM(SchemaManager sm) throws EntityException {
			super(sm,no_attributes,table_name,GetAtt());
		}

		/**
		 * Columns are filled in index order, and ZeroPSSMTuple's key-value constructor relies on
		 * that order: its value array lists the three key columns first and leaves the last four
		 * null.
		 */
		private static Object[][] GetAtt(){
			Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

			// The first three columns are all flagged primary, so a row is identified only by
			// matrix, technique and position together.
			int i = 0;
			att[ATTR_NAME][i] = "MATRIX_REF_NO";
			att[ATTR_TYPE][i] = new RelInt();
			att[IS_PRIMARY_KEY][i] = new Boolean(true);
			att[IS_FOREIGN_KEY][i] = new Boolean(true);
			att[FOREIGN_TABLE_REFERENCE][i] = null;
			// Foreign keys name the referenced column and table as strings, while
			// FOREIGN_TABLE_REFERENCE stays null for every column.
			att[FOREIGN_KEY_REFERENCE][i] = "MATRIX_REF_NO";
			att[FOREIGN_TABLE_NAME][i] = "MATRIX_INFO";
            att[HAS_INDEX][i] = "n";

            i++;
            att[ATTR_NAME][i] = "TECHNIQUE_ID";
            att[ATTR_TYPE][i] = new RelInt();
            att[IS_PRIMARY_KEY][i] = new Boolean(true);
            att[IS_FOREIGN_KEY][i] = new Boolean(true);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = "TECHNIQUE_ID";
            att[FOREIGN_TABLE_NAME][i] = "TECHNIQUE";
            att[HAS_INDEX][i] = "n";

            i++;
            att[ATTR_NAME][i] = "POSITION";
            att[ATTR_TYPE][i] = new RelInt();
            att[IS_PRIMARY_KEY][i] = new Boolean(true);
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
