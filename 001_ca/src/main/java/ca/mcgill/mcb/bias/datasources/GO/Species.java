package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Six-attribute descriptor of species. None of its attributes sets rows 5 and 6.
 */
public class Species extends SimpleGenericEntity {
    public static final int no_attributes = 6;
    public static final String table_name = "species";

    public Species (SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static because it runs as a super(...) argument. Only id is mandatory; the other five
     * attributes default to null.
     */
    private static  Object[][] GetAtt(SchemaManager sm) {
    int i = 0;
    Object[][] att = new Object[8][no_attributes];

    // Attribute No: 0
    att[0][i] = "id";
    att[1][i] = new RelInt(); // Data Type
    att[2][i] = new Boolean(true); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    // Attribute No: 1
    i++;
    att[0][i] = "ncbi_taxa_id";
    // ncbi_taxa_id is a plain optional integer here. It is not flagged in row 3 and has no
    // reference.
    att[1][i] = new RelInt(); // Data Type
    att[2][i] = new Boolean(false); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    // Attribute No: 2
    i++;
    att[0][i] = "common_name";
    att[1][i] = new RelString(255, sm); // Data Type
    att[2][i] = new Boolean(false); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    // Attribute No: 3
    i++;
    att[0][i] = "lineage_string";
    // lineage_string gets length 65535, while genus and species have length 55.
    att[1][i] = new RelString(65535, sm); // Data Type
    att[2][i] = new Boolean(false); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    // Attribute No: 4
    i++;
    att[0][i] = "genus";
    att[1][i] = new RelString(55, sm); // Data Type
    att[2][i] = new Boolean(false); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";


    // Attribute No: 5
    i++;
    // This attribute has the same name as table_name.
    att[0][i] = "species";
    att[1][i] = new RelString(55, sm); // Data Type
    att[2][i] = new Boolean(false); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

        return (att);
    }

}
