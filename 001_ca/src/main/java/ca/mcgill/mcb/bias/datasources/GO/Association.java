/*
 * Describes the association table to the generic SQL entity layer. The constructor hands
 * SimpleGenericEntity the table name, the column count and a metadata matrix built by GetAtt. In
 * the matrix each row is one kind of column metadata, selected by an inherited constant, and each
 * column index i is one table column in declared order.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Association extends SimpleGenericEntity 
{
	/**
	 * Sizes the second dimension of the matrix, so it must equal the number of columns GetAtt
	 * fills in.
	 */
	public static final int no_attributes = 7;
	public static final String table_name = "association";

	public Association ( SchemaManager sm ) throws EntityException 
	{
		super (sm, no_attributes, table_name, GetAtt( sm ));
	}
	/**
	 * Static because it is evaluated inside the super(...) call, before the instance exists.
	 */
	private static Object[][] GetAtt ( SchemaManager sm )
	{
		int i = 0;
		// The row count is the column count plus one, so each metadata row constant used below
		// must be less than this value.
		int j = no_attributes + 1;
		Object [][] att = new Object[j][no_attributes];

		// id is the only column flagged as primary key, and HAS_INDEX is "n" for every column.
		att[ATTR_NAME][i] = "id" ;                     att[ATTR_TYPE][i] = new RelInt();        att[IS_PRIMARY_KEY][i] = new Boolean(true);  att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;  att[FOREIGN_KEY_REFERENCE][i] = null;  att[FOREIGN_TABLE_NAME][i] = null;  att[HAS_INDEX][i] = "n"; i++;
		// term_id, gene_product_id and source_db_id point to the id column of term, gene_product
		// and db. FOREIGN_TABLE_REFERENCE stays null; only the table name and key name are given.
		att[ATTR_NAME][i] = "term_id" ;                att[ATTR_TYPE][i] = new RelInt();        att[IS_PRIMARY_KEY][i] = new Boolean(false); att[IS_FOREIGN_KEY][i] = new Boolean(true);  att[FOREIGN_TABLE_REFERENCE][i] = null;  att[FOREIGN_KEY_REFERENCE][i] = "id";  att[FOREIGN_TABLE_NAME][i] = "term";  att[HAS_INDEX][i] = "n"; i++;
		att[ATTR_NAME][i] = "gene_product_id" ;        att[ATTR_TYPE][i] = new RelInt();        att[IS_PRIMARY_KEY][i] = new Boolean(false); att[IS_FOREIGN_KEY][i] = new Boolean(true);  att[FOREIGN_TABLE_REFERENCE][i] = null;  att[FOREIGN_KEY_REFERENCE][i] = "id";  att[FOREIGN_TABLE_NAME][i] = "gene_product";      att[HAS_INDEX][i] = "n"; i++;
		att[ATTR_NAME][i] = "is_not" ;                 att[ATTR_TYPE][i] = new RelInt();        att[IS_PRIMARY_KEY][i] = new Boolean(false); att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;  att[FOREIGN_KEY_REFERENCE][i] = null;  att[FOREIGN_TABLE_NAME][i] = null;  att[HAS_INDEX][i] = "n"; i++;
		att[ATTR_NAME][i] = "role_group" ;             att[ATTR_TYPE][i] = new RelInt();        att[IS_PRIMARY_KEY][i] = new Boolean(false); att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;  att[FOREIGN_KEY_REFERENCE][i] = null;  att[FOREIGN_TABLE_NAME][i] = null;  att[HAS_INDEX][i] = "n"; i++;
		att[ATTR_NAME][i] = "assocdate" ;              att[ATTR_TYPE][i] = new RelInt();        att[IS_PRIMARY_KEY][i] = new Boolean(false); att[IS_FOREIGN_KEY][i] = new Boolean(false); att[FOREIGN_TABLE_REFERENCE][i] = null;  att[FOREIGN_KEY_REFERENCE][i] = null;  att[FOREIGN_TABLE_NAME][i] = null;  att[HAS_INDEX][i] = "n"; i++;
		// The last column does not advance i, so i ends at 6, the index of the seventh column.
		att[ATTR_NAME][i] = "source_db_id" ;           att[ATTR_TYPE][i] = new RelInt();        att[IS_PRIMARY_KEY][i] = new Boolean(false); att[IS_FOREIGN_KEY][i] = new Boolean(true);  att[FOREIGN_TABLE_REFERENCE][i] = null;  att[FOREIGN_KEY_REFERENCE][i] = "id";  att[FOREIGN_TABLE_NAME][i] = "db";  att[HAS_INDEX][i] = "n";
		
		return att;
	}
}
