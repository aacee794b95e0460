/*
 * Declares the three-column gene_product_seq entity. It hands SimpleGenericEntity the column
 * count, the table name and a metadata array built by GetAtt. GetAtt fills one column per index i
 * and writes the same eight metadata slots each time, and the constructor passes the result
 * straight to super.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Gene_Product_Seq extends SimpleGenericEntity{
    public static final int no_attributes = 3;
    public static final String table_name = "gene_product_seq";

    public Gene_Product_Seq (SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static because it runs inside the super(...) argument list, where Java allows no instance
     * method calls. It must fill exactly no_attributes columns, so adding a column means raising
     * no_attributes first; otherwise the write at the new index throws
     * ArrayIndexOutOfBoundsException.
     */
    private static  Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

        // Attribute No: 0
        att[ATTR_NAME][i] = "gene_product_id";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        // FOREIGN_TABLE_REFERENCE is left null in every column, so the target is given only by
        // name, through FOREIGN_KEY_REFERENCE and FOREIGN_TABLE_NAME; here that is
        // gene_product.id.
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "id";
        att[FOREIGN_TABLE_NAME][i] = "gene_product";
        att[HAS_INDEX][i] = "n";

        // Attribute No: 1
        i++;
        att[ATTR_NAME][i] = "seq_id";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "id";
        att[FOREIGN_TABLE_NAME][i] = "seq";
        att[HAS_INDEX][i] = "n";

        // Attribute No:2
        i++;
        att[ATTR_NAME][i] = "is_primary_seq";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        return (att);
    }

}
