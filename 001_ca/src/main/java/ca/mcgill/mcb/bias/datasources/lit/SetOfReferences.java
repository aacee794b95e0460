/*
 * Declares a table holding only an integer ID: a set has no data of its own. Its members are the
 * ReferencesInSet rows whose SetOfReferences_ID equals this ID, and getSetContainingReferences
 * creates a set by syncing a one-element tuple with the next ID.
 */
package ca.mcgill.mcb.bias.datasources.lit;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class SetOfReferences extends MySqlEntity {
    /**
     * With one column, a positional tuple for this entity holds just the ID.
     */
    public static final int no_attributes = 1;
    public static final String table_name = "SetOfReferences";

    public SetOfReferences(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm) {
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        int i = 0;
    att[ATTR_NAME][i] = "ID";                   att[ATTR_TYPE][i] = new RelInt();                        att[IS_PRIMARY_KEY][i] = new Boolean(true);       att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;                   att[HAS_INDEX][i] = "n";
        return att;
    }
}
