/*
 * Declares the two-column gene_product_synonym entity: an integer gene_product_id that points at
 * gene_product.id, and a string synonym. Both are flagged as primary key, so a row is identified
 * by the pair. The static GetAtt builds the column metadata that the constructor hands to
 * SimpleGenericEntity.
 */
package ca.mcgill.mcb.bias.datasources.GO;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class Gene_Product_Synonym extends SimpleGenericEntity{
    public static final int no_attributes = 2;
    public static final String table_name = "gene_product_synonym";

    public Gene_Product_Synonym (SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static  Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

        // Attribute No: 0
        att[ATTR_NAME][i] = "gene_product_id";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "id";
        att[FOREIGN_TABLE_NAME][i] = "gene_product";
        att[HAS_INDEX][i] = "n";

        // Attribute No:1
        i++;
        att[ATTR_NAME][i] = "product_synonym";
        // RelString is the only type here that takes sm, which is why GetAtt receives the
        // SchemaManager at all; 255 is the length it is given.
        att[ATTR_TYPE][i] = new RelString(255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
    return (att);
    }

}
