package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Three-attribute descriptor of graph_path2term. Its first two attributes carry "id" in graph_path
 * and "id" in term in rows 5 and 6.
 */
public class Graph_Path2Term extends SimpleGenericEntity {
    public static final int no_attributes = 3;
    public static final String table_name = "graph_path2term";

    public Graph_Path2Term(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static so it can run in the super(...) call. Both reference attributes are mandatory and
     * flagged in row 3. rank is neither and has no reference, so its rows 5 and 6 stay null.
     */
    private static  Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        Object[][] att = new Object[8][no_attributes];

        // Attribute No: 0
        att[0][i] = "graph_path_id";
        att[1][i] = new RelInt(); // Data Type
        att[2][i] = new Boolean(true); // Mandatory Field
        att[3][i] = new Boolean(true); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = "id";
        att[6][i] = "graph_path";
        att[7][i] = "n";

        // Attribute No: 1
        i++;
        att[0][i] = "term_id";
        att[1][i] = new RelInt(); // Data Type
        att[2][i] = new Boolean(true); // Mandatory Field
        att[3][i] = new Boolean(true); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = "id";
        att[6][i] = "term";
        att[7][i] = "n";

        // Attribute No: 2
        i++;
        att[0][i] = "rank";
        att[1][i] = new RelInt(); // Data Type
        att[2][i] = new Boolean(false); // Mandatory Field
        att[3][i] = new Boolean(false); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        return (att);
    }

}
