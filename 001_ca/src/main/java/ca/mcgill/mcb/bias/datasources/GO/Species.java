/*
 * Declares the six-column species entity: the integers id and ncbi_taxa_id, then the strings
 * common_name, lineage_string, genus and species. Only id is flagged primary key, and no column
 * refers to another table. GetAtt builds the metadata array by column index, and the constructor
 * passes it to SimpleGenericEntity together with the count and the table name.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Species extends SimpleGenericEntity {
    public static final int no_attributes = 6;
    public static final String table_name = "species";

    public Species (SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Must stay static because its result is an argument to super. It writes exactly six columns,
     * matching no_attributes = 6, so adding one needs both a new block and a larger count.
     */
    private static  Object[][] GetAtt(SchemaManager sm) {
    int i = 0;
    Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

    // Attribute No: 0
    att[ATTR_NAME][i] = "id";
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(true);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

    // Attribute No: 1
    i++;
    att[ATTR_NAME][i] = "ncbi_taxa_id";
    // ncbi_taxa_id is a plain RelInt with no key flags, so nothing here ties it to another table.
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

    // Attribute No: 2
    i++;
    att[ATTR_NAME][i] = "common_name";
    att[ATTR_TYPE][i] = new RelString(255, sm);
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

    // Attribute No: 3
    i++;
    att[ATTR_NAME][i] = "lineage_string";
    // lineage_string gets length 65535, genus and species at indexes 4 and 5 get 55, and
    // common_name gets 255.
    att[ATTR_TYPE][i] = new RelString(65535, sm);
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

    // Attribute No: 4
    i++;
    att[ATTR_NAME][i] = "genus";
    att[ATTR_TYPE][i] = new RelString(55, sm);
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";


    // Attribute No: 5
    i++;
    // The column named species shares its name with table_name, but they are separate values: one
    // is stored in ATTR_NAME and the other is passed to super.
    att[ATTR_NAME][i] = "species";
    att[ATTR_TYPE][i] = new RelString(55, sm);
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

        return (att);
    }

}
