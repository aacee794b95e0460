package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Taxon extends SimpleGenericEntity {
    public static final int no_attributes = 6;
    public static final String table_name = "Taxon";

    public Taxon(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Same layout as the other entities. Six columns are filled, indices 0 to 5, and none of them
     * links to another table. Row 7 is left null throughout.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
        Object[][] att = new Object[8][no_attributes];
        int i = 0;
    att[0][i] = "ID";                   att[1][i] = new RelInt();                        att[2][i] = new Boolean(true);       att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;i++;
    att[0][i] = "Taxonomic_name";       att[1][i] = new RelString(255, sm);                    att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;i++;
    att[0][i] = "Common_name";          att[1][i] = new RelString(255, sm);              att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;i++;
    att[0][i] = "Species";              att[1][i] = new RelString(255, sm);              att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;i++;
    att[0][i] = "Genus";                att[1][i] = new RelString(255, sm);              att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;i++;
    // No i++ after the last row, so i ends at 5, the last index for six attributes.
    att[0][i] = "Family";               att[1][i] = new RelString(255, sm);              att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;
        return att;
    }
}
