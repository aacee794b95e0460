/*
 * Declares the membership table for sets of references. Each row has its own integer ID key and
 * ties a SetOfReferences ID to a LiteratureReference ID and a WWWReference ID, each a foreign key.
 * ReferencesInSetTuple.getSetContainingReferences creates these rows by position, filling
 * LiteratureReference_ID and leaving WWWReference_ID null. The column order declared in GetAtt is
 * therefore the order its Object arrays must follow.
 */
package ca.mcgill.mcb.bias.datasources.lit;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class ReferencesInSet extends MySqlEntity {
    /**
     * Must equal the four columns filled in GetAtt, or the array writes overrun or leave nulls.
     */
    public static final int no_attributes = 4;
    public static final String table_name = "ReferencesInSet";

    public ReferencesInSet(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm) {
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        int i = 0;
    att[ATTR_NAME][i] = "ID";                   att[ATTR_TYPE][i] = new RelInt();                        att[IS_PRIMARY_KEY][i] = new Boolean(true);       att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;                   att[HAS_INDEX][i] = "n";i++;
    // This is position 1 in a positional tuple array. Reordering these three foreign-key columns
    // would misplace the values written by getSetContainingReferences.
    att[ATTR_NAME][i] = "LiteratureReference_ID";                   att[ATTR_TYPE][i] = new RelInt();       att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(true);      att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = "ID";                   att[FOREIGN_TABLE_NAME][i] = "LiteratureReference";                   att[HAS_INDEX][i] = "n";i++;
    att[ATTR_NAME][i] = "WWWReference_ID";           att[ATTR_TYPE][i] = new RelInt();            att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(true);      att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = "ID";                   att[FOREIGN_TABLE_NAME][i] = "WWWReference";                   att[HAS_INDEX][i] = "n";i++;
    att[ATTR_NAME][i] = "SetOfReferences_ID";         att[ATTR_TYPE][i] = new RelInt();              att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(true);      att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = "ID";                   att[FOREIGN_TABLE_NAME][i] = "SetOfReferences";                   att[HAS_INDEX][i] = "n";
        return att;
    }
}
