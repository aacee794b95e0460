package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * This has the same six columns as NicProteinDNAInteractionDescription except
 * ProtDNAIntraction_ID, which here refers to ProteinDNAInteraction.ID.
 */
public class ProteinDNAInteractionDescription extends MySqlEntity
{
    public static final int no_attributes = 6;
    public static final String table_name = "ProteinDNAInteractionDescription";    

    public ProteinDNAInteractionDescription(SchemaManager sm)
        throws EntityException
    {
        // GetAtt is static because Java permits no instance calls inside the super arguments.
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        // There are six lines for six columns. A line added without raising no_attributes writes
        // past the array at its column index.
        Object[][] att = new Object[8][no_attributes];
        
        att[0][column] = "ID";                                                  att[1][column] = new RelInt();                                          att[2][column] = new Boolean(true);             att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        // On every reference column in this table, row 3 is true and rows 5 and 6 are set, always
        // together.
        att[0][column] = "ProtDNAIntraction_ID";                                att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "ID";                                                 att[6][column] = "ProteinDNAInteraction";                              att[7][column] = "n";                   column++;
        att[0][column] = "MATRIX_REF_NO";                                       att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "MATRIX_REF_NO";                                      att[6][column] = "ZERO_PSSM";                                          att[7][column] = "n";                   column++;
        // TECH_ID targets the column TECHNIQUE_ID, not a same-named one. It and MATRIX_REF_NO both
        // reference ZERO_PSSM.
        att[0][column] = "TECH_ID";                                             att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "TECHNIQUE_ID";                                       att[6][column] = "ZERO_PSSM";                                          att[7][column] = "n";                   column++;
        // Score is a RelDouble, has no reference and needs no sm.
        att[0][column] = "Score";                                               att[1][column] = new RelDouble();                                              att[2][column] = new Boolean(false);            att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        // This column is separate from TECH_ID and references TechniqueDescription.ID.
        att[0][column] = "Technique_ID";                                        att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "ID";                                                 att[6][column] = "TechniqueDescription";                               att[7][column] = "n";                   column++;
        return att;
    }
}
