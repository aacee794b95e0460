/*
 * Describes the TRANSFAC_GENE table to the SQL layer as three columns: an integer GENE_ID primary
 * key and two 32-character strings, GENE_NAME and SPECIES_NAME. None of the columns is a foreign
 * key or indexed. The constructor builds the column table through GetAtt and hands it, with the
 * count and table name, to the superclass.
 */
package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class TransfacGene extends SimpleGenericEntity {

		/**
		 * Column count, which sizes the second dimension of the array in GetAtt; adding a column
		 * block there means raising this number too, or the extra index overflows the array.
		 */
		public static final int no_attributes = 3;
		public static final String table_name = "TRANSFAC_GENE";

		public TransfacGene(SchemaManager sm) throws EntityException {
			super(sm,no_attributes,table_name,GetAtt(sm));

		}

		/**
		 * Static so it can run inside the super(...) call, before the object exists; it takes the
		 * SchemaManager only because the RelString column types are built with it.
		 */
		private static Object[][] GetAtt(SchemaManager sm){
			Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

			int i = 0;
			att[ATTR_NAME][i] = "GENE_ID";
			att[ATTR_TYPE][i] = new RelInt();
			att[IS_PRIMARY_KEY][i] = new Boolean(true);
			att[IS_FOREIGN_KEY][i] = new Boolean(false);
			att[FOREIGN_TABLE_REFERENCE][i] = null;
			att[FOREIGN_KEY_REFERENCE][i] = null;
			att[FOREIGN_TABLE_NAME][i] = null;
            att[HAS_INDEX][i] = "n";

            i++;
            att[ATTR_NAME][i] = "GENE_NAME";
            att[ATTR_TYPE][i] = new RelString(32,sm);
            att[IS_PRIMARY_KEY][i] = new Boolean(false);
            att[IS_FOREIGN_KEY][i] = new Boolean(false);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = null;
            att[FOREIGN_TABLE_NAME][i] = null;
            att[HAS_INDEX][i] = "n";

            i++;
            att[ATTR_NAME][i] = "SPECIES_NAME";
            att[ATTR_TYPE][i] = new RelString(32,sm);
            att[IS_PRIMARY_KEY][i] = new Boolean(false);
            att[IS_FOREIGN_KEY][i] = new Boolean(false);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = null;
            att[FOREIGN_TABLE_NAME][i] = null;
            att[HAS_INDEX][i] = "n";




			return att;
		}
	}
