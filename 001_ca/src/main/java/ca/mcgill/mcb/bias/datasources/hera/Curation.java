package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelDate;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelIntAutoIncrement;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * A class for the Curation table of the Hera database.
 *
 **/
public class Curation extends SimpleGenericEntity
{
    /**
     * The number of attribute fields for entities of this class.
     */
    public static final int no_attributes = 6;

    /**
     * The name of the relational table holding the information in this
     * class.
     */
    public static final String table_name = "Curation";


    /**
     * Creates a Curation object.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    public Curation (SchemaManager sm) throws EntityException
    {
        // GetAtt has to be static because it runs as an argument to super, before this object
        // exists. It reads nothing but sm.
        super (sm, no_attributes, table_name, GetAtt (sm));
    }


    /**
     * Returns information about the fields for entities of this class.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    private static Object[][] GetAtt (SchemaManager sm)
    {
        // i is the column of the field being described. Each block fills rows 0 to 6 of column i
        // and then advances i. A new field needs no_attributes raised as well, or writing its
        // column throws ArrayIndexOutOfBoundsException.
        int i = 0;
        // rows: 0 name, 1 relational type, 2 primary key, 3 foreign key,
        // 4 entity object, 5 referenced field, 6 referenced table
        Object [][] att = new Object [NO_ATTRIBUTE_DATA][no_attributes];

        // field 0: ID (of the curation)
        att[ATTR_NAME][i] = "ID";
        // ID is the only field with row 2 true, so it alone is the primary key of a curation.
        // The loaders insert NULL here, so the database numbers the rows.
        att[ATTR_TYPE][i] = new RelIntAutoIncrement (sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (true);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;


        /*
         * field 1: Protein_ID:
         * Curation information for this protein.
         */
        att[ATTR_NAME][i] = "Protein_ID";
        // Rows 5 and 6 name the referenced column and table, here Protein.ID. Fields that
        // reference nothing leave both null.
        att[ATTR_TYPE][i] = new RelInt ();
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "Protein";
        i++;


        // field 2: Record_insertion_date (date on which the entry was made)
        att[ATTR_NAME][i] = "Record_insertion_date";
        att[ATTR_TYPE][i] = new RelDate ();
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;

        // field 3: Inserted_by (name of the curator)
        att[ATTR_NAME][i] = "Inserted_by";
        // RelString takes a length limit and sm. The three text fields here all allow 255.
        att[ATTR_TYPE][i] = new RelString (255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;

        // field 4: Modified_by (name of the curator)
        att[ATTR_NAME][i] = "Modified_by";
        att[ATTR_TYPE][i] = new RelString (255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;

        // field 5: Comment (about the curation)
        att[ATTR_NAME][i] = "Comment";
        att[ATTR_TYPE][i] = new RelString (255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;

        // The last block does not advance i, so i ends at 5, one below no_attributes.
        return att;
    }
}
