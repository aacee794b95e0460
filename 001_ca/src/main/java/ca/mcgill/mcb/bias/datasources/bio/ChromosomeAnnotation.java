/*
 * Describes the seven-column "CHROMOSOME_ANNOTATION" table to MySqlEntity by passing its name,
 * column count and a GetAtt-built matrix to the superclass. Each annotation row has its own
 * integer key and refers to one chromosome through CHROMOSOME_ID. It bounds a region with
 * START_POS and END_POS and carries TYPE, SOURCE and DESCRIPTION strings. No tuple factory is
 * overridden here, so tuple creation is left to MySqlEntity.
 */
package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class ChromosomeAnnotation extends MySqlEntity {

    public final static int no_attributes = 7;
    public final static String table_name = "CHROMOSOME_ANNOTATION";

    public ChromosomeAnnotation(SchemaManager sm) throws EntityException {
        super(sm, no_attributes , table_name, GetAtt(sm));
    }


    /**
     * Static because it runs before the superclass constructor. The matrix has no_attributes (7)
     * columns, filled at indices 0 through 6, so any added column requires raising that count
     * first.
     */
    private static Object[][] GetAtt(SchemaManager sm){
        int i=0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        att[ATTR_NAME][i] = "CHROMOSOME_ANNOTATION_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;
        // Foreign key to CHROMOSOME_ID in CHROMOSOME, tying each annotation to one chromosome row.
        att[ATTR_NAME][i] = "CHROMOSOME_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "CHROMOSOME_ID";
        att[FOREIGN_TABLE_NAME][i] = "CHROMOSOME";
        att[HAS_INDEX][i] = "n";
        i++;
        // START_POS and END_POS are plain integers. Nothing in this description requires START_POS
        // to be at most END_POS.
        att[ATTR_NAME][i] = "START_POS";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;
        att[ATTR_NAME][i] = "END_POS";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;
        // String lengths differ by column: 32 for TYPE, 256 for SOURCE and 65535 for DESCRIPTION,
        // each built against sm.
        att[ATTR_NAME][i] = "TYPE";
        att[ATTR_TYPE][i] = new RelString(32, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;
        att[ATTR_NAME][i] = "SOURCE";
        att[ATTR_TYPE][i] = new RelString(256, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;
        att[ATTR_NAME][i] = "DESCRIPTION";
        att[ATTR_TYPE][i] = new RelString(65535, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        // The last column does not advance i, so i ends at 6, the index just written.
        return att;
    }
}
