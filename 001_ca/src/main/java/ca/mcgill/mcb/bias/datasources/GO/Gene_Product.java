/*
 * Describes the gene_product table to SimpleGenericEntity: the table name, six columns and a
 * metadata matrix built by GetAtt, one table column per index i. id is the primary key. dbxref_id
 * and species_id are flagged as foreign keys to the id column of dbxref and species.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Gene_Product extends SimpleGenericEntity 
{
	/**
	 * Must equal the six columns filled in GetAtt, because it sizes the matrix.
	 */
	public static final int no_attributes = 6;
	public static final String table_name = "gene_product";

	public Gene_Product ( SchemaManager sm ) throws EntityException 
	{
		super (sm, no_attributes, table_name, GetAtt( sm ));
	}
	/**
	 * Static because it is evaluated inside the super(...) call.
	 */
	private static Object[][] GetAtt ( SchemaManager sm )
	{
		int i = 0;
		int j = NO_ATTRIBUTE_DATA;
		Object [][] att = new Object[j][no_attributes];

		
		// id is the integer primary key. symbol, on the next line, is a 128-character string.
		att[ATTR_NAME][i] = "id" ;				att[ATTR_TYPE][i] = new RelInt();				att[IS_PRIMARY_KEY][i] = new Boolean(true);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null;	att[HAS_INDEX][i] = "n"; i++;
		att[ATTR_NAME][i] = "symbol" ;			att[ATTR_TYPE][i] = new RelString(128, sm);		att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null;	att[HAS_INDEX][i] = "n"; i++;
		// Each foreign key records the table name and key column; FOREIGN_TABLE_REFERENCE stays
		// null.
		att[ATTR_NAME][i] = "dbxref_id" ;		att[ATTR_TYPE][i] = new RelInt();				att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(true);  att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = "id";	att[FOREIGN_TABLE_NAME][i] = "dbxref";		att[HAS_INDEX][i] = "n"; i++;
		att[ATTR_NAME][i] = "species_id" ;		att[ATTR_TYPE][i] = new RelInt();				att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(true);  att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = "id";	att[FOREIGN_TABLE_NAME][i] = "species";		att[HAS_INDEX][i] = "n"; i++;
		// type_id has its foreign-key flag set to false but still names term and id in the
		// reference rows.
		att[ATTR_NAME][i] = "type_id" ;			att[ATTR_TYPE][i] = new RelInt();				att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = "id";	att[FOREIGN_TABLE_NAME][i] = "term";		att[HAS_INDEX][i] = "n"; i++;
		// fullname allows 65535 characters. This last column leaves i at 5.
		att[ATTR_NAME][i] = "fullname" ;		att[ATTR_TYPE][i] = new RelString(65535, sm);	att[IS_PRIMARY_KEY][i] = new Boolean(false);	att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;	att[FOREIGN_KEY_REFERENCE][i] = null;	att[FOREIGN_TABLE_NAME][i] = null;	att[HAS_INDEX][i] = "n";
		return att;
	}
}
