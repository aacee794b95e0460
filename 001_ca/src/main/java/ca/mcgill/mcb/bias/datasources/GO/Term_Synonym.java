package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Column layout of term_synonym. The first and last columns both have rows 5 and 6 set to "id" and
 * "term".
 */
public class Term_Synonym extends SimpleGenericEntity {

    public final static int no_attributes = 4;
    public final static String table_name = "term_synonym";

    public Term_Synonym(SchemaManager sm) throws EntityException {
        super(sm, no_attributes , table_name, GetAtt(sm));
    }

    /**
     * Fills the 8 descriptor rows for each of the 4 columns. Raise no_attributes before adding a
     * column block, otherwise the next index throws ArrayIndexOutOfBoundsException.
     */
    private static Object[][] GetAtt(SchemaManager sm){
        int i=0;
        Object[][] att = new Object[8][no_attributes];
        att[0][i] = "term_id";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(true);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = "id";
        att[6][i] = "term";
        att[7][i] = "n";
        i++;
        att[0][i] = "term_synonym";
        // Synonym text is limited to 255 characters. RelString needs the schema manager, which is
        // why it is passed in.
        att[1][i] = new RelString(255, sm);
        att[2][i] = new Boolean(true);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;
        att[0][i] = "acc_synonym";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;
        att[0][i] = "synonym_type_id";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(true);
        att[4][i] = null;
        att[5][i] = "id";
        att[6][i] = "term";
        att[7][i] = "n";
        return att;
    }
}
