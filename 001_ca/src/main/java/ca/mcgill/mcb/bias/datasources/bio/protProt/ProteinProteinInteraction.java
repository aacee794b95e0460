/*
 * Describes the ProteinProteinInteraction table: an ID primary key, ProteinInComplex_ID referring
 * to ProteinInComplex.ID, and SetOfReferences_ID referring to SetOfReferences.ID. The constructor
 * passes the name, the column count and GetAtt's array to MySqlEntity. The description and effect
 * tables in this package refer back to this table's ID.
 */
package ca.mcgill.mcb.bias.datasources.bio.protProt;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class ProteinProteinInteraction extends MySqlEntity {
	
	/**
	 * Column count that sizes GetAtt's array; it has to match the three blocks filled there.
	 */
	public static final int no_attributes = 3;
	public static final String table_name = "ProteinProteinInteraction";
		
	public ProteinProteinInteraction(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, table_name, GetAtt(sm));
	}
	
	/**
	 * Static because it is evaluated within the super(...) arguments. It fills
	 * att[property][column], advancing i after each column, so the three blocks use i = 0, 1 and
	 * 2.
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
		att[ATTR_NAME][i] = "ProteinInComplex_ID";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(true);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = "ID";
		att[FOREIGN_TABLE_NAME][i] = "ProteinInComplex";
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
