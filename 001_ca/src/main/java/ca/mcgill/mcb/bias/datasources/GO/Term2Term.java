/*
 * Declares the four-column term2term entity: an integer id key and three integer foreign keys,
 * relationship_type_id, term1_id and term2_id, each targeting term.id. GetAtt fills the metadata
 * in index order, and the constructor passes it to SimpleGenericEntity.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Term2Term extends SimpleGenericEntity{
    public static final int no_attributes = 4;
    public static final String table_name = "term2term";

    public Term2Term(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static and called in the super argument list. Each i++ advances to the next column, ending
     * at 3, which is no_attributes - 1.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

        // Attribute No: 0
        att[ATTR_NAME][i] = "id";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        // Attribute No: 1
        i++;
        att[ATTR_NAME][i] = "relationship_type_id";
        // relationship_type_id also points at term.id, so the relationship type is itself looked
        // up as a row of term rather than in a separate table.
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "id";
        att[FOREIGN_TABLE_NAME][i] = "term";
        att[HAS_INDEX][i] = "n";

        // Attribute No: 2
        i++;
        att[ATTR_NAME][i] = "term1_id";
        att[ATTR_TYPE][i] = new RelInt();
        // None of the three foreign keys is flagged primary, so id alone carries the primary-key
        // flag.
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "id";
        att[FOREIGN_TABLE_NAME][i] = "term";
        att[HAS_INDEX][i] = "n";

        // Attribute No: 3
        i++;
        att[ATTR_NAME][i] = "term2_id";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "id";
        att[FOREIGN_TABLE_NAME][i] = "term";
        att[HAS_INDEX][i] = "n";

        return (att);
    }

}
