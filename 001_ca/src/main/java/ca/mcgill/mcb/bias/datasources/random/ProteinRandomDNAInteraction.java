/*
 * Declares the six columns of the ProteinRandomDNAInteraction table and passes them, with the
 * column count and table name, to the MySqlEntity constructor. GetAtt fills one metadata column
 * per table column, indices 0 to 5 in order: the ID primary key, then two foreign keys, two plain
 * integers and one text column. The table name is the exact string that
 * ProteinRandomDNAInteractionDescription gives as its foreign table name, so renaming it here
 * leaves that reference pointing at nothing that matches.
 */
package ca.mcgill.mcb.bias.datasources.random;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * An interaction between a protein and a random DNA sequence.
 */
public class ProteinRandomDNAInteraction extends MySqlEntity {

    /**
     * Six matches the six blocks in GetAtt; changing either one alone overflows the array or
     * leaves null columns.
     */
    public static final int no_attributes = 6;
    public static final String table_name = "ProteinRandomDNAInteraction";

    /**
     * Constructs a new ProteinRandomDNAInteraction object for the table
     * "ProteinRandomDNAInteraction".
     *
     * @param sm The schema manager this object uses.
     * @throws EntityException
     */
    public ProteinRandomDNAInteraction(SchemaManager sm) throws EntityException {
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
        att[ATTR_NAME][i] = "TRANSLATION_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        // Like SPECIES_ID in MarkovModel, the target column is named TRANSLATION_ID rather than
        // ID, in table TRANSLATION.
        att[FOREIGN_KEY_REFERENCE][i] = "TRANSLATION_ID";
        att[FOREIGN_TABLE_NAME][i] = "TRANSLATION";
        att[HAS_INDEX][i] = "n";

        i++;
        att[ATTR_NAME][i] = "RandomDANSequence_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        // Points at the ID column of the table named RandomDNASequence, which is exactly
        // RandomDNASequence.table_name, so each row ties a translation to one random sequence row
        // by its key.
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "RandomDNASequence";
        att[HAS_INDEX][i] = "n";

        i++;
        att[ATTR_NAME][i] = "Position";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        i++;
        att[ATTR_NAME][i] = "Strand";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";

        i++;
        att[ATTR_NAME][i] = "Sequence";
        // Only column whose type needs sm: a RelString of length 65535, while the other five use
        // RelInt.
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
