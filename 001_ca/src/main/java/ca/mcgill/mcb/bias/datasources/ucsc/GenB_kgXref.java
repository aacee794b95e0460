/*
 * Describes the GENB_kgXref table to the MySQL entity layer as eight string columns, with KgID
 * first and description last. Only KgID is a primary key and only it is flagged for an index; no
 * column is a foreign key. The xref tuple classes read this table's columns by name and match its
 * key against the name column of the knownTo tables.
 */
package ca.mcgill.mcb.bias.datasources.ucsc;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class GenB_kgXref extends MySqlEntity {

		/**
		 * Sizes the second dimension of the attribute array, so it must match the eight column
		 * blocks below.
		 */
		public static final int no_attributes = 8;
		public static final String table_name = "GENB_kgXref";

		public GenB_kgXref(SchemaManager sm) throws EntityException {
			super(sm,no_attributes,table_name,GetAtt(sm));

		}

		/**
		 * Each column fills one index of every property row, and i is bumped before each block, so
		 * the blocks stay in column order and their count must not exceed no_attributes.
		 */
		private static Object[][] GetAtt(SchemaManager sm){
			Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

			int i = 0;
			// KgID and the following six columns hold up to 40 characters each; only description,
			// at the end, allows 255.
			att[ATTR_NAME][i]="KgID";
			att[ATTR_TYPE][i]= new RelString(40,sm);
			att[IS_PRIMARY_KEY][i]= new Boolean(true);
			att[IS_FOREIGN_KEY][i]= new Boolean(false);
			att[FOREIGN_TABLE_REFERENCE][i]= null;
			att[FOREIGN_KEY_REFERENCE][i]= null;
			att[FOREIGN_TABLE_NAME][i]= null;
            att[HAS_INDEX][i]="y";

            i++;
			att[ATTR_NAME][i]="mRNA";
			att[ATTR_TYPE][i]= new RelString(40,sm);
			att[IS_PRIMARY_KEY][i]= new Boolean(false);
			att[IS_FOREIGN_KEY][i]= new Boolean(false);
			att[FOREIGN_TABLE_REFERENCE][i]= null;
			att[FOREIGN_KEY_REFERENCE][i]= null;
			att[FOREIGN_TABLE_NAME][i]= null;
            att[HAS_INDEX][i]="n";

            i++;
			att[ATTR_NAME][i]="spID";
			att[ATTR_TYPE][i]= new RelString(40,sm);
			att[IS_PRIMARY_KEY][i]= new Boolean(false);
			att[IS_FOREIGN_KEY][i]= new Boolean(false);
			att[FOREIGN_TABLE_REFERENCE][i]= null;
			att[FOREIGN_KEY_REFERENCE][i]= null;
			att[FOREIGN_TABLE_NAME][i]= null;
            att[HAS_INDEX][i]="n";

            i++;
			att[ATTR_NAME][i]="spDisplayID";
			att[ATTR_TYPE][i]= new RelString(40,sm);
			att[IS_PRIMARY_KEY][i]= new Boolean(false);
			att[IS_FOREIGN_KEY][i]= new Boolean(false);
			att[FOREIGN_TABLE_REFERENCE][i]= null;
			att[FOREIGN_KEY_REFERENCE][i]= null;
			att[FOREIGN_TABLE_NAME][i]= null;
            att[HAS_INDEX][i]="n";

            i++;
			// geneSymbol is read by this exact name in GenBXrefTuple and GenB_kgXrefTuple, so
			// renaming it here means changing those getters too.
			att[ATTR_NAME][i]="geneSymbol";
			att[ATTR_TYPE][i]= new RelString(40,sm);
			att[IS_PRIMARY_KEY][i]= new Boolean(false);
			att[IS_FOREIGN_KEY][i]= new Boolean(false);
			att[FOREIGN_TABLE_REFERENCE][i]= null;
			att[FOREIGN_KEY_REFERENCE][i]= null;
			att[FOREIGN_TABLE_NAME][i]= null;
            att[HAS_INDEX][i]="n";

            i++;
			// The tuple classes read this column as "refseq", spelled exactly as here.
			att[ATTR_NAME][i]="refseq";
			att[ATTR_TYPE][i]= new RelString(40,sm);
			att[IS_PRIMARY_KEY][i]= new Boolean(false);
			att[IS_FOREIGN_KEY][i]= new Boolean(false);
			att[FOREIGN_TABLE_REFERENCE][i]= null;
			att[FOREIGN_KEY_REFERENCE][i]= null;
			att[FOREIGN_TABLE_NAME][i]= null;
            att[HAS_INDEX][i]="n";

            i++;
			att[ATTR_NAME][i]="protAcc";
			att[ATTR_TYPE][i]= new RelString(40,sm);
			att[IS_PRIMARY_KEY][i]= new Boolean(false);
			att[IS_FOREIGN_KEY][i]= new Boolean(false);
			att[FOREIGN_TABLE_REFERENCE][i]= null;
			att[FOREIGN_KEY_REFERENCE][i]= null;
			att[FOREIGN_TABLE_NAME][i]= null;
            att[HAS_INDEX][i]="n";

            i++;
			att[ATTR_NAME][i]="description";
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
