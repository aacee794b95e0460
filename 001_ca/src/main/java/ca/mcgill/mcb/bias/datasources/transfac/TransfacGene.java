package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Describes the TRANSFAC_GENE table as three attribute columns built by GetAtt.
 */
public class TransfacGene extends SimpleGenericEntity {

		public static final int no_attributes = 3;
		public static final String table_name = "TRANSFAC_GENE";

		public TransfacGene(SchemaManager sm) throws EntityException {
			super(sm,no_attributes,table_name,GetAtt(sm));

		}

		private static Object[][] GetAtt(SchemaManager sm){
			// There is one column per attribute and eight descriptor rows. no_attributes must
			// equal the number of columns filled below, or the last assignments overrun the array.
			Object[][] att = new Object[8][no_attributes];

			int i = 0;
			att[0][i] = "GENE_ID";
			att[1][i] = new RelInt();
			att[2][i] = new Boolean(true);
			att[3][i] = new Boolean(false);
			att[4][i] = null;
			att[5][i] = null;
			att[6][i] = null;
            att[7][i] = "n";

            i++;
            att[0][i] = "GENE_NAME";
            // RelString is built from the SchemaManager, which is why GetAtt takes sm.
            att[1][i] = new RelString(32,sm);
            att[2][i] = new Boolean(false);
            att[3][i] = new Boolean(false);
            att[4][i] = null;
            att[5][i] = null;
            att[6][i] = null;
            att[7][i] = "n";

            i++;
            att[0][i] = "SPECIES_NAME";
            att[1][i] = new RelString(32,sm);
            att[2][i] = new Boolean(false);
            att[3][i] = new Boolean(false);
            att[4][i] = null;
            att[5][i] = null;
            att[6][i] = null;
            att[7][i] = "n";




			return att;
		}
	}
