package ca.mcgill.mcb.bias.datasources.random;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Each instance stands for the "MarkovModel" table, and GetAtt alone defines its columns.
 */
public class MarkovModel extends MySqlEntity {

    /**
     * Must equal the number of blocks in GetAtt. A smaller value throws
     * ArrayIndexOutOfBoundsException at the extra i, and a larger one leaves trailing columns
     * null.
     */
    public static final int no_attributes = 5;
    public static final String table_name = "MarkovModel";

    public MarkovModel(SchemaManager sm) throws EntityException {
        // GetAtt runs before the superclass constructor, so it has to stay static.
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    // One column per attribute; rows 0 and 1 hold its name and type, rows 5 and 6 the referenced column and table.
    private static Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        Object[][] att = new Object[8][no_attributes];
        att[0][i] = "ID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(true);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        i++;
        att[0][i] = "Species_ID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        // Row 3 is true only where rows 5 and 6 name a referenced column, here SPECIES_ID in
        // SPECIES.
        att[3][i] = new Boolean(true);
        att[4][i] = null;
        att[5][i] = "SPECIES_ID";
        att[6][i] = "SPECIES";
        att[7][i] = "n";

        i++;
        att[0][i] = "OrderOfModel";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        i++;
        att[0][i] = "TrainingSet";
        att[1][i] = new RelString(65535, sm);
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        i++;
        att[0][i] = "Model";
        att[1][i] = new RelString(65535, sm);
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        return att;
    }
}
