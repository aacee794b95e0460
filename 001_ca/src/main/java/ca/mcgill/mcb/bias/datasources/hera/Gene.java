package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * A class for the Gene table of the Hera database.
 *
 **/
public class Gene extends SimpleGenericEntity
{
    /**
     * The number of attribute fields for entities of this class.
     */
    public static final int no_attributes = 5;

    /**
     * The name of the relational table holding the information in this
     * class.
     */
    public static final String table_name = "Gene";


    /**
     * Creates a Gene object.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    public Gene (SchemaManager sm) throws EntityException
    {
        // GetAtt is static because it is evaluated as an argument to super, before the instance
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
        // Column i must stay below no_attributes (5). Each new block needs that constant raised.
        int i = 0;
        // rows: 0 name, 1 relational type, 2 primary key, 3 foreign key,
        // 4 entity object, 5 referenced field, 6 referenced table
        Object [][] att = new Object [NO_ATTRIBUTE_DATA][no_attributes];

        // field 0: ID of the gene.
        att[ATTR_NAME][i] = "ID";
        // ID alone is the primary key. DNA.Gene_ID points at this column.
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean (true);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;


        // field 1: Accession
        att[ATTR_NAME][i] = "Accession";
        // Accession is limited to 30 and is not a key, so nothing here stops two genes sharing
        // one.
        att[ATTR_TYPE][i] = new RelString (30, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;


        // field 2: Name: Name of the gene
        att[ATTR_NAME][i] = "Name";
        att[ATTR_TYPE][i] = new RelString (255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;

        // field 3: Number_transcripts: Number of transcripts
        att[ATTR_NAME][i] = "Number_transcripts";
        // This is a plain count, neither key nor reference.
        att[ATTR_TYPE][i] = new RelInt ();
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;

        // field 4: Comment
        att[ATTR_NAME][i] = "Comment";
        att[ATTR_TYPE][i] = new RelString (255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;

        // There are five fields and i ends at 4, because the last block has no increment.
        return att;
    }
}
