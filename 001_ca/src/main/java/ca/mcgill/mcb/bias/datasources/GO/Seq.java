package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Eight-attribute descriptor of seq. gene_product_seq, seq_dbxref and seq_property point at its
 * "id" through rows 5 and 6.
 */
public class Seq extends SimpleGenericEntity {
    public static final int no_attributes = 8;
    public static final String table_name = "seq";

    public Seq (SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static because it runs inside super(...). The blocks must number eight to match
     * no_attributes: with fewer, trailing columns of att stay null; with more, att[..][8] throws
     * ArrayIndexOutOfBoundsException.
     */
    private static  Object[][] GetAtt(SchemaManager sm) {
    int i = 0;
    Object[][] att = new Object[8][no_attributes];

    // Attribute No: 0
    att[0][i] = "id";
    // Only id is mandatory; every other attribute is optional with a null default.
    att[1][i] = new RelInt(); // Data Type
    att[2][i] = new Boolean(true); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    // Attribute No: 1
    i++;
    att[0][i] = "display_id";
    att[1][i] = new RelString(64, sm); // Data Type
    att[2][i] = new Boolean(false); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    // Attribute No: 2
    i++;
    att[0][i] = "description";
    att[1][i] = new RelString(255, sm); // Data Type
    att[2][i] = new Boolean(false); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    // Attribute No: 3
    i++;
    att[0][i] = "seq";
    att[1][i] = new RelString(65535, sm); // Data Type
    att[2][i] = new Boolean(false); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    // Attribute No: 4
    i++;
    att[0][i] = "seq_length";
    att[1][i] = new RelInt(); // Data Type
    att[2][i] = new Boolean(false); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    // Attribute No: 5
    i++;
    att[0][i] = "md5checksum";
    // Length 32 fits an MD5 digest written in hex: 16 bytes give 32 hex digits.
    att[1][i] = new RelString(32, sm); // Data Type
    att[2][i] = new Boolean(false); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    // Attribute No: 6
    i++;
    att[0][i] = "moltype";
    att[1][i] = new RelString(25, sm); // Data Type
    att[2][i] = new Boolean(false); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    // Attribute No: 7
    i++;
    att[0][i] = "timestamp";
    // timestamp is stored as RelInt, not as a string type.
    att[1][i] = new RelInt(); // Data Type
    att[2][i] = new Boolean(false); // Mandatory Field
    att[3][i] = new Boolean(false); // Unique Fields ??
    att[4][i] = null; // Default Value
    att[5][i] = null;
    att[6][i] = null;
    // Row 7 holds "n" for every attribute in this file.
    att[7][i] = "n";

        return (att);
    }

}
