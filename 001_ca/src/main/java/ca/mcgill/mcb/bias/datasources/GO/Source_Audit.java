package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Three-attribute descriptor of source_audit. Rows 5 and 6 are null for every attribute.
 */
public class Source_Audit extends SimpleGenericEntity{
    public static final int no_attributes = 3;
    public static final String table_name = "source_audit";

    public Source_Audit(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static so it can be evaluated in the super(...) call. source_path and source_mtime are
     * mandatory; source_type is optional.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        Object[][] att = new Object[8][no_attributes];

        // Attribute No: 0
        att[0][i] = "source_path";
        att[1][i] = new RelString(255, sm); // Data Type
        att[2][i] = new Boolean(true); // Mandatory Field
        att[3][i] = new Boolean(false); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        // Attribute No: 1
        i++;
        att[0][i] = "source_type";
        att[1][i] = new RelString(255, sm); // Data Type
        att[2][i] = new Boolean(false); // Mandatory Field
        att[3][i] = new Boolean(false); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        // Attribute No: 2
        i++;
        att[0][i] = "source_mtime";
        // source_mtime is a RelInt, not a string.
        att[1][i] = new RelInt(); // Data Type
        att[2][i] = new Boolean(true); // Mandatory Field
        att[3][i] = new Boolean(false); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        return (att);
    }

}
