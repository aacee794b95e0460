/*
 * Describes the four-column "term_synonym" table to SimpleGenericEntity by handing over its name,
 * column count and a GetAtt-built column matrix. The primary key is the pair term_id and
 * term_synonym. acc_synonym and synonym_type_id are plain integers, and synonym_type_id is flagged
 * as a foreign key into "term".
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Term_Synonym extends SimpleGenericEntity {

    public final static int no_attributes = 4;
    public final static String table_name = "term_synonym";

    public Term_Synonym(SchemaManager sm) throws EntityException {
        super(sm, no_attributes , table_name, GetAtt(sm));
    }

    /**
     * Static because it is evaluated inside the super() argument list. It fills one matrix column
     * per table column, advancing i after each one. It needs sm only to build the string column
     * type.
     */
    private static Object[][] GetAtt(SchemaManager sm){
        int i=0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        att[ATTR_NAME][i] = "term_id";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "id";
        att[FOREIGN_TABLE_NAME][i] = "term";
        att[HAS_INDEX][i] = "n";
        i++;
        att[ATTR_NAME][i] = "term_synonym";
        // Synonym text with a declared length of 255, built against the schema manager that was
        // passed in.
        att[ATTR_TYPE][i] = new RelString(255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;
        att[ATTR_NAME][i] = "acc_synonym";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;
        att[ATTR_NAME][i] = "synonym_type_id";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "id";
        att[FOREIGN_TABLE_NAME][i] = "term";
        att[HAS_INDEX][i] = "n";
        return att;
    }
}
