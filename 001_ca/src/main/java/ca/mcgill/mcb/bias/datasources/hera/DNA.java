package ca.mcgill.mcb.bias.datasources.hera;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

/**
 * A class for the DNA table of the Hera database.
 *
 **/
public class DNA extends SimpleGenericEntity
{
    /**
     * The number of attribute fields for entities of this class.
     */
    public static final int no_attributes = 6;

    /**
     * The name of the relational table holding the information in this
     * class.
     */
    public static final String table_name = "DNA";


    /**
     * Creates a DNA object.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    public DNA (SchemaManager sm) throws EntityException
    {
        // GetAtt runs before the superclass constructor, which is why it is static and uses only
        // sm.
        super (sm, no_attributes, table_name, GetAtt (sm));
    }


    /**
     * Returns information about the fields for entities of this class.
     *
     * @param sm - an object that handles the SQL interface to the table.
     */
    private static Object[][] GetAtt (SchemaManager sm)
    {
        // Every block writes column i. The six blocks use columns 0 to 5, so adding one means
        // raising no_attributes to match.
        int i = 0;
        // rows: 0 name, 1 relational type, 2 primary key, 3 foreign key,
        // 4 entity object, 5 referenced field, 6 referenced table
        Object [][] att = new Object [NO_ATTRIBUTE_DATA][no_attributes];


        // field 0: Protein_ID: ID of the protein
        att[ATTR_NAME][i] = "Protein_ID";
        // Protein_ID and Gene_ID both have row 2 true, so the primary key is the pair, not either
        // field alone.
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean (true);
        att[IS_FOREIGN_KEY][i] = new Boolean (true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "Protein";
        i++;

        // field 1: Accession: Accession number of the DNA
        att[ATTR_NAME][i] = "Accession";
        // Accession is plain text of at most 20 and is outside the key.
        att[ATTR_TYPE][i] = new RelString (20, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;

        // field 2: Gene_ID: Which gene this protein comes from
        att[ATTR_NAME][i] = "Gene_ID";
        // This is the second half of the key and also a foreign key to Gene.ID.
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean (true);
        att[IS_FOREIGN_KEY][i] = new Boolean (true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "Gene";
        i++;

        // field 3: cDNA_sequence: Nucleotide sequence
        att[ATTR_NAME][i] = "cDNA_sequence";
        // 16777215 is 2^24 − 1, far more room than the 255 given to Comment, enough for a whole
        // nucleotide sequence.
        att[ATTR_TYPE][i] = new RelString (16777215, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;

        // field 4: Number_introns: Number of introns in the sequence
        att[ATTR_NAME][i] = "Number_introns";
        att[ATTR_TYPE][i] = new RelInt ();
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        i++;

        // field 5: Comment (free text)
        att[ATTR_NAME][i] = "Comment";
        att[ATTR_TYPE][i] = new RelString (255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean (false);
        att[IS_FOREIGN_KEY][i] = new Boolean (false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;

        // The final block skips i++, so i stops at 5.
        return att;
    }
}
