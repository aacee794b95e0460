package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * A class for the Interaction table of the Hera database.
 *
 **/
public class Interaction extends SimpleGenericEntity
{
    /**
     * The number of attribute fields for entities of this class.
     */
    public static final int no_attributes = 5;

    /**
     * The name of the relational table holding the information in this
     * class.
     */
    public static final String table_name = "Interaction";


    /**
     * Creates a Interaction object.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    public Interaction (SchemaManager sm) throws EntityException
    {
        // GetAtt is static because its result is needed by super before the instance exists.
        super (sm, no_attributes, table_name, GetAtt (sm));
    }


    /**
     * Returns information about the fields for entities of this class.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    private static Object[][] GetAtt (SchemaManager sm)
    {
        // Five blocks fill columns 0 to 4. no_attributes must match if a field is added.
        int i = 0;
        // rows: 0 name, 1 relational type, 2 primary key, 3 foreign key,
        // 4 entity object, 5 referenced field, 6 referenced table
        Object [][] att = new Object [NO_ATTRIBUTE_DATA][no_attributes];

        // field 0: Protein1_ID (ID of the protein)
        att[ATTR_NAME][i] = "Protein1_ID";
        // The name is spelled Protein1_ID, unlike Protein_ID1 in Homologous_to, so keep the
        // spelling when copying blocks between classes. With Protein2_ID it forms the primary key,
        // both referencing Protein.ID.
        att[ATTR_TYPE][i] = new RelInt ();
        att[IS_PRIMARY_KEY][i] =
            new Boolean (true);
        att[IS_FOREIGN_KEY][i] = new Boolean (true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "Protein";
        i++;


        // field 1: Protein2_ID (ID of the protein)
        att[ATTR_NAME][i] = "Protein2_ID";
        att[ATTR_TYPE][i] = new RelInt ();
        att[IS_PRIMARY_KEY][i] =
            new Boolean (true);
        att[IS_FOREIGN_KEY][i] = new Boolean (true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "Protein";
        i++;


        // field 2: Source (annotation source - free text)
        att[ATTR_NAME][i] = "Source";
        // Source, Description and Evidence are outside the key, so each protein pair holds one
        // value of each.
        att[ATTR_TYPE][i] = new RelString (255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;


        // field 3: Description
        att[ATTR_NAME][i] = "Description";
        att[ATTR_TYPE][i] = new RelString (255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;


        // field 4: Evidence
        att[ATTR_NAME][i] = "Evidence";
        att[ATTR_TYPE][i] = new RelString (255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;

        // i ends at 4, one below no_attributes.
        return att;
    }
}
