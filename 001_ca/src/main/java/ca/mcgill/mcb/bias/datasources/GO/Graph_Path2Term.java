/*
 * Declares the three-column graph_path2term entity, which joins graph_path.id to term.id and
 * carries an integer rank. The constructor hands the column count, the table name and the GetAtt
 * metadata array to SimpleGenericEntity. GetAtt runs first because its result is an argument to
 * super.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Graph_Path2Term extends SimpleGenericEntity {
    public static final int no_attributes = 3;
    public static final String table_name = "graph_path2term";

    public Graph_Path2Term(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static  Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

        // Attribute No: 0
        att[ATTR_NAME][i] = "graph_path_id";
        att[ATTR_TYPE][i] = new RelInt();
        // Both link columns are flagged as primary and foreign key, so the pair (graph_path_id,
        // term_id) forms the key while rank stays an ordinary column.
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "id";
        att[FOREIGN_TABLE_NAME][i] = "graph_path";
        att[HAS_INDEX][i] = "n";

        // Attribute No: 1
        i++;
        att[ATTR_NAME][i] = "term_id";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "id";
        att[FOREIGN_TABLE_NAME][i] = "term";
        att[HAS_INDEX][i] = "n";

        // Attribute No: 2
        i++;
        att[ATTR_NAME][i] = "rank";
        att[ATTR_TYPE][i] = new RelInt();
        // rank carries no key flags and has null reference slots, the same pattern every plain
        // value column in these entities follows.
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        return (att);
    }

}
