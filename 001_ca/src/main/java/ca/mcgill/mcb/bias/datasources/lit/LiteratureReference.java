package ca.mcgill.mcb.bias.datasources.lit;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class LiteratureReference extends MySqlEntity {
    public static final int no_attributes = 11;
    public static final String table_name = "LiteratureReference";

    public LiteratureReference(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }
    
    /**
     * Eleven columns, indices 0 to 10. Only ID has row 2 set, and row 3 is false everywhere, so no
     * column here links to another table. Row 7 is "n" throughout.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
        Object[][] att = new Object[8][no_attributes];
        int i = 0;
    att[0][i] = "ID";                   att[1][i] = new RelInt();                        att[2][i] = new Boolean(true);       att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;                   att[7][i] = "n";i++;
    // Source holds at most 20 characters. The 'PubMed' and 'PMID' values compared against in
    // LitQueryStore both fit.
    att[0][i] = "Source";               att[1][i] = new RelString(20, sm);               att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;                   att[7][i] = "n";i++;
    att[0][i] = "Number";               att[1][i] = new RelString(14, sm);               att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;                   att[7][i] = "n";i++;
    att[0][i] = "Authors";              att[1][i] = new RelString(65535, sm);            att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;                   att[7][i] = "n";i++;
    att[0][i] = "Title";                att[1][i] = new RelString(65535, sm);            att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;                   att[7][i] = "n";i++;
    att[0][i] = "Journal";              att[1][i] = new RelString(65535, sm);            att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;                   att[7][i] = "n";i++;
    // Volume, Issue and Year are strings capped at 11 characters, not integers.
    att[0][i] = "Volume";               att[1][i] = new RelString(11, sm);               att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;                   att[7][i] = "n";i++;
    att[0][i] = "Pages";                att[1][i] = new RelString(65535, sm);            att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;                   att[7][i] = "n";i++;
    att[0][i] = "Issue";                att[1][i] = new RelString(11, sm);               att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;                   att[7][i] = "n";i++;
    att[0][i] = "Year";                 att[1][i] = new RelString(11, sm);               att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;                   att[7][i] = "n";i++;
    att[0][i] = "Comment";              att[1][i] = new RelString(65535, sm);            att[2][i] = new Boolean(false);      att[3][i] = new Boolean(false);     att[4][i] = null;                   att[5][i] = null;                   att[6][i] = null;                   att[7][i] = "n";
        return att;
    }
}
