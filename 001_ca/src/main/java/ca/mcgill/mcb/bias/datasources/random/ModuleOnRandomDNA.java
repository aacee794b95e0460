package ca.mcgill.mcb.bias.datasources.random;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class ModuleOnRandomDNA extends MySqlEntity {

    /**
     * Two columns, matching the two blocks GetAtt fills, so keep the count and the blocks in step.
     */
    public static final int no_attributes = 2;
    public static final String table_name = "ModuleOnRandomDNA";

    public ModuleOnRandomDNA(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    // One column per attribute; rows 0 and 1 hold its name and type, rows 5 and 6 the referenced column and table.
    private static Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        Object[][] att = new Object[8][no_attributes];
        att[0][i] = "ID";
        att[1][i] = new RelInt();
        // Row 2 is true only for ID.
        att[2][i] = new Boolean(true);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        i++;
        att[0][i] = "Technique_ID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(true);
        att[4][i] = null;
        // Refers to ID in TechniqueDescription, so row 3 is true here.
        att[5][i] = "ID";
        att[6][i] = "TechniqueDescription";
        att[7][i] = "n";

        return att;
    }
}
