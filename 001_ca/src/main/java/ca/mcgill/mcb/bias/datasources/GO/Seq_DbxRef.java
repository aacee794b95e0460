package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Two-attribute descriptor of seq_dbxref. Its attributes point at "id" in seq and "id" in dbxref.
 */
public class Seq_DbxRef extends SimpleGenericEntity{
    public static final int no_attributes = 2;
    public static final String table_name = "seq_dbxref";

    public Seq_DbxRef(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static so it can be called within super(...). Both attributes are mandatory, flagged true in
     * row 3, and set rows 5 and 6.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        Object[][] att = new Object[8][no_attributes];

        // Attribute No: 0
        att[0][i] = "seq_id";
        att[1][i] = new RelInt(); // Data Type
        att[2][i] = new Boolean(true); // Mandatory Field
        att[3][i] = new Boolean(true); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = "id";
        att[6][i] = "seq";
        att[7][i] = "n";

        // Attribute No: 1
        i++;
        att[0][i] = "dbxref_id";
        att[1][i] = new RelInt(); // Data Type
        att[2][i] = new Boolean(true); // Mandatory Field
        att[3][i] = new Boolean(true); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = "id";
        att[6][i] = "dbxref";
        att[7][i] = "n";

    return (att);
    }

}
