package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * This mirrors ProteinDNAInteractionDescription column for column. The one difference is that
 * ProtDNAIntraction_ID refers to NicProteinDNAInteraction.
 */
public class NicProteinDNAInteractionDescription extends MySqlEntity
{
    public static final int no_attributes = 6;
    public static final String table_name = "NicProteinDNAInteractionDescription";    

    public NicProteinDNAInteractionDescription(SchemaManager sm)
        throws EntityException
    {
        // GetAtt is static because Java permits no instance calls inside the super arguments.
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        // The array is 8 rows by 6 columns. The six lines below fill columns 0 to 5 in order, so
        // their count and no_attributes must move together.
        Object[][] att = new Object[8][no_attributes];
        
        att[0][column] = "ID";                                                  att[1][column] = new RelInt();                                          att[2][column] = new Boolean(true);             att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        // Rows 5 and 6 give the target as column, then table: NicProteinDNAInteraction.ID.
        att[0][column] = "ProtDNAIntraction_ID";                                att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "ID";                                                 att[6][column] = "NicProteinDNAInteraction";                           att[7][column] = "n";                   column++;
        att[0][column] = "MATRIX_REF_NO";                                       att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "MATRIX_REF_NO";                                      att[6][column] = "ZERO_PSSM";                                          att[7][column] = "n";                   column++;
        // The local name TECH_ID differs from its target TECHNIQUE_ID, so row 0 and row 5 need not
        // match. Both this column and MATRIX_REF_NO point into ZERO_PSSM.
        att[0][column] = "TECH_ID";                                             att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "TECHNIQUE_ID";                                       att[6][column] = "ZERO_PSSM";                                          att[7][column] = "n";                   column++;
        // Score is the only RelDouble column, and it carries no reference.
        att[0][column] = "Score";                                               att[1][column] = new RelDouble();                                              att[2][column] = new Boolean(false);            att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        // This is a second technique reference, to TechniqueDescription.ID, separate from TECH_ID
        // above.
        att[0][column] = "Technique_ID";                                        att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "ID";                                                 att[6][column] = "TechniqueDescription";                               att[7][column] = "n";                   column++;
        return att;
    }
}
