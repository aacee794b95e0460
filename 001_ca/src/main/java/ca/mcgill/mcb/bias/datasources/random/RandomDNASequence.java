/*
 * Declares the six columns of the RandomDNASequence table and passes them with the column count
 * and table name to MySqlEntity. The columns are an ID key, a CHROMOSOME_ID link, integer Start
 * and Length, a Technique_ID link and a text Sequence. GetAtt is static because it is called
 * inside the super call, and it fills one metadata column per table column in order. This table's
 * name and its ID column are what ProteinRandomDNAInteraction names in one of its foreign keys, so
 * they must be changed together.
 */
package ca.mcgill.mcb.bias.datasources.random;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * A random DNA sequence located on a chromosome.
 */
public class RandomDNASequence extends MySqlEntity {

    /**
     * Six, the blocks at indices 0 to 5; editing GetAtt without updating this count overflows the
     * array or leaves null columns.
     */
    public static final int no_attributes = 6;
    public static final String table_name = "RandomDNASequence";

    /**
     * Constructs a new RandomDNASequence object for the table
     * "RandomDNASequence".
     *
     * @param sm The schema manager this object uses.
     * @throws EntityException
     */
    public RandomDNASequence(SchemaManager sm) throws EntityException {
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
        att[ATTR_NAME][i] = "CHROMOSOME_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        // Unlike the ID links in this table, the target column here is named CHROMOSOME_ID in
        // table CHROMOSOME.
        att[FOREIGN_KEY_REFERENCE][i] = "CHROMOSOME_ID";
        att[FOREIGN_TABLE_NAME][i] = "CHROMOSOME";
        att[HAS_INDEX][i] = "n";

        i++;
        att[ATTR_NAME][i] = "Start";
        // Start and Length are plain RelInt columns with no key or foreign link.
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        i++;
        att[ATTR_NAME][i] = "Length";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        i++;
        att[ATTR_NAME][i] = "Technique_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "TechniqueDescription";
        att[HAS_INDEX][i] = "n";

        i++;
        att[ATTR_NAME][i] = "Sequence";
        // Sequence is the only column built with sm, as a RelString of length 65535.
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
