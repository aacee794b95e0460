/*
 * Declares the six-column NicProteinDNAInteractionDescription table to MySqlEntity, with one
 * primary key, four foreign keys and one RelDouble Score. GetAtt fills the [property][column]
 * metadata array in statement order, and the constructor passes it, with no_attributes and
 * table_name, to super. Rows reference NicProteinDNAInteraction by ID, ZERO_PSSM through two
 * separate columns, and TechniqueDescription by ID. Apart from the target of the second column,
 * the layout matches ProteinDNAInteractionDescription.
 */
package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class NicProteinDNAInteractionDescription extends MySqlEntity
{
    /**
     * Must match the six column lines in GetAtt, since it sizes the array's second dimension.
     */
    public static final int no_attributes = 6;
    public static final String table_name = "NicProteinDNAInteractionDescription";    

    public NicProteinDNAInteractionDescription(SchemaManager sm)
        throws EntityException
    {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static because it is called inside the super(...) argument list; it builds a new array on
     * each construction.
     */
    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        // The first index picks the property, one of the MySqlEntity constants, and the second
        // picks the column.
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        
        // Column 0, ID, is the only primary key and, like the rest, is flagged "n" for HAS_INDEX.
        att[ATTR_NAME][column] = "ID";                                                  att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(true);             att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        // Points at the ID column of NicProteinDNAInteraction, which is the Nic counterpart of the
        // link in ProteinDNAInteractionDescription.
        att[ATTR_NAME][column] = "ProtDNAIntraction_ID";                                att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "ID";                                                 att[FOREIGN_TABLE_NAME][column] = "NicProteinDNAInteraction";                           att[HAS_INDEX][column] = "n";                   column++;
        // Both this column and TECH_ID target ZERO_PSSM, each naming its own referenced column:
        // MATRIX_REF_NO here, TECHNIQUE_ID for TECH_ID.
        att[ATTR_NAME][column] = "MATRIX_REF_NO";                                       att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "MATRIX_REF_NO";                                      att[FOREIGN_TABLE_NAME][column] = "ZERO_PSSM";                                          att[HAS_INDEX][column] = "n";                   column++;
        att[ATTR_NAME][column] = "TECH_ID";                                             att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "TECHNIQUE_ID";                                       att[FOREIGN_TABLE_NAME][column] = "ZERO_PSSM";                                          att[HAS_INDEX][column] = "n";                   column++;
        // Score is the only non-key value, typed RelDouble with no key flags.
        att[ATTR_NAME][column] = "Score";                                               att[ATTR_TYPE][column] = new RelDouble();                                              att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        // A second technique link, into TechniqueDescription.ID, separate from TECH_ID; after this
        // line column equals 6.
        att[ATTR_NAME][column] = "Technique_ID";                                        att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "ID";                                                 att[FOREIGN_TABLE_NAME][column] = "TechniqueDescription";                               att[HAS_INDEX][column] = "n";                   column++;
        return att;
    }
}
