/*
 * Declares the Complex table schema. The constructor passes the table name, the column count and
 * the column description built by GetAtt to MySqlEntity. The three columns are a primary key ID, a
 * plain integer MemberOf, and SetOfReferences_ID, which refers to SetOfReferences.ID.
 */
package ca.mcgill.mcb.bias.datasources.bio.protProt;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class Complex extends MySqlEntity {
	
	/**
	 * Must equal the number of column blocks GetAtt fills, because it sizes that array. Adding a
	 * block without raising it throws ArrayIndexOutOfBoundsException at i = 3.
	 */
	public static final int no_attributes = 3;
	public static final String table_name = "Complex";
		
	public Complex(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, table_name, GetAtt(sm));
	}
	
	/**
	 * Static because it runs inside the super(...) argument list, before the instance exists. The
	 * array is indexed [property][column]: each block sets every property for column i and then
	 * advances i, so ID is column 0, MemberOf is 1 and SetOfReferences_ID is 2.
	 */
	private static Object[][] GetAtt(SchemaManager sm) {
		int i = 0;
		//------------------------------------------------
		Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
		att[ATTR_NAME][i] = "ID";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(true);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		//------------------------------------------------
		att[ATTR_NAME][i] = "MemberOf";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		//------------------------------------------------
		att[ATTR_NAME][i] = "SetOfReferences_ID";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(true);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = "ID";
		att[FOREIGN_TABLE_NAME][i] = "SetOfReferences";
		att[HAS_INDEX][i] = "n";
		i++;
		//------------------------------------------------
		return att;
	}

}
