package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Six-attribute descriptor of term. graph_path, graph_path2term and term2term point at its "id"
 * through rows 5 and 6.
 */
public class Term extends SimpleGenericEntity {
    public static final int no_attributes = 6;
    public static final String table_name = "term";

    public Term(SchemaManager sm) throws EntityException {
        super(sm, no_attributes,table_name,GetAtt(sm));
    }

    /**
     * Static because it is called inside super(...). The block order fixes column index: id 0,
     * name 1, term_type 2, acc 3, is_obsolete 4, is_root 5.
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
        att[0][i] = "name";
        att[1][i] = new RelString(255, sm); // Data Type
        att[2][i] = new Boolean(false); // Mandatory Field
        att[3][i] = new Boolean(false); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        // Attribute No: 2
        i++;
        att[0][i] = "term_type";
        att[1][i] = new RelString(55, sm); // Data Type
        att[2][i] = new Boolean(false); // Mandatory Field
        att[3][i] = new Boolean(false); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        // Attribute No: 3
        i++;
        att[0][i] = "acc";
        // acc has length 32 and is not flagged in row 3.
        att[1][i] = new RelString(32, sm); // Data Type
        att[2][i] = new Boolean(false); // Mandatory Field
        att[3][i] = new Boolean(false); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        // Attribute No: 4
        i++;
        att[0][i] = "is_obsolete";
        // is_obsolete and is_root are stored as RelInt, not as a boolean type.
        att[1][i] = new RelInt(); // Data Type
        att[2][i] = new Boolean(false); // Mandatory Field
        att[3][i] = new Boolean(false); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        // Attribute No: 5
        i++;
        att[0][i] = "is_root";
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
