package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Four-attribute descriptor of term2term. relationship_type_id, term1_id and term2_id all point at
 * "id" in term.
 */
public class Term2Term extends SimpleGenericEntity{
    public static final int no_attributes = 4;
    public static final String table_name = "term2term";

    public Term2Term(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static so it can run in the super(...) call. Unlike the other three attributes, id is
     * mandatory but not flagged in row 3.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        Object[][] att = new Object[8][no_attributes];

        // Attribute No: 0
        att[0][i] = "id";
        att[1][i] = new RelInt(); // Data Type
        att[2][i] = new Boolean(true); // Mandatory Field
        att[3][i] = new Boolean(false); // Unique Fields
        att[4][i] = null; // Default Value
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        // Attribute No: 1
        i++;
        att[0][i] = "relationship_type_id";
        att[1][i] = new RelInt(); // Data Type
        att[2][i] = new Boolean(false); // Mandatory Field
        // relationship_type_id also points at term, not at a separate table.
        att[3][i] = new Boolean(true); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = "id";
        att[6][i] = "term";
        att[7][i] = "n";

        // Attribute No: 2
        i++;
        att[0][i] = "term1_id";
        att[1][i] = new RelInt(); // Data Type
        att[2][i] = new Boolean(false); // Mandatory Field
        att[3][i] = new Boolean(true); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = "id";
        att[6][i] = "term";
        att[7][i] = "n";

        // Attribute No: 3
        i++;
        att[0][i] = "term2_id";
        att[1][i] = new RelInt(); // Data Type
        att[2][i] = new Boolean(false); // Mandatory Field
        att[3][i] = new Boolean(true); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = "id";
        att[6][i] = "term";
        att[7][i] = "n";

        return (att);
    }

}
