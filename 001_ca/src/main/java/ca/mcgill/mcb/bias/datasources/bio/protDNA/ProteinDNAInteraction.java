/*
 * Declares the six-column ProteinDNAInteraction table to MySqlEntity: an ID primary key, foreign
 * keys into TRANSLATION and CHROMOSOME, integer Position and Strand, and a RelString Sequence.
 * GetAtt assembles the column metadata as a [property][column] array, and the constructor passes
 * it to super along with no_attributes and table_name. DNABindingSiteInModule,
 * ProteinDNAInteractionDescription and ProteinDNAInteractionEffect all point at this table's ID.
 * NicProteinDNAInteraction repeats this exact layout.
 */
package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class ProteinDNAInteraction extends MySqlEntity
{
    /**
     * Sets the second dimension of the metadata array. The six assignment lines in GetAtt must
     * stay equal to it, or indexing fails or columns are left null.
     */
    public static final int no_attributes = 6;
    public static final String table_name = "ProteinDNAInteraction";    

    /**
     * EntityException can only come from the super call, since GetAtt declares no checked
     * exceptions.
     */
    public ProteinDNAInteraction(SchemaManager sm)
        throws EntityException
    {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static so it can run before super completes; sm is needed for the RelString column.
     */
    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        // column is the write position for every property of the current column and is bumped once
        // per line.
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        
        // ID is the only primary key. FOREIGN_TABLE_REFERENCE stays null on every column, so
        // foreign links are expressed by name alone.
        att[ATTR_NAME][column] = "ID";                                                  att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(true);             att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        // The target column is named explicitly: TRANSLATION_ID in TRANSLATION here, and
        // CHROMOSOME_ID in CHROMOSOME on the next line, rather than ID.
        att[ATTR_NAME][column] = "TRANSLATION_ID";                                      att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "TRANSLATION_ID";                                     att[FOREIGN_TABLE_NAME][column] = "TRANSLATION";                                        att[HAS_INDEX][column] = "n";                   column++;
        att[ATTR_NAME][column] = "CHROMOSOME_ID";                                       att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "CHROMOSOME_ID";                                      att[FOREIGN_TABLE_NAME][column] = "CHROMOSOME";                                         att[HAS_INDEX][column] = "n";                   column++;
        // Position and Strand carry no key flags and use RelInt.
        att[ATTR_NAME][column] = "Position";                                            att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        att[ATTR_NAME][column] = "Strand";                                              att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        // Sequence closes the list, with column reaching 6; HAS_INDEX is "n" throughout.
        att[ATTR_NAME][column] = "Sequence";                                            att[ATTR_TYPE][column] = new RelString(65535, sm);                                 att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        return att;
    }
}
