/*
 * Defines the ProteinInComplex link table, which pairs a translation with a complex. ID is the
 * primary key, TRANSLATION_ID refers to TRANSLATION.TRANSLATION_ID and Complex_ID refers to
 * Complex.ID. The tuple classes in this package read the last two columns by these exact names.
 * ProteinProteinInteraction points its ProteinInComplex_ID at this table's ID.
 */
package ca.mcgill.mcb.bias.datasources.bio.protProt;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class ProteinInComplex extends MySqlEntity implements GenericEntity {
	
	public static final int no_attributes = 3;
	public static final String table_name = "ProteinInComplex";
		
	public ProteinInComplex(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, table_name, GetAtt(sm));
	}
	
	/**
	 * Builds att[property][column] for three columns. It is static because it is evaluated in the
	 * super call before the object exists. i ends at 3, equal to no_attributes, and one more block
	 * would overrun the array.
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
		att[ATTR_NAME][i] = "TRANSLATION_ID";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(true);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		// Unlike the other foreign keys in this package, this one names the referenced column
		// TRANSLATION_ID rather than ID.
		att[FOREIGN_KEY_REFERENCE][i] = "TRANSLATION_ID";
		att[FOREIGN_TABLE_NAME][i] = "TRANSLATION";
		att[HAS_INDEX][i] = "n";
		i++;
		//------------------------------------------------
		att[ATTR_NAME][i] = "Complex_ID";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(true);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = "ID";
		att[FOREIGN_TABLE_NAME][i] = "Complex";
		att[HAS_INDEX][i] = "n";
		i++;
		//------------------------------------------------
		return att;
	}

}
