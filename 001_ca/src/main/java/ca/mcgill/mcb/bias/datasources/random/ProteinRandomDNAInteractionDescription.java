/*
 * Declares the four columns of the ProteinRandomDNAInteractionDescription table and passes them
 * with the column count and table name to MySqlEntity. Each row carries its own ID, a link to one
 * ProteinRandomDNAInteraction row, an integer Score and a link to a TechniqueDescription row.
 * GetAtt is static because it is evaluated inside the super call, and it fills the metadata
 * columns in the order listed.
 */
package ca.mcgill.mcb.bias.datasources.random;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Describes the scores given by various techniques for PRDI.
 */
public class ProteinRandomDNAInteractionDescription extends MySqlEntity {

    /**
     * Four, matching the blocks at indices 0 to 3 in GetAtt; the two must change together.
     */
    public static final int no_attributes = 4;
    public static final String table_name = "ProteinRandomDNAInteractionDescription";

    /**
     * Constructs a new ProteinRandomDNAInteractionDescription object for the
     * table "ProteinRandomDNAInteractionDescription".
     *
     * @param sm The schema manager this object uses.
     * @throws EntityException
     */
    public ProteinRandomDNAInteractionDescription(SchemaManager sm) throws EntityException {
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
        att[ATTR_NAME][i] = "ProteinRandomDNAInteraction_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        // The target name equals ProteinRandomDNAInteraction.table_name and the target column ID
        // is that table's primary key, so each description refers to one interaction row by its
        // key.
        att[FOREIGN_TABLE_NAME][i] = "ProteinRandomDNAInteraction";
        att[HAS_INDEX][i] = "n";

        i++;
        att[ATTR_NAME][i] = "Score";
        // Score uses RelInt like the key columns; no column here needs sm, as none is a RelString.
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
        // Same Technique_ID link to TechniqueDescription.ID as in ModuleOnRandomDNA and
        // RandomDNASequence.
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "TechniqueDescription";
        att[HAS_INDEX][i] = "n";

        return att;
    }
}
