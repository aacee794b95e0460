package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * A class for the Is_located_in table of the Hera database.
 *
 **/
public class Is_located_in extends SimpleGenericEntity
{
    /**
     * The number of attribute fields for entities of this class.
     */
    public static final int no_attributes = 7;

    /**
     * The name of the relational table holding the information in this
     * class.
     */
    public static final String table_name = "Is_located_in";


    /**
     * Creates a Is_located_in object.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    public Is_located_in (SchemaManager sm) throws EntityException
    {
        // GetAtt is static because it is called from the super arguments, before this object
        // exists.
        super (sm, no_attributes, table_name, GetAtt (sm));
    }


    /**
     * Returns information about the fields for entities of this class.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    private static Object[][] GetAtt (SchemaManager sm)
    {
        // Seven blocks fill columns 0 to 6. Adding one without raising no_attributes overruns the
        // array.
        int i = 0;
        // rows: 0 name, 1 relational type, 2 primary key, 3 foreign key,
        // 4 entity object, 5 referenced field, 6 referenced table
        Object [][] att = new Object [NO_ATTRIBUTE_DATA][no_attributes];


        // field 0: Protein_ID: ID of the protein
        att[ATTR_NAME][i] = "Protein_ID";
        // Protein_ID and Localization_ID both have row 2 true and together form the primary key.
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean (true);
        att[IS_FOREIGN_KEY][i] = new Boolean (true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "Protein";
        i++;


        // field 1: Localization_ID: ID of the localization
        att[ATTR_NAME][i] = "Localization_ID";
        // This field references Localization.ID.
        att[ATTR_TYPE][i] = new RelInt ();
        att[IS_PRIMARY_KEY][i] = new Boolean (true);
        att[IS_FOREIGN_KEY][i] = new Boolean (true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "Localization";
        i++;


        // field 2: Source (annotation source - free text)
        att[ATTR_NAME][i] = "Source";
        // Source and the text fields below are outside the key, so each protein–localization pair
        // holds one value of each.
        att[ATTR_TYPE][i] = new RelString (255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;


        // field 3: Classification_criteria: why this localization was
        // chosen.
        att[ATTR_NAME][i] = "Classification_criteria";
        // 65535 is 2^16 − 1, far more room than the 255 used for Source and Comment.
        att[ATTR_TYPE][i] =
            new RelString (65535, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;


        // field 4: Evidence_description
        att[ATTR_NAME][i] = "Evidence_description";
        // This field gets the same 65535 limit as Classification_criteria.
        att[ATTR_TYPE][i] =
            new RelString (65535, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;


        // field 5: Comment (free text)
        att[ATTR_NAME][i] = "Comment";
        att[ATTR_TYPE][i] =
            new RelString (255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;


        // field 6: Targeting_sequence
        att[ATTR_NAME][i] = "Targeting_sequence";
        // Targeting_sequence is plain text of at most 255 with no foreign key. That differs from
        // Has_targeting_seq, whose Targeting_seq_ID references Targeting_seq.ID.
        att[ATTR_TYPE][i] =
            new RelString (255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;

        // i ends at 6 because the last block has no increment.
        return att;
    }
}
