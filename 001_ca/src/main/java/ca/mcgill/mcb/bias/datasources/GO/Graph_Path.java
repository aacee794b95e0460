package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Four-attribute descriptor of graph_path. Both term1_id and term2_id point at "id" in term
 * through rows 5 and 6.
 */
public class Graph_Path extends SimpleGenericEntity {
    public static final int no_attributes = 4;
    public static final String table_name = "graph_path";

    public Graph_Path(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static because it is evaluated as a super(...) argument. The block order fixes column index:
     * id 0, term1_id 1, term2_id 2, distance 3.
     */
    private static  Object[][] GetAtt(SchemaManager sm) {
    int i = 0;
    Object[][] att = new Object[8][no_attributes];

    // Attribute No: 0
    att[0][i] = "id";
    att[1][i] = new RelInt(); // Data Type
    att[2][i] = new Boolean(true); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    // Attribute No: 1
    i++;
    att[0][i] = "term1_id";
    att[1][i] = new RelInt(); // Data Type
    att[2][i] = new Boolean(false); // Mandatory Field
    // Flagged true in row 3 while row 2 leaves it optional; term2_id is set the same way.
    att[3][i] = new Boolean(true); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = "id";
    att[6][i] = "term";
    att[7][i] = "n";

    // Attribute No: 2
    i++;
    att[0][i] = "term2_id";
    att[1][i] = new RelInt(); // Data Type
    att[2][i] = new Boolean(false); // Mandatory Field
    att[3][i] = new Boolean(true); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = "id";
    att[6][i] = "term";
    att[7][i] = "n";

    // Attribute No: 3
    i++;
    att[0][i] = "distance";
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
