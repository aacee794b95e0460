package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * A class for the Has_motif table of the Hera database.
 */
public class Has_motif extends SimpleGenericEntity {
    /**
     * The number of attribute fields for entities of this class.
     */
    public static final int no_attributes = 4;

    /**
     * The name of the relational table holding the information in this
     * class.
     */
    public static final String table_name = "Has_motif";

    /**
     * Creates a Has_motif object.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    public Has_motif(SchemaManager sm) throws EntityException {
        // GetAtt must be static because its result is passed to super before the instance exists.
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Returns information about the fields for entities of this class.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
        // Four blocks fill columns 0 to 3. Adding a field requires raising no_attributes, or the
        // write overruns the array.
        int i = 0;
        // rows: 0 name, 1 relational type, 2 primary key, 3 foreign key,
        // 4 entity object, 5 referenced field, 6 referenced table
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];


        // field 0: Protein_ID (ID of the protein).
        att[ATTR_NAME][i] = "Protein_ID";
        // Protein_ID and Motif_ID both have row 2 true and together form the primary key.
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "Protein";
        i++;


        // field 1: Motif_ID (ID of the motif).
        att[ATTR_NAME][i] = "Motif_ID";
        // Motif_ID is a foreign key to Motif.ID.
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "Motif";
        i++;

        // field 2: Source (annotation source).
        att[ATTR_NAME][i] = "Source";
        // Source and Comment are outside the key, so each protein–motif pair holds one Source and
        // one Comment.
        att[ATTR_TYPE][i] = new RelString(255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;

        // field 3: Comment.
        att[ATTR_NAME][i] = "Comment";
        att[ATTR_TYPE][i] = new RelString(255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;

        // i ends at 3, one below no_attributes.
        return att;
    }
}
