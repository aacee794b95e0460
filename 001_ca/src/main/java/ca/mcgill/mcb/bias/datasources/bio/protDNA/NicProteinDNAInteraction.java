/*
 * Describes the six-column NicProteinDNAInteraction table to MySqlEntity, with the same column
 * layout as ProteinDNAInteraction under its own table name. GetAtt fills a [property][column]
 * array whose column order follows the statement order, and the constructor forwards it with
 * no_attributes and table_name to super. Two columns link to TRANSLATION and CHROMOSOME through
 * matching column names. NicProteinDNAInteractionDescription points its ProtDNAIntraction_ID at
 * this table's ID.
 */
package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class NicProteinDNAInteraction extends MySqlEntity
{
    /**
     * Sizes the column dimension of the array built in GetAtt and is passed to super. The six
     * lines below fill columns 0 to 5, so adding or removing a column means changing this count
     * too.
     */
    public static final int no_attributes = 6;
    public static final String table_name = "NicProteinDNAInteraction";    

    /**
     * The declared EntityException can only come from the super constructor, since GetAtt declares
     * no checked exceptions.
     */
    public NicProteinDNAInteraction(SchemaManager sm)
        throws EntityException
    {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static so it can be evaluated as a super(...) argument before the object exists.
     */
    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        
        // Column 0 is the sole primary key. Like every column here, it is flagged "n" for
        // HAS_INDEX and has no FOREIGN_TABLE_REFERENCE object.
        att[ATTR_NAME][column] = "ID";                                                  att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(true);             att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        // Foreign keys name the target column as well as the table, so FOREIGN_KEY_REFERENCE is
        // TRANSLATION_ID rather than ID here, and CHROMOSOME_ID on the next line.
        att[ATTR_NAME][column] = "TRANSLATION_ID";                                      att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "TRANSLATION_ID";                                     att[FOREIGN_TABLE_NAME][column] = "TRANSLATION";                                        att[HAS_INDEX][column] = "n";                   column++;
        att[ATTR_NAME][column] = "CHROMOSOME_ID";                                       att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "CHROMOSOME_ID";                                      att[FOREIGN_TABLE_NAME][column] = "CHROMOSOME";                                         att[HAS_INDEX][column] = "n";                   column++;
        // Position and Strand are plain RelInt columns with no key flags.
        att[ATTR_NAME][column] = "Position";                                            att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        att[ATTR_NAME][column] = "Strand";                                              att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        // After this last column, column equals 6, matching no_attributes; RelString is the only
        // type in this file built with sm.
        att[ATTR_NAME][column] = "Sequence";                                            att[ATTR_TYPE][column] = new RelString(65535, sm);                                 att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        return att;
    }
}
