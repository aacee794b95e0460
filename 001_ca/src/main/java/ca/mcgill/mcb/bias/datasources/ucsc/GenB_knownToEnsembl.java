package ca.mcgill.mcb.bias.datasources.ucsc;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Two-column mapping table read by GenB_kgXrefTuple.getOther. name is matched against kgID.
 */
public class GenB_knownToEnsembl extends MySqlEntity {

		public static final int no_attributes = 2;
		public static final String table_name = "GENB_knownToEnsembl";

		public GenB_knownToEnsembl(SchemaManager sm) throws EntityException {
			super(sm,no_attributes,table_name,GetAtt(sm));

		}

		private static Object[][] GetAtt(SchemaManager sm){
			Object[][] att = new Object[8][no_attributes];

			int i = 0;
			att[0][i]="name";
			att[1][i]= new RelString(255,sm);
			att[2][i]= new Boolean(true);
			att[3][i]= new Boolean(false);
			att[4][i]= null;
			att[5][i]= null;
			att[6][i]= null;
            att[7][i]="y";

            i++;
			// value must stay the second column, since getOther reads it by index 1.
			att[0][i]="value";
			att[1][i]= new RelString(255,sm);
			att[2][i]= new Boolean(false);
			att[3][i]= new Boolean(false);
			att[4][i]= null;
			att[5][i]= null;
			att[6][i]= null;
            att[7][i]="n";

            return att;
		}
	}
