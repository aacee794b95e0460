/*
 * Declares the four-column seq_property entity: an integer id key, an integer seq_id pointing at
 * seq.id, and a string key and value pair. GetAtt writes each column's metadata at indexes 0 to 3.
 * The constructor hands the array, the count and the table name to SimpleGenericEntity.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Seq_Property extends SimpleGenericEntity{
    public static final int no_attributes = 4;
    public static final String table_name = "seq_property";

    public Seq_Property(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static  Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        // The first index is the metadata slot and the second is the column, so att[ATTR_NAME][2]
        // is the name of the third column, property_key.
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
        // seq_id is a foreign key but not part of the primary key, unlike Seq_DbxRef where seq_id
        // is both; here id alone is flagged primary.
        att[ATTR_NAME][i] = "seq_id";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "id";
        att[FOREIGN_TABLE_NAME][i] = "seq";
        att[HAS_INDEX][i] = "n";

        // Attribute No: 2
        i++;
        att[ATTR_NAME][i] = "property_key";
        // property_key is given length 64 and property_val 255 in their RelString types, each
        // built with the same SchemaManager the constructor received.
        att[ATTR_TYPE][i] = new RelString(64, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        // Attribute No: 3
        i++;
        att[ATTR_NAME][i] = "property_val";
        att[ATTR_TYPE][i] = new RelString(255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        return (att);
    }

}
