/*
 * Declares the two-column ModuleOnRandomDNA table, an ID primary key and a Technique_ID foreign
 * key, and passes that metadata with the count and table name to the MySqlEntity constructor;
 * GetAtt is static because it runs inside the super call.
 */
package ca.mcgill.mcb.bias.datasources.random;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class ModuleOnRandomDNA extends MySqlEntity {

    /**
     * Must match the two blocks GetAtt fills, or the write at index 1 fails or a null column is
     * left over.
     */
    public static final int no_attributes = 2;
    public static final String table_name = "ModuleOnRandomDNA";

    public ModuleOnRandomDNA(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    // One column per attribute; rows 0 and 1 hold its name and type, rows 5 and 6 the referenced column and table.
    private static Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        att[ATTR_NAME][i] = "ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        i++;
        att[ATTR_NAME][i] = "Technique_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        // The link to the ID column of TechniqueDescription is carried only by these two strings,
        // since FOREIGN_TABLE_REFERENCE stays null.
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "TechniqueDescription";
        att[HAS_INDEX][i] = "n";

        return att;
    }
}
