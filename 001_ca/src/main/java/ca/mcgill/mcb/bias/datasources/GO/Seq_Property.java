package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Four-attribute descriptor of seq_property. It has its own id, a seq_id pointing at "id" in seq,
 * and a key/value pair of strings.
 */
public class Seq_Property extends SimpleGenericEntity{
    public static final int no_attributes = 4;
    public static final String table_name = "seq_property";

    public Seq_Property(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static because it is a super(...) argument. Attribute i fills column i of att, so the blocks
     * below fix column order.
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
        att[0][i] = "seq_id";
        att[1][i] = new RelInt(); // Data Type
        att[2][i] = new Boolean(false); // Mandatory Field
        // seq_id is flagged in row 3, while row 2 leaves it optional.
        att[3][i] = new Boolean(true); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = "id";
        att[6][i] = "seq";
        att[7][i] = "n";

        // Attribute No: 2
        i++;
        att[0][i] = "property_key";
        // The key has length 64, the value 255.
        att[1][i] = new RelString(64, sm); // Data Type
        att[2][i] = new Boolean(false); // Mandatory Field
        att[3][i] = new Boolean(false); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        // Attribute No: 3
        i++;
        att[0][i] = "property_val";
        att[1][i] = new RelString(255, sm); // Data Type
        att[2][i] = new Boolean(false); // Mandatory Field
        att[3][i] = new Boolean(false); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        return (att);
    }

}
