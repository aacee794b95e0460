/*
 * Describes the three-column "BIND_INTERACTION" table to MySqlEntity. BIND_IID is the only primary
 * key, and GENE_ID_1 and GENE_ID_2 are integers with no foreign-key reference. GetAtt takes no
 * schema manager, because every column here is a RelInt and none needs a string type.
 */
package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class BindInteraction extends MySqlEntity {

    public final static int no_attributes = 3;
    public final static String table_name = "BIND_INTERACTION";

    public BindInteraction(SchemaManager sm) throws EntityException {
        super(sm, no_attributes , table_name, GetAtt());
    }

    /**
     * Fills one matrix column per table column, in order. The matrix is sized to no_attributes, so
     * a fourth column needs that constant raised or its writes throw
     * ArrayIndexOutOfBoundsException.
     */
    private static Object[][] GetAtt(){
        int i=0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        att[ATTR_NAME][i] = "BIND_IID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;
        att[ATTR_NAME][i] = "GENE_ID_1";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;
        att[ATTR_NAME][i] = "GENE_ID_2";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        // Leaves i at 3, one past the last column. Nothing reads it afterwards.
        i++;
        return att;
    }
}
