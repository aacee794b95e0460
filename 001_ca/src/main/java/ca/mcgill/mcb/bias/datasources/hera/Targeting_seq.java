package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Targeting_seq extends SimpleGenericEntity {
    public static final int no_attributes = 6;
    public static final String table_name = "Targeting_seq";

    public Targeting_seq(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Builds the attribute table with one column per attribute and one row per property: row 0 the
     * name, row 1 the type, rows 2 and 3 flags. Exactly six columns are filled to match
     * no_attributes, and a seventh would overrun the array. Row 7 stays null in every column.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
        Object[][] att = new Object[8][no_attributes];
        int i = 0;
    att[0][i] = "ID";                   att[1][i] = new RelInt();                        att[2][i] = new Boolean(true);       att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;i++;
    // Row 3 is true only where rows 5 and 6 name a column and a table, here ID in Localization.
    att[0][i] = "Localization_ID";      att[1][i] = new RelInt();                        att[2][i] = new Boolean(false);      att[3][i] = new Boolean(true);      att[4][i] = null;                   att[5][i] = "ID";                   att[6][i] = "Localization";i++;
    att[0][i] = "Name";                 att[1][i] = new RelString(255, sm);              att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;i++;
    att[0][i] = "Type";                 att[1][i] = new RelString(255, sm);              att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;i++;
    att[0][i] = "Sequence";             att[1][i] = new RelString(65535, sm);            att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;i++;
    att[0][i] = "Comment";              att[1][i] = new RelString(255, sm);              att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;

        return att;
    }
}
