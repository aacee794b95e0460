package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelBoolean;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * A class for the Homologous_to table of the Hera database.
 *
 **/
public class Homologous_to extends SimpleGenericEntity
{
    /**
     * The number of attribute fields for entities of this class.
     */
    public static final int no_attributes = 8;

    /**
     * The name of the relational table holding the information in this
     * class.
     */
    public static final String table_name = "Homologous_to";


    /**
     * Creates a Homologous_to object.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    public Homologous_to (SchemaManager sm) throws EntityException
    {
        // GetAtt is static because it is evaluated inside the super call, before this object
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
        // Eight blocks fill columns 0 to 7, matching no_attributes of 8. Both must change
        // together.
        int i = 0;
        // rows: 0 name, 1 relational type, 2 primary key, 3 foreign key,
        // 4 entity object, 5 referenced field, 6 referenced table
        Object [][] att = new Object [NO_ATTRIBUTE_DATA][no_attributes];


        // field 0: Protein_ID1 (ID of the protein)
        att[ATTR_NAME][i] = "Protein_ID1";
        // Protein_ID1 and Protein_ID2 both reference Protein.ID and together form the primary key.
        // As ordered columns, (A, B) and (B, A) are different keys, and nothing here stops a
        // protein being paired with itself.
        att[ATTR_TYPE][i] = new RelInt ();
        att[IS_PRIMARY_KEY][i] =
            new Boolean (true);
        att[IS_FOREIGN_KEY][i] = new Boolean (true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "Protein";
        i++;


        // field 1: Protein_ID2 (ID of the protein)
        att[ATTR_NAME][i] = "Protein_ID2";
        // This is the second half of the key, also pointing at Protein.ID.
        att[ATTR_TYPE][i] = new RelInt ();
        att[IS_PRIMARY_KEY][i] = new Boolean (true);
        att[IS_FOREIGN_KEY][i] = new Boolean (true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "Protein";
        i++;


        // field 2: Orthologue
        att[ATTR_NAME][i] = "Orthologue";
        // Orthologue and Paralogue are independent RelBoolean fields. Nothing in this class makes
        // them exclusive, so both or neither may be set.
        att[ATTR_TYPE][i] = new RelBoolean ();
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;


        // field 3: Paralogue
        att[ATTR_NAME][i] = "Paralogue";
        att[ATTR_TYPE][i] = new RelBoolean ();
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;


        // field 4: Percentage_identity
        att[ATTR_NAME][i] = "Percentage_identity";
        // This is a RelDouble, and nothing in this class limits it to a percentage range.
        att[ATTR_TYPE][i] = new RelDouble ();
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;


        // field 5: Score_value
        att[ATTR_NAME][i] = "Score_value";
        att[ATTR_TYPE][i] = new RelDouble ();
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;


        // field 6: Probability
        att[ATTR_NAME][i] = "Probability";
        att[ATTR_TYPE][i] = new RelDouble ();
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;


        // field 7: Description
        att[ATTR_NAME][i] = "Description";
        // Description is the only text field here and allows up to 255.
        att[ATTR_TYPE][i] = new RelString (255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;

        // The last block does not advance i, so it stops at 7.
        return att;
    }
}
