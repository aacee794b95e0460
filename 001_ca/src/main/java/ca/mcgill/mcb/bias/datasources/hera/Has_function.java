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
        Object [][] att = new Object [NO_ATTRIBUTE_DATA][no_attributes];


        // field 0: Function_ID: ID of the function
        att[ATTR_NAME][i] = "Function_ID";
        // Function_ID points at Molecular_function.ID, not at a table named Function. Together
        // with Protein_ID it forms the primary key.
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean (true);
        att[IS_FOREIGN_KEY][i] = new Boolean (true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] =
            "Molecular_function";
        i++;


        // field 1: Protein_ID: ID of the protein
        att[ATTR_NAME][i] = "Protein_ID";
        // This is the second half of the key, a reference to Protein.ID.
        att[ATTR_TYPE][i] = new RelInt ();
        att[IS_PRIMARY_KEY][i] = new Boolean (true);
        att[IS_FOREIGN_KEY][i] = new Boolean (true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "Protein";
        i++;

        // field 2: Source (annotation source - free text)
        att[ATTR_NAME][i] = "Source";
        // Source is outside the key, so a protein–function pair holds a single Source. A second
        // source cannot be a separate row.
        att[ATTR_TYPE][i] = new RelString (255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;

        // i ends at 2 because the last block does not advance it.
        return att;
    }
}
