package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Describes the ZERO_PSSM table: three integer columns, then one double column for each of A, C, G
 * and T.
 */
public class ZeroPSSM extends SimpleGenericEntity {

		public static final int no_attributes = 7;
		public static final String table_name = "ZERO_PSSM";

		public ZeroPSSM(SchemaManager sm) throws EntityException {
			super(sm,no_attributes,table_name,GetAtt());
		}

		/**
		 * Every column type here is RelInt or RelDouble, so GetAtt needs no SchemaManager.
		 */
		private static Object[][] GetAtt(){
			// Column order is the attribute order. ZeroPSSMTuple builds a row as ref number,
			// technique, position and four nulls, so reordering these columns breaks that
			// constructor.
			Object[][] att = new Object[8][no_attributes];

			int i = 0;
			att[0][i] = "MATRIX_REF_NO";
			att[1][i] = new RelInt();
			att[2][i] = new Boolean(true);
			att[3][i] = new Boolean(true);
			att[4][i] = null;
			// Rows 5 and 6 are set only for MATRIX_REF_NO and TECHNIQUE_ID. Every other column
			// leaves them null.
			att[5][i] = "MATRIX_REF_NO";
			att[6][i] = "MATRIX_INFO";
            att[7][i] = "n";

            i++;
            att[0][i] = "TECHNIQUE_ID";
            att[1][i] = new RelInt();
            att[2][i] = new Boolean(true);
            att[3][i] = new Boolean(true);
            att[4][i] = null;
            att[5][i] = "TECHNIQUE_ID";
            att[6][i] = "TECHNIQUE";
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
