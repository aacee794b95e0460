/*
 * Describes the five-column "CHROMOSOME_FRAGMENT" table to MySqlEntity: the constructor hands over
 * the table name, column count and GetAtt matrix. A fragment has its own integer key and a
 * CHROMOSOME_ID foreign key into CHROMOSOME. It also has STARTING_POSITION and ENDING_POSITION
 * integers, and a SEQUENCE string with the same Integer.MAX_VALUE declared length as Chromosome's
 * SEQUENCE column.
 */
package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class ChromosomeFragment extends MySqlEntity {

    public final static int no_attributes = 5;
    public final static String table_name = "CHROMOSOME_FRAGMENT";

    public ChromosomeFragment(SchemaManager sm) throws EntityException {
        super(sm, no_attributes , table_name, GetAtt(sm));
    }


    /**
     * Static because it is called while the super() arguments are built. Columns are filled in
     * order at indices 0 to 4, matching no_attributes, so adding a column requires raising that
     * constant first.
     */
    private static Object[][] GetAtt(SchemaManager sm){
        int i=0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        att[ATTR_NAME][i] = "CHROMOSOME_FRAG_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;
        // Refers to CHROMOSOME_ID in CHROMOSOME, the same link that ChromosomeAnnotation declares.
        att[ATTR_NAME][i] = "CHROMOSOME_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "CHROMOSOME_ID";
        att[FOREIGN_TABLE_NAME][i] = "CHROMOSOME";
        att[HAS_INDEX][i] = "n";
        i++;
        att[ATTR_NAME][i] = "STARTING_POSITION";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;
        att[ATTR_NAME][i] = "ENDING_POSITION";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;
        // The last column; i is not advanced afterwards, so it ends at 4, the index just written.
        att[ATTR_NAME][i] = "SEQUENCE";
        att[ATTR_TYPE][i] = new RelString(Integer.MAX_VALUE, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        return att;
    }

}
