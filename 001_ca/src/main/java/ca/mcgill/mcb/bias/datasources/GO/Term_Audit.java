/*
 * Describes the two-column "term_audit" table to the entity layer by passing its name, column
 * count and a GetAtt-built column matrix to SimpleGenericEntity. Both integer columns, term_id and
 * term_loadtime, form the primary key together, and term_id refers to "id" in "term".
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Term_Audit extends SimpleGenericEntity {

    public final static int no_attributes = 2;
    public final static String table_name = "term_audit";

    public Term_Audit(SchemaManager sm) throws EntityException {
        super(sm, no_attributes , table_name, GetAtt(sm));
    }

    /**
     * Must be static because it runs as a super() argument, before the object exists. Each matrix
     * column i describes one table column, so a third column needs no_attributes raised or its
     * writes throw ArrayIndexOutOfBoundsException.
     */
    private static Object[][] GetAtt(SchemaManager sm){
        int i=0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        att[ATTR_NAME][i] = "term_id";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "id";
        att[FOREIGN_TABLE_NAME][i] = "term";
        att[HAS_INDEX][i] = "n";
        i++;
        att[ATTR_NAME][i] = "term_loadtime";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        return att;
    }
}
