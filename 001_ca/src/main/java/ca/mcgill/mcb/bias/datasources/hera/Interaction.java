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
        Object [][] att = new Object [8][no_attributes];

        // field 0: Protein1_ID (ID of the protein)
        att[0][i] = "Protein1_ID";
        // The name is spelled Protein1_ID, unlike Protein_ID1 in Homologous_to, so keep the
        // spelling when copying blocks between classes. With Protein2_ID it forms the primary key,
        // both referencing Protein.ID.
        att[1][i] = new RelInt ();
        att[2][i] =
            new Boolean (true);
        att[3][i] = new Boolean (true);
        att[4][i] = null;
        att[5][i] = "ID";
        att[6][i] = "Protein";
        i++;


        // field 1: Protein2_ID (ID of the protein)
        att[0][i] = "Protein2_ID";
        att[1][i] = new RelInt ();
        att[2][i] =
            new Boolean (true);
        att[3][i] = new Boolean (true);
        att[4][i] = null;
        att[5][i] = "ID";
        att[6][i] = "Protein";
        i++;


        // field 2: Source (annotation source - free text)
        att[0][i] = "Source";
        // Source, Description and Evidence are outside the key, so each protein pair holds one
        // value of each.
        att[1][i] = new RelString (255, sm);
        att[2][i] = new Boolean (false);
        att[3][i] = new Boolean (false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        i++;


        // field 3: Description
        att[0][i] = "Description";
        att[1][i] = new RelString (255, sm);
        att[2][i] = new Boolean (false);
        att[3][i] = new Boolean (false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        i++;


        // field 4: Evidence
        att[0][i] = "Evidence";
        att[1][i] = new RelString (255, sm);
        att[2][i] = new Boolean (false);
        att[3][i] = new Boolean (false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;

        // i ends at 4, one below no_attributes.
        return att;
    }
}
