/*
 * Declares the eight-column seq entity: an integer id key, string fields for display id,
 * description, sequence text, checksum and molecule type, and integers for length and timestamp.
 * No column references another table, so every foreign-key slot is null or false. GetAtt builds
 * the metadata array column by column, and the constructor passes it to SimpleGenericEntity.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Seq extends SimpleGenericEntity {
    public static final int no_attributes = 8;
    public static final String table_name = "seq";

    public Seq (SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Called as a super argument, so it must be static. The array is NO_ATTRIBUTE_DATA rows by 8
     * columns, and the eight blocks separated by i++ fill indexes 0 through 7 exactly.
     */
    private static  Object[][] GetAtt(SchemaManager sm) {
    int i = 0;
    Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

    // Attribute No: 0
    att[ATTR_NAME][i] = "id";
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(true);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

    // Attribute No: 1
    i++;
    att[ATTR_NAME][i] = "display_id";
    // RelString lengths in this table vary per column: 64 for display_id, 255 for description,
    // 65535 for seq, 32 for md5checksum and 25 for moltype.
    att[ATTR_TYPE][i] = new RelString(64, sm);
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

    // Attribute No: 2
    i++;
    att[ATTR_NAME][i] = "description";
    att[ATTR_TYPE][i] = new RelString(255, sm);
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

    // Attribute No: 3
    i++;
    att[ATTR_NAME][i] = "seq";
    // seq holds the largest string length, 65535, the same value Instance_Data and Species give
    // their long text columns.
    att[ATTR_TYPE][i] = new RelString(65535, sm);
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

    // Attribute No: 4
    i++;
    att[ATTR_NAME][i] = "seq_length";
    // seq_length and timestamp at index 7 are RelInt columns like id, so they take no
    // SchemaManager argument.
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

    // Attribute No: 5
    i++;
    att[ATTR_NAME][i] = "md5checksum";
    att[ATTR_TYPE][i] = new RelString(32, sm);
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

    // Attribute No: 6
    i++;
    att[ATTR_NAME][i] = "moltype";
    att[ATTR_TYPE][i] = new RelString(25, sm);
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

    // Attribute No: 7
    i++;
    // timestamp is the last column; a ninth column would need no_attributes raised to 9 before
    // another i++ block is added.
    att[ATTR_NAME][i] = "timestamp";
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

        return (att);
    }

}
