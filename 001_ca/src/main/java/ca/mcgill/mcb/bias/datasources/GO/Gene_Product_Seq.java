package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Describes the three columns of gene_product_seq to SimpleGenericEntity as an att array with 8
 * rows and no_attributes columns.
 */
public class Gene_Product_Seq extends SimpleGenericEntity{
    public static final int no_attributes = 3;
    public static final String table_name = "gene_product_seq";

    public Gene_Product_Seq (SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static because it runs as a super(...) argument, before the instance exists. Column i of att
     * is attribute i. Rows 0 to 7 hold its properties in the order set below.
     */
    private static  Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        Object[][] att = new Object[8][no_attributes];

        // Attribute No: 0
        att[0][i] = "gene_product_id";
        att[1][i] = new RelInt(); // Data Type
        att[2][i] = new Boolean(true); // Mandatory Field
        att[3][i] = new Boolean(true); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = "id";
        // Rows 5 and 6 are set together ("id" in gene_product) or both left null.
        att[6][i] = "gene_product";
        att[7][i] = "n";

        // Attribute No: 1
        i++;
        att[0][i] = "seq_id";
        att[1][i] = new RelInt(); // Data Type
        att[2][i] = new Boolean(true); // Mandatory Field
        att[3][i] = new Boolean(false); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = "id";
        att[6][i] = "seq";
        att[7][i] = "n";

        // Attribute No:2
        i++;
        att[0][i] = "is_primary_seq";
        att[1][i] = new RelInt(); // Data Type
        att[2][i] = new Boolean(true); // Mandatory Field
        att[3][i] = new Boolean(false); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        return (att);
    }

}
