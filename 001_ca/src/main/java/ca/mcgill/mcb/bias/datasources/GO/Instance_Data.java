/*
 * Declares the three-column instance_data entity, made only of strings: release_name as primary
 * key, plus release_type and release_notes. GetAtt writes the column metadata by index. The
 * constructor forwards it to SimpleGenericEntity along with no_attributes and table_name.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Instance_Data extends SimpleGenericEntity {
    public static final int no_attributes = 3;
    public static final String table_name = "instance_data";

    public Instance_Data(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static  Object[][] GetAtt(SchemaManager sm) {
    int i = 0;
    Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

    // Attribute No: 0
    att[ATTR_NAME][i] = "release_name";
    // The length passed to RelString is 255 for the name and type columns but 65535 for
    // release_notes at index 2. sm is passed to each RelString. None of the three columns refers
    // to another table, so all reference slots are null.
    att[ATTR_TYPE][i] = new RelString(255, sm);
    att[IS_PRIMARY_KEY][i] = new Boolean(true);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

    // Attribute No: 1
    i++;
    att[ATTR_NAME][i] = "release_type";
    att[ATTR_TYPE][i] = new RelString(255, sm);
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";


    // Attribute No: 2
    i++;
    att[ATTR_NAME][i] = "release_notes";
    att[ATTR_TYPE][i] = new RelString(65535, sm);
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

        return (att);
    }
}
