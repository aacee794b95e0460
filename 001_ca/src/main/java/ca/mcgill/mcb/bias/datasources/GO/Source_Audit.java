/*
 * Declares the three-column source_audit entity: the strings source_path and source_type and the
 * integer source_mtime. GetAtt builds the metadata array, and the constructor forwards it with
 * no_attributes and table_name to SimpleGenericEntity.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Source_Audit extends SimpleGenericEntity{
    public static final int no_attributes = 3;
    public static final String table_name = "source_audit";

    public Source_Audit(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        // Columns are written in index order 0, 1, 2; the third write would overflow if
        // no_attributes were lowered below 3.
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

        // Attribute No: 0
        att[ATTR_NAME][i] = "source_path";
        att[ATTR_TYPE][i] = new RelString(255, sm);
        // source_path and source_mtime at index 2 are both flagged primary key, so the key spans a
        // string column and an integer column while source_type stays outside it.
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        // Attribute No: 1
        i++;
        att[ATTR_NAME][i] = "source_type";
        att[ATTR_TYPE][i] = new RelString(255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        // Attribute No: 2
        i++;
        att[ATTR_NAME][i] = "source_mtime";
        // source_mtime is a RelInt and needs no SchemaManager, whereas both string columns are
        // RelString of length 255 built with sm.
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        return (att);
    }

}
