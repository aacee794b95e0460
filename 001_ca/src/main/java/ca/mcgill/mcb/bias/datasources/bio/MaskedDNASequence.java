/*
 * Declares the six columns of the MaskedDNASequence table for the SQL layer: an ID key, references
 * to a technique and a chromosome, a start position, a length and the sequence text. The
 * constructor passes this layout, built by GetAtt, to MySqlEntity. MaskedDNASequenceTuple looks
 * the entity up by this table name and queries it by column index.
 */
package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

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
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes]; // Attribute

        att[ATTR_NAME][i] = "ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;

        // Technique_ID refers to TechniqueDescription.ID, named by table; the entity-reference
        // slot stays null, as it does in every column here.
        att[ATTR_NAME][i] = "Technique_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "ID";
        att[FOREIGN_TABLE_NAME][i] = "TechniqueDescription";
        att[HAS_INDEX][i] = "n";
        i++;

        // Here CHROMOSOME_ID is declared a foreign key to CHROMOSOME, unlike the LOCUS column of
        // the same name.
        att[ATTR_NAME][i] = "CHROMOSOME_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "CHROMOSOME_ID";
        att[FOREIGN_TABLE_NAME][i] = "CHROMOSOME";
        att[HAS_INDEX][i] = "n";
        i++;
 
        // Technique_ID and CHROMOSOME_ID sit at indices 1 and 2, and Start and Length at 3 and 4.
        // MaskedDNASequenceTuple.getMatchingTuples keys its criteria by these numbers, so moving a
        // row changes which column it filters.
        att[ATTR_NAME][i] = "Start";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;
 
        att[ATTR_NAME][i] = "Length";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;

        att[ATTR_NAME][i] = "Sequence";
        // The sequence text is bounded at 65535 characters. As the last column it has no i++ after
        // it, which leaves i at 5 for six columns.
        att[ATTR_TYPE][i] = new RelString(65535,sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null; 
        att[HAS_INDEX][i] = "n"; 
        
        return att;
    }

}
