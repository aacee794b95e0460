package ca.mcgill.mcb.bias.datasources.lit;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class ReferencesInSet extends MySqlEntity {
    public static final int no_attributes = 4;
    public static final String table_name = "ReferencesInSet";

    public ReferencesInSet(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Column order is ID, LiteratureReference_ID, WWWReference_ID, SetOfReferences_ID.
     * getSetContainingReferences fills rows by position in this order, so reordering here shifts
     * the values it writes.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
        Object[][] att = new Object[8][no_attributes];
        int i = 0;
    att[0][i] = "ID";                   att[1][i] = new RelInt();                        att[2][i] = new Boolean(true);       att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;                   att[7][i] = "n";i++;
    att[0][i] = "LiteratureReference_ID";                   att[1][i] = new RelInt();       att[2][i] = new Boolean(false);      att[3][i] = new Boolean(true);      att[4][i] = null;                   att[5][i] = "ID";                   att[6][i] = "LiteratureReference";                   att[7][i] = "n";i++;
    // Row 3 is set on all three link columns, each pointing at ID in the named table.
    att[0][i] = "WWWReference_ID";           att[1][i] = new RelInt();            att[2][i] = new Boolean(false);      att[3][i] = new Boolean(true);      att[4][i] = null;                   att[5][i] = "ID";                   att[6][i] = "WWWReference";                   att[7][i] = "n";i++;
    att[0][i] = "SetOfReferences_ID";         att[1][i] = new RelInt();              att[2][i] = new Boolean(false);      att[3][i] = new Boolean(true);      att[4][i] = null;                   att[5][i] = "ID";                   att[6][i] = "SetOfReferences";                   att[7][i] = "n";
        return att;
    }
}
