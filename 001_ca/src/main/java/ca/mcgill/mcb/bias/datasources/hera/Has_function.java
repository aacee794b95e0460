package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * A class for the Has_function table of the Hera database.
 *
 **/
public class Has_function extends SimpleGenericEntity
{
    /**
     * The number of attribute fields for entities of this class.
     */
    public static final int no_attributes = 3;

    /**
     * The name of the relational table holding the information in this
     * class.
     */
    public static final String table_name = "Has_function";


    /**
     * Creates a Has_function object.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    public Has_function (SchemaManager sm) throws EntityException
    {
        // GetAtt is static since it runs inside the super call, before this object exists.
        super (sm, no_attributes, table_name, GetAtt (sm));
    }


    /**
     * Returns information about the fields for entities of this class.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    private static Object[][] GetAtt (SchemaManager sm)
    {
        // Three blocks fill columns 0 to 2. That matches no_attributes of 3.
        int i = 0;
        // rows: 0 name, 1 relational type, 2 primary key, 3 foreign key,
        // 4 entity object, 5 referenced field, 6 referenced table
        Object [][] att = new Object [8][no_attributes];


        // field 0: Function_ID: ID of the function
        att[0][i] = "Function_ID";
        // Function_ID points at Molecular_function.ID, not at a table named Function. Together
        // with Protein_ID it forms the primary key.
        att[1][i] = new RelInt();
        att[2][i] = new Boolean (true);
        att[3][i] = new Boolean (true);
        att[4][i] = null;
        att[5][i] = "ID";
        att[6][i] =
            "Molecular_function";
        i++;


        // field 1: Protein_ID: ID of the protein
        att[0][i] = "Protein_ID";
        // This is the second half of the key, a reference to Protein.ID.
        att[1][i] = new RelInt ();
        att[2][i] = new Boolean (true);
        att[3][i] = new Boolean (true);
        att[4][i] = null;
        att[5][i] = "ID";
        att[6][i] = "Protein";
        i++;

        // field 2: Source (annotation source - free text)
        att[0][i] = "Source";
        // Source is outside the key, so a protein–function pair holds a single Source. A second
        // source cannot be a separate row.
        att[1][i] = new RelString (255, sm);
        att[2][i] = new Boolean (false);
        att[3][i] = new Boolean (false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;

        // i ends at 2 because the last block does not advance it.
        return att;
    }
}
