package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * A class for the Has_targeting_seq table of the Hera database.
 *
 **/
public class Has_targeting_seq extends SimpleGenericEntity
{
    /**
     * The number of attribute fields for entities of this class.
     */
    public static final int no_attributes = 4;

    /**
     * The name of the relational table holding the information in this
     * class.
     */
    public static final String table_name = "Has_targeting_seq";


    /**
     * Creates a Has_targeting_seq object.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    public Has_targeting_seq (SchemaManager sm) throws EntityException
    {
        // GetAtt is static because it runs as a super argument, before the instance is built.
        super (sm, no_attributes, table_name, GetAtt (sm));
    }


    /**
     * Returns information about the fields for entities of this class.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    private static Object[][] GetAtt (SchemaManager sm)
    {
        // Columns 0 to 3 are filled. The array width is no_attributes, so that constant must
        // follow any added block.
        int i = 0;
        // rows: 0 name, 1 relational type, 2 primary key, 3 foreign key,
        // 4 entity object, 5 referenced field, 6 referenced table
        Object [][] att = new Object [NO_ATTRIBUTE_DATA][no_attributes];


        // field 0: Protein_ID
        att[ATTR_NAME][i] = "Protein_ID";
        // Protein_ID and Targeting_seq_ID both have row 2 true. The primary key is the pair.
        att[ATTR_TYPE][i] = new RelInt ();
        att[IS_PRIMARY_KEY][i] = new Boolean (true);
        att[IS_FOREIGN_KEY][i] = new Boolean (true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "Protein";
        i++;


        // field 1: Targeting_seq_ID
        att[ATTR_NAME][i] = "Targeting_seq_ID";
        // This field references Targeting_seq.ID.
        att[ATTR_TYPE][i] = new RelInt ();
        att[IS_PRIMARY_KEY][i] = new Boolean (true);
        att[IS_FOREIGN_KEY][i] = new Boolean (true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "Targeting_seq";
        i++;


        // field 2: Start_position
        att[ATTR_NAME][i] = "Start_position";
        // Start_position is outside the key, so a protein–targeting sequence pair holds only one
        // start position. A second position for the same pair cannot be another row.
        att[ATTR_TYPE][i] = new RelInt ();
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;


        // field 3: Comment
        att[ATTR_NAME][i] = "Comment";
        att[ATTR_TYPE][i] = new RelString (255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;

        // i ends at 3, since the final block has no increment.
        return att;
    }
}
