package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Column layout of the term_audit table, handed to the shared entity base class.
 */
public class Term_Audit extends SimpleGenericEntity {

    public final static int no_attributes = 2;
    public final static String table_name = "term_audit";

    public Term_Audit(SchemaManager sm) throws EntityException {
        super(sm, no_attributes , table_name, GetAtt(sm));
    }

    /**
     * Builds 8 descriptor rows for each column. The index i must end at no_attributes - 1, or the
     * extra column runs past the array.
     */
    private static Object[][] GetAtt(SchemaManager sm){
        int i=0;
        Object[][] att = new Object[8][no_attributes];
        att[0][i] = "term_id";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(true);
        att[3][i] = new Boolean(true);
        att[4][i] = null;
        att[5][i] = "id";
        att[6][i] = "term";
        att[7][i] = "n";
        i++;
        att[0][i] = "term_loadtime";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(true);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        return att;
    }
}
