package ca.mcgill.mcb.bias.datasources.random;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Relates a binding site with a module.
 */
public class RandomDNABindingSiteInModule extends MySqlEntity {

    /**
     * Unlike the other tables here, there is no ID column, and both columns have rows 2 and 3 set.
     */
    public static final int no_attributes = 2;
    public static final String table_name = "RandomDNABindingSiteInModule";

    /**
     * Constructs a new RandomDNABindingSiteInModule object for the table
     * "RandomDNABindingSiteInModule".
     *
     * @param sm The schema manager this object uses.
     * @throws EntityException
     */
    public RandomDNABindingSiteInModule(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    // One column per attribute; rows 0 and 1 hold its name and type, rows 5 and 6 the referenced column and table.
    private static Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        Object[][] att = new Object[8][no_attributes];
        // Rows 2 and 3 are both true, and rows 5 and 6 point at ID in ModuleOnRandomDNA, so this
        // literal must track that class's table_name.
        att[0][i] = "ModuleOnRandomDNA_ID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(true);
        att[3][i] = new Boolean(true);
        att[4][i] = null;
        att[5][i] = "ID";
        att[6][i] = "ModuleOnRandomDNA";
        att[7][i] = "n";

        i++;
        // Same flags as the first column, pointing at ID in ProteinRandomDNAInteraction.
        att[0][i] = "ProteinRandomDNAInteraction_ID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(true);
        att[3][i] = new Boolean(true);
        att[4][i] = null;
        att[5][i] = "ID";
        att[6][i] = "ProteinRandomDNAInteraction";
        att[7][i] = "n";

        return att;

    }
}
