package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Three string attributes for instance_data; only release_name is mandatory.
 */
public class Instance_Data extends SimpleGenericEntity {
    public static final int no_attributes = 3;
    public static final String table_name = "instance_data";

    public Instance_Data(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static because it is a super(...) argument. sm is passed to each RelString. No attribute
     * here sets rows 5 and 6.
     */
    private static  Object[][] GetAtt(SchemaManager sm) {
    int i = 0;
    Object[][] att = new Object[8][no_attributes];

    // Attribute No: 0
    att[0][i] = "release_name";
    att[1][i] = new RelString(255, sm); // Data Type
    att[2][i] = new Boolean(true); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    // Attribute No: 1
    i++;
    att[0][i] = "release_type";
    att[1][i] = new RelString(255, sm); // Data Type
    att[2][i] = new Boolean(false); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";


    // Attribute No: 2
    i++;
    att[0][i] = "release_notes";
    // release_notes gets length 65535, the other two attributes 255.
    att[1][i] = new RelString(65535, sm); // Data Type
    att[2][i] = new Boolean(false); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

        return (att);
    }
}
