/*
 * Declares the two-column seq_dbxref entity, linking seq.id to dbxref.id. Both integer columns are
 * flagged as primary and foreign keys, so a row is identified by the pair. GetAtt fills the
 * metadata, and the constructor passes it to SimpleGenericEntity.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Seq_DbxRef extends SimpleGenericEntity{
    public static final int no_attributes = 2;
    public static final String table_name = "seq_dbxref";

    public Seq_DbxRef(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static so it can be evaluated inside the super call. Column 0 is seq_id and column 1 is
     * dbxref_id, and that index order is the order passed to SimpleGenericEntity.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

        // Attribute No: 0
        att[ATTR_NAME][i] = "seq_id";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "id";
        att[FOREIGN_TABLE_NAME][i] = "seq";
        att[HAS_INDEX][i] = "n";

        // Attribute No: 1
        i++;
        att[ATTR_NAME][i] = "dbxref_id";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "id";
        att[FOREIGN_TABLE_NAME][i] = "dbxref";
        att[HAS_INDEX][i] = "n";

    return (att);
    }

}
