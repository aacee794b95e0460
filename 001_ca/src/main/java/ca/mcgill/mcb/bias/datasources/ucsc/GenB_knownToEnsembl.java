/*
 * Describes GENB_knownToEnsembl as a two-column string map, each column up to 255 characters:
 * name, the indexed primary key, and value. GenB_kgXrefTuple.getEnsemble matches a kgID against
 * name and reads value by its position, index 1.
 */
package ca.mcgill.mcb.bias.datasources.ucsc;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class GenB_knownToEnsembl extends MySqlEntity {

		public static final int no_attributes = 2;
		public static final String table_name = "GENB_knownToEnsembl";

		public GenB_knownToEnsembl(SchemaManager sm) throws EntityException {
			super(sm,no_attributes,table_name,GetAtt(sm));

		}

		/**
		 * The order of the two blocks matters: readers take value as column index 1, so inserting
		 * a column before it would change what they return.
		 */
		private static Object[][] GetAtt(SchemaManager sm){
			Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

			int i = 0;
			att[ATTR_NAME][i]="name";
			att[ATTR_TYPE][i]= new RelString(255,sm);
			att[IS_PRIMARY_KEY][i]= new Boolean(true);
			att[IS_FOREIGN_KEY][i]= new Boolean(false);
			att[FOREIGN_TABLE_REFERENCE][i]= null;
			att[FOREIGN_KEY_REFERENCE][i]= null;
			att[FOREIGN_TABLE_NAME][i]= null;
            att[HAS_INDEX][i]="y";

            i++;
			att[ATTR_NAME][i]="value";
			att[ATTR_TYPE][i]= new RelString(255,sm);
			att[IS_PRIMARY_KEY][i]= new Boolean(false);
			att[IS_FOREIGN_KEY][i]= new Boolean(false);
			att[FOREIGN_TABLE_REFERENCE][i]= null;
			att[FOREIGN_KEY_REFERENCE][i]= null;
			att[FOREIGN_TABLE_NAME][i]= null;
            att[HAS_INDEX][i]="n";

            return att;
		}
	}
