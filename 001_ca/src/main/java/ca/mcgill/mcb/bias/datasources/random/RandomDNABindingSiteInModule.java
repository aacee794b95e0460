package ca.mcgill.mcb.bias.datasources.random;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Relates a binding site with a module.
 */
public class RandomDNABindingSiteInModule extends MySqlEntity {

    /**
     * Unlike the other tables here, there is no ID column, and both columns have rows 2 and 3 set.
     */
    public static final int no_attributes = 2;
    public static final String table_name = "RandomDNABindingSiteInModule";

    /**
     * Constructs a new RandomDNABindingSiteInModule object for the table
     * "RandomDNABindingSiteInModule".
     *
     * @param sm The schema manager this object uses.
     * @throws EntityException
     */
    public RandomDNABindingSiteInModule(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    // One column per attribute; rows 0 and 1 hold its name and type, rows 5 and 6 the referenced column and table.
    private static Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        // Rows 2 and 3 are both true, and rows 5 and 6 point at ID in ModuleOnRandomDNA, so this
        // literal must track that class's table_name.
        att[ATTR_NAME][i] = "ModuleOnRandomDNA_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "ModuleOnRandomDNA";
        att[HAS_INDEX][i] = "n";

        i++;
        // Same flags as the first column, pointing at ID in ProteinRandomDNAInteraction.
        att[ATTR_NAME][i] = "ProteinRandomDNAInteraction_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "ProteinRandomDNAInteraction";
        att[HAS_INDEX][i] = "n";

        return att;

    }
}
