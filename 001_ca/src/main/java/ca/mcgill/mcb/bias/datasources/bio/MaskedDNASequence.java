package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Entity definition of the MaskedDNASequence table. The table name is mixed case, unlike the
 * others, and must match the table exactly.
 */
public class MaskedDNASequence extends MySqlEntity{



    /** The total number of attributes in this class */
    public static final int no_attributes = 6;

    /** Name of the entity class (the exact name of the SQL table)*/
    public static final String table_name =  "MaskedDNASequence";
   
    /** Constructor */
    public MaskedDNASequence(SchemaManager sm) throws EntityException
    {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /** Generate the default data structure for the attributes,
    * one column per attribute.
    */
    private static Object[][] GetAtt(SchemaManager sm) {

        int i=0; // count the number
        Object[][] att = new Object[8][no_attributes]; // Attribute

        // The column order sets the indexes 1 to 4 that MaskedDNASequenceTuple.getMatchingTuples
        // uses as keys, so reordering breaks that query.
        att[0][i] = "ID";                // Name
        att[1][i] = new RelInt();              // Type
        att[2][i] = new Boolean(true);         // Is PK
        att[3][i] = new Boolean(false);        // Is FK
        att[4][i] = null;                      // FK to Entity
        att[5][i] = null;                      // FK to Atribute
        att[6][i] = null;                      // FK to Entity
        att[7][i] = "n";                       // Is Relation Mapping
        i++;

        // Foreign key to TechniqueDescription.ID.
        att[0][i] = "Technique_ID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(true);
        att[4][i] = null;
        att[5][i] = "ID";
        att[6][i] = "TechniqueDescription";
        att[7][i] = "n";
        i++;

        // Unlike LOCUS, here CHROMOSOME_ID is flagged as a foreign key to
        // CHROMOSOME.CHROMOSOME_ID.
        att[0][i] = "CHROMOSOME_ID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(true);
        att[4][i] = null;
        att[5][i] = "CHROMOSOME_ID";
        att[6][i] = "CHROMOSOME";
        att[7][i] = "n";
        i++;
 
        att[0][i] = "Start";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;
 
        att[0][i] = "Length";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;

        att[0][i] = "Sequence";
        // Sequence values are limited to 65535 characters.
        att[1][i] = new RelString(65535,sm);
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null; 
        att[7][i] = "n"; 
        
        // No i++ follows the last column, so i ends at 5. A new column needs an i++ and a larger
        // no_attributes.
        return att;
    }

}
