/*
 * Declares the six-column Taxon table for the schema layer. GetAtt fills a property-by-column
 * grid, and the constructor passes it to the base entity along with the column count and table
 * name. ID is the only key, and the other five columns are 255-wide strings with no foreign
 * references, so rows here point at nothing else.
 */
package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Taxon extends SimpleGenericEntity {
    /**
     * Must match the columns GetAtt fills. A seventh write would throw
     * ArrayIndexOutOfBoundsException, and a missing one would leave nulls.
     */
    public static final int no_attributes = 6;
    public static final String table_name = "Taxon";

    public Taxon(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Runs as an argument to super(...), hence static. The column order in the grid is ID,
     * Taxonomic_name, Common_name, Species, Genus, Family. HAS_INDEX is left unset, so it holds
     * null for all six.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        int i = 0;
    att[ATTR_NAME][i] = "ID";                   att[ATTR_TYPE][i] = new RelInt();                        att[IS_PRIMARY_KEY][i] = new Boolean(true);       att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;i++;
    att[ATTR_NAME][i] = "Taxonomic_name";       att[ATTR_TYPE][i] = new RelString(255, sm);                    att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;i++;
    att[ATTR_NAME][i] = "Common_name";          att[ATTR_TYPE][i] = new RelString(255, sm);              att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;i++;
    att[ATTR_NAME][i] = "Species";              att[ATTR_TYPE][i] = new RelString(255, sm);              att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;i++;
    att[ATTR_NAME][i] = "Genus";                att[ATTR_TYPE][i] = new RelString(255, sm);              att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;i++;
    // The last column does not advance i, because index 5 is the final slot of a six-wide array.
    att[ATTR_NAME][i] = "Family";               att[ATTR_TYPE][i] = new RelString(255, sm);              att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;
        return att;
    }
}
