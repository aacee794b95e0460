/*
 * Declares the six-column term entity: an integer id key, the strings name, term_type and acc, and
 * the integer flags is_obsolete and is_root. Graph_Path, Graph_Path2Term and Term2Term all name
 * this table and its id column as their foreign-key target. Renaming table_name or the id column
 * would therefore leave those string references not matching. GetAtt builds the column metadata,
 * and the constructor hands it to SimpleGenericEntity.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Term extends SimpleGenericEntity {
    public static final int no_attributes = 6;
    public static final String table_name = "term";

    public Term(SchemaManager sm) throws EntityException {
        // GetAtt(sm) is evaluated before the superclass constructor runs, which is why it cannot
        // touch instance state.
        super(sm, no_attributes,table_name,GetAtt(sm));
    }

    private static  Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

        // Attribute No: 0
        att[ATTR_NAME][i] = "id";
        // id is the only primary-key column and the one other entities reference through
        // FOREIGN_KEY_REFERENCE "id".
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        // Attribute No: 1
        i++;
        att[ATTR_NAME][i] = "name";
        // String column lengths are 255 for name, 55 for term_type and 32 for acc, each a
        // RelString built with sm.
        att[ATTR_TYPE][i] = new RelString(255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        // Attribute No: 2
        i++;
        att[ATTR_NAME][i] = "term_type";
        att[ATTR_TYPE][i] = new RelString(55, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        // Attribute No: 3
        i++;
        att[ATTR_NAME][i] = "acc";
        att[ATTR_TYPE][i] = new RelString(32, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        // Attribute No: 4
        i++;
        att[ATTR_NAME][i] = "is_obsolete";
        // is_obsolete and is_root are stored as RelInt, not as a boolean type, and neither has key
        // flags.
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        // Attribute No: 5
        i++;
        att[ATTR_NAME][i] = "is_root";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        // The returned array is NO_ATTRIBUTE_DATA by 6, with every slot set for all six columns.
        return (att);
    }
}
