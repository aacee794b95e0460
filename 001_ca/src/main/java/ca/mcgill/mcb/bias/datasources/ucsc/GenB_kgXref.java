package ca.mcgill.mcb.bias.datasources.ucsc;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Describes GENB_kgXref as eight string columns. Xref tuples read geneSymbol, refseq and
 * description from it by column name.
 */
public class GenB_kgXref extends MySqlEntity {

		public static final int no_attributes = 8;
		public static final String table_name = "GENB_kgXref";

		public GenB_kgXref(SchemaManager sm) throws EntityException {
			super(sm,no_attributes,table_name,GetAtt(sm));

		}

		private static Object[][] GetAtt(SchemaManager sm){
			// Column order is the attribute order. no_attributes must equal the number of columns
			// filled, or the last assignments overrun the array.
			Object[][] att = new Object[8][no_attributes];

			int i = 0;
			att[0][i]="KgID";
			att[1][i]= new RelString(40,sm);
			att[2][i]= new Boolean(true);
			att[3][i]= new Boolean(false);
			att[4][i]= null;
			att[5][i]= null;
			att[6][i]= null;
            // Only the first column sets row 7 to "y"; all others use "n".
            att[7][i]="y";

            i++;
			att[0][i]="mRNA";
			att[1][i]= new RelString(40,sm);
			att[2][i]= new Boolean(false);
			att[3][i]= new Boolean(false);
			att[4][i]= null;
			att[5][i]= null;
			att[6][i]= null;
            att[7][i]="n";

            i++;
			att[0][i]="spID";
			att[1][i]= new RelString(40,sm);
			att[2][i]= new Boolean(false);
			att[3][i]= new Boolean(false);
			att[4][i]= null;
			att[5][i]= null;
			att[6][i]= null;
            att[7][i]="n";

            i++;
			att[0][i]="spDisplayID";
			att[1][i]= new RelString(40,sm);
			att[2][i]= new Boolean(false);
			att[3][i]= new Boolean(false);
			att[4][i]= null;
			att[5][i]= null;
			att[6][i]= null;
            att[7][i]="n";

            i++;
			att[0][i]="geneSymbol";
			att[1][i]= new RelString(40,sm);
			att[2][i]= new Boolean(false);
			att[3][i]= new Boolean(false);
			att[4][i]= null;
			att[5][i]= null;
			att[6][i]= null;
            att[7][i]="n";

            i++;
			att[0][i]="refseq";
			att[1][i]= new RelString(40,sm);
			att[2][i]= new Boolean(false);
			att[3][i]= new Boolean(false);
			att[4][i]= null;
			att[5][i]= null;
			att[6][i]= null;
            att[7][i]="n";

            i++;
			att[0][i]="protAcc";
			att[1][i]= new RelString(40,sm);
			att[2][i]= new Boolean(false);
			att[3][i]= new Boolean(false);
			att[4][i]= null;
			att[5][i]= null;
			att[6][i]= null;
            att[7][i]="n";

            i++;
			att[0][i]="description";
			// description is the one wider column, at 255 characters against 40 for the rest.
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
