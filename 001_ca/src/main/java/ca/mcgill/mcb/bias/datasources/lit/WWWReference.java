package ca.mcgill.mcb.bias.datasources.lit;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class WWWReference extends MySqlEntity {
    public static final int no_attributes = 2;
    public static final String table_name = "WWWReference";

    public WWWReference(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * ID plus an Address of up to 65535 characters. ReferencesInSet links here through
     * WWWReference_ID, which getSetContainingReferences always sets to null.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
        Object[][] att = new Object[8][no_attributes];
        int i = 0;
    att[0][i] = "ID";                   att[1][i] = new RelInt();                        att[2][i] = new Boolean(true);       att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;                   att[7][i] = "n";i++;
    att[0][i] = "Address";                   att[1][i] = new RelString(65535, sm);       att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);      att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;                   att[7][i] = "n";
        return att;
    }

}
