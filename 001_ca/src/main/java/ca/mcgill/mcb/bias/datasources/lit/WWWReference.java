/*
 * Declares a two-column table of web references: an integer ID key and an Address text of up to
 * 65535 characters. ReferencesInSet points at the ID through its WWWReference_ID column, and
 * GetAtt builds the property grid passed to the MySqlEntity base.
 */
package ca.mcgill.mcb.bias.datasources.lit;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class WWWReference extends MySqlEntity {
    public static final int no_attributes = 2;
    public static final String table_name = "WWWReference";

    public WWWReference(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static because it is evaluated inside super(...). Index 1 is the last slot, so the Address
     * line does not advance i.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        int i = 0;
    att[ATTR_NAME][i] = "ID";                   att[ATTR_TYPE][i] = new RelInt();                        att[IS_PRIMARY_KEY][i] = new Boolean(true);       att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;                   att[HAS_INDEX][i] = "n";i++;
    att[ATTR_NAME][i] = "Address";                   att[ATTR_TYPE][i] = new RelString(65535, sm);       att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);      att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;                   att[HAS_INDEX][i] = "n";
        return att;
    }

}
