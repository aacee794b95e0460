package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Column layout of BIND_INTERACTION: an interaction id and two gene ids, all integers.
 */
public class BindInteraction extends MySqlEntity {

    public final static int no_attributes = 3;
    public final static String table_name = "BIND_INTERACTION";

    public BindInteraction(SchemaManager sm) throws EntityException {
        super(sm, no_attributes , table_name, GetAtt());
    }

    /**
     * No schema manager is taken here because every column is a RelInt. A RelString column would
     * need one.
     */
    private static Object[][] GetAtt(){
        int i=0;
        // The second dimension equals no_attributes, so the three columns fill indexes 0 to 2.
        Object[][] att = new Object[8][no_attributes];
        att[0][i] = "BIND_IID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(true);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;
        att[0][i] = "GENE_ID_1";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;
        att[0][i] = "GENE_ID_2";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;
        return att;
    }
}
