package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * DNABindingSiteInModule, ProteinDNAInteractionEffect and ProteinDNAInteractionDescription
 * reference this table by the literal string in their row 6. Renaming table_name therefore means
 * updating those strings.
 */
public class ProteinDNAInteraction extends MySqlEntity
{
    public static final int no_attributes = 6;
    public static final String table_name = "ProteinDNAInteraction";    

    public ProteinDNAInteraction(SchemaManager sm)
        throws EntityException
    {
        // GetAtt is static because Java permits no instance calls inside the super arguments.
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        // Row 0 holds the name, row 1 the type, and rows 5 and 6 the referenced column and table.
        // Each line ends with column++, so six lines need no_attributes of 6.
        Object[][] att = new Object[8][no_attributes];
        
        // ID is the only column here with row 2 true, and it is the column other tables point
        // their references at.
        att[0][column] = "ID";                                                  att[1][column] = new RelInt();                                          att[2][column] = new Boolean(true);             att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        // TRANSLATION_ID and CHROMOSOME_ID each name the same column in their targets, TRANSLATION
        // and CHROMOSOME.
        att[0][column] = "TRANSLATION_ID";                                      att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "TRANSLATION_ID";                                     att[6][column] = "TRANSLATION";                                        att[7][column] = "n";                   column++;
        att[0][column] = "CHROMOSOME_ID";                                       att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "CHROMOSOME_ID";                                      att[6][column] = "CHROMOSOME";                                         att[7][column] = "n";                   column++;
        att[0][column] = "Position";                                            att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        att[0][column] = "Strand";                                              att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        // Sequence uses a RelString built with sm. The other columns here are argument-free
        // RelInt.
        att[0][column] = "Sequence";                                            att[1][column] = new RelString(65535, sm);                                 att[2][column] = new Boolean(false);            att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        return att;
    }
}
