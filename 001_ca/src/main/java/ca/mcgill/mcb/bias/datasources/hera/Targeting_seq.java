/*
 * Describes a six-column table to the schema layer. GetAtt builds a grid in which each row is one
 * property (name, type, key flags, foreign reference) and each column index is one table column,
 * filled in declaration order. The constructor passes this grid, the column count and the table
 * name to the SimpleGenericEntity base.
 */
package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Targeting_seq extends SimpleGenericEntity {
    /**
     * Must equal the number of columns GetAtt fills. A seventh entry would throw
     * ArrayIndexOutOfBoundsException, and a missing one would leave that column's properties null.
     */
    public static final int no_attributes = 6;
    public static final String table_name = "Targeting_seq";

    public Targeting_seq(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static because it runs inside the super(...) argument list, where no instance member may be
     * used yet. The HAS_INDEX row is never written here, so it stays null for every column, unlike
     * the lit entities, which set it to "n".
     */
    private static Object[][] GetAtt(SchemaManager sm) {
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        int i = 0;
    att[ATTR_NAME][i] = "ID";                   att[ATTR_TYPE][i] = new RelInt();                        att[IS_PRIMARY_KEY][i] = new Boolean(true);       att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;i++;
    // Foreign key to the ID column of Localization. Only the table name is given; the table
    // reference object stays null.
    att[ATTR_NAME][i] = "Localization_ID";      att[ATTR_TYPE][i] = new RelInt();                        att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(true);      att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = "ID";                   att[FOREIGN_TABLE_NAME][i] = "Localization";i++;
    att[ATTR_NAME][i] = "Name";                 att[ATTR_TYPE][i] = new RelString(255, sm);              att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;i++;
    att[ATTR_NAME][i] = "Type";                 att[ATTR_TYPE][i] = new RelString(255, sm);              att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;i++;
    // The other text columns are 255 wide, but the sequence text gets a width of 65535.
    att[ATTR_NAME][i] = "Sequence";             att[ATTR_TYPE][i] = new RelString(65535, sm);            att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;i++;
    att[ATTR_NAME][i] = "Comment";              att[ATTR_TYPE][i] = new RelString(255, sm);              att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;

        return att;
    }
}
