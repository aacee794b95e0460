/*
 * Describes the columns of the MarkovModel table and hands that description, with the column count
 * and table name, to the MySqlEntity constructor. The static GetAtt builds a metadata array of
 * NO_ATTRIBUTE_DATA rows by no_attributes columns, filling one column per table column in order.
 * The constructor passes that array straight to super, so the schema is fixed before the entity
 * exists.
 */
package ca.mcgill.mcb.bias.datasources.random;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class MarkovModel extends MySqlEntity {

    /**
     * Must equal the number of blocks GetAtt fills, five here at indices 0 to 4; a smaller value
     * makes GetAtt throw ArrayIndexOutOfBoundsException, and a larger one leaves trailing columns
     * holding only nulls.
     */
    public static final int no_attributes = 5;
    public static final String table_name = "MarkovModel";

    public MarkovModel(SchemaManager sm) throws EntityException {
        // GetAtt has to be static because Java allows no instance call before super returns; sm is
        // handed to it so the text columns can build their RelString types.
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
        att[ATTR_NAME][i] = "Species_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        // Species_ID becomes a foreign key by naming the target column SPECIES_ID in table
        // SPECIES; FOREIGN_TABLE_REFERENCE stays null in every column here, so these two strings
        // alone carry the link.
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "SPECIES_ID";
        att[FOREIGN_TABLE_NAME][i] = "SPECIES";
        att[HAS_INDEX][i] = "n";

        i++;
        att[ATTR_NAME][i] = "OrderOfModel";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        i++;
        att[ATTR_NAME][i] = "TrainingSet";
        // TrainingSet and Model are the only columns built with sm, each as a RelString of length
        // 65535.
        att[ATTR_TYPE][i] = new RelString(65535, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        i++;
        att[ATTR_NAME][i] = "Model";
        att[ATTR_TYPE][i] = new RelString(65535, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        return att;
    }
}
