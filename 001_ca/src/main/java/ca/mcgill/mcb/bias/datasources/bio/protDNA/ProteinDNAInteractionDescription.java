/*
 * Declares the six-column ProteinDNAInteractionDescription table to MySqlEntity, linking a Score
 * and several references to rows of ProteinDNAInteraction. GetAtt writes each column's name, type,
 * key flags, foreign target and index flag into a [property][column] array. The constructor
 * forwards that array, no_attributes and table_name to super. Foreign keys lead to
 * ProteinDNAInteraction, to ZERO_PSSM through two columns, and to TechniqueDescription.
 * NicProteinDNAInteractionDescription uses the same columns but points at
 * NicProteinDNAInteraction.
 */
package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class ProteinDNAInteractionDescription extends MySqlEntity
{
    /**
     * Sizes the array in GetAtt; the six column lines fill indices 0 through 5.
     */
    public static final int no_attributes = 6;
    public static final String table_name = "ProteinDNAInteractionDescription";    

    /**
     * Any EntityException comes from the super constructor.
     */
    public ProteinDNAInteractionDescription(SchemaManager sm)
        throws EntityException
    {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Has to be static because it is evaluated as an argument to super(...), where instance
     * members are not yet usable.
     */
    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        // Holds NO_ATTRIBUTE_DATA rows, one per property constant, by no_attributes columns.
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        
        // Sole primary key; every column here has HAS_INDEX "n" and a null
        // FOREIGN_TABLE_REFERENCE.
        att[ATTR_NAME][column] = "ID";                                                  att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(true);             att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        // Joins to ProteinDNAInteraction.ID.
        att[ATTR_NAME][column] = "ProtDNAIntraction_ID";                                att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "ID";                                                 att[FOREIGN_TABLE_NAME][column] = "ProteinDNAInteraction";                              att[HAS_INDEX][column] = "n";                   column++;
        // Two columns reference ZERO_PSSM: this one its MATRIX_REF_NO, and the next its
        // TECHNIQUE_ID. The local column is named TECH_ID, so a join must use
        // FOREIGN_KEY_REFERENCE rather than the local name.
        att[ATTR_NAME][column] = "MATRIX_REF_NO";                                       att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "MATRIX_REF_NO";                                      att[FOREIGN_TABLE_NAME][column] = "ZERO_PSSM";                                          att[HAS_INDEX][column] = "n";                   column++;
        att[ATTR_NAME][column] = "TECH_ID";                                             att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "TECHNIQUE_ID";                                       att[FOREIGN_TABLE_NAME][column] = "ZERO_PSSM";                                          att[HAS_INDEX][column] = "n";                   column++;
        // RelDouble Score is the only column that is not a key.
        att[ATTR_NAME][column] = "Score";                                               att[ATTR_TYPE][column] = new RelDouble();                                              att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        // Links to TechniqueDescription.ID independently of TECH_ID; column ends at 6 after this
        // line.
        att[ATTR_NAME][column] = "Technique_ID";                                        att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "ID";                                                 att[FOREIGN_TABLE_NAME][column] = "TechniqueDescription";                               att[HAS_INDEX][column] = "n";                   column++;
        return att;
    }
}
