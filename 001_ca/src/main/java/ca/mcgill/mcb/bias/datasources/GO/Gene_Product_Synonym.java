package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * Two-attribute descriptor of gene_product_synonym.
 */
public class Gene_Product_Synonym extends SimpleGenericEntity{
    public static final int no_attributes = 2;
    public static final String table_name = "gene_product_synonym";

    public Gene_Product_Synonym (SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static so it can be called inside super(...). no_attributes must match the blocks filled: if
     * it were smaller, att[..][1] would throw ArrayIndexOutOfBoundsException.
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
        att[6][i] = "gene_product";
        att[7][i] = "n";

        // Attribute No:1
        i++;
        att[0][i] = "product_synonym";
        // RelString takes a length (255) and the schema manager.
        att[1][i] = new RelString(255, sm); // Data Type
        att[2][i] = new Boolean(true); // Mandatory Field
        att[3][i] = new Boolean(false); // Unique Fields ??
        att[4][i] = null; // Default Value
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
    return (att);
    }

}
