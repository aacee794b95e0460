/*
 * Defines the ProteinProteinInteractionEffect table. It has an ID primary key,
 * ProteinProteinInteraction_ID referring to ProteinProteinInteraction.ID, Description and Source
 * text columns, Technique_ID referring to TechniqueDescription.ID and SetOfReferences_ID referring
 * to SetOfReferences.ID. GetAtt's column array goes to the MySqlEntity constructor with the table
 * name and the count of six. The two text columns are why the SchemaManager is passed to GetAtt.
 */
package ca.mcgill.mcb.bias.datasources.bio.protProt;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class ProteinProteinInteractionEffect extends MySqlEntity {
	
	/**
	 * Sizes GetAtt's array to six columns. Removing a block without updating it leaves a trailing
	 * all-null column, and adding one overruns the array.
	 */
	public static final int no_attributes = 6;
	public static final String table_name = "ProteinProteinInteractionEffect";
	
	public ProteinProteinInteractionEffect(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, table_name, GetAtt(sm));
	}

	/**
	 * Static because the constructor evaluates it as a super(...) argument. Columns land at
	 * indices 0 to 5 in block order. i advances after each block except the last,
	 * SetOfReferences_ID, which returns right away.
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
		att[ATTR_NAME][i] = "ProteinProteinInteraction_ID";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(true);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = "ID";
		att[FOREIGN_TABLE_NAME][i] = "ProteinProteinInteraction";
		att[HAS_INDEX][i] = "n";
		i++;
		//------------------------------------------------
		att[ATTR_NAME][i] = "Description";
		// Each text column gets its own RelString instance, and all of them share the same
		// SchemaManager; Source below follows the same pattern.
		att[ATTR_TYPE][i] = new RelString(65535, sm);
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		//------------------------------------------------
		att[ATTR_NAME][i] = "Source";
		att[ATTR_TYPE][i] = new RelString(65535, sm);
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		//------------------------------------------------
		att[ATTR_NAME][i] = "Technique_ID";
		// A second foreign key into TechniqueDescription.ID, matching the Technique_ID column of
		// the description table.
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(true);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = "ID";
		att[FOREIGN_TABLE_NAME][i] = "TechniqueDescription";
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
		return att;
	}

}
