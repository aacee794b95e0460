package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * A class for the Has_motif_temp_forSwissProt table of the Hera database.
 */
public class Has_motif_temp_forSwissProt extends SimpleGenericEntity {
    /**
     * The number of attribute fields for entities of this class.
     */
    public static final int no_attributes = 4;

    /**
     * The name of the relational table holding the information in this
     * class.
     */
    public static final String table_name = "Has_motif_temp_forSwissProt";

    /**
     * Creates a Has_motif_temp_forSwissProt object.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    public Has_motif_temp_forSwissProt(SchemaManager sm) throws EntityException {
        // GetAtt is static because it is called within the super arguments, before this object
        // exists.
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Returns information about the fields for entities of this class.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
        // Four columns are filled. no_attributes has to grow with any added block.
        int i = 0;
        // rows: 0 name, 1 relational type, 2 primary key, 3 foreign key,
        // 4 entity object, 5 referenced field, 6 referenced table
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];


        // field 0: Protein_ID.
        att[ATTR_NAME][i] = "Protein_ID";
        // Here Protein_ID is a RelString of up to 255 rather than the RelInt used in Has_motif. It
        // is still flagged as a key and as a reference to Protein.ID. Otherwise the two classes
        // match field for field, so a change to one does not carry over by itself.
        att[ATTR_TYPE][i] = new RelString(255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "Protein";
        i++;


        // field 1: Motif_ID.
        att[ATTR_NAME][i] = "Motif_ID";
        // Motif_ID stays a RelInt referencing Motif.ID. With Protein_ID it forms the primary key.
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "Motif";
        i++;

        // field 2: Source (annotation source).
        att[ATTR_NAME][i] = "Source";
        // Source and Comment sit outside the key, so each pair holds one of each.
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

        // The last block leaves i at 3.
        return att;
    }
}
