/*
 * Declares the four-column graph_path entity: an integer id key, two integer links into term.id
 * and an integer distance. GetAtt fills the column metadata in index order 0 to 3. The constructor
 * passes that array to SimpleGenericEntity together with the count and the table name.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Graph_Path extends SimpleGenericEntity {
    public static final int no_attributes = 4;
    public static final String table_name = "graph_path";

    public Graph_Path(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Each i++ moves to the next column before its eight slots are written. The final i is 3, one
     * below no_attributes, so the array ends up exactly full.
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
    att[ATTR_NAME][i] = "term1_id";
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(true);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = "id";
    att[FOREIGN_TABLE_NAME][i] = "term";
    att[HAS_INDEX][i] = "n";

    // Attribute No: 2
    i++;
    // term1_id and term2_id both target term.id, so the table's two foreign keys share one
    // referenced table and differ only by column name.
    att[ATTR_NAME][i] = "term2_id";
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(true);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = "id";
    att[FOREIGN_TABLE_NAME][i] = "term";
    att[HAS_INDEX][i] = "n";

    // Attribute No: 3
    i++;
    att[ATTR_NAME][i] = "distance";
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
