package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * This has the same six columns, in the same order, as ProteinDNAInteraction. Only the table name
 * differs, and NicProteinDNAInteractionDescription references this table instead.
 */
public class NicProteinDNAInteraction extends MySqlEntity
{
    public static final int no_attributes = 6;
    public static final String table_name = "NicProteinDNAInteraction";    

    public NicProteinDNAInteraction(SchemaManager sm)
        throws EntityException
    {
        // GetAtt is static because Java permits no instance calls inside the super arguments.
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        // Rows 0 to 7 hold one column's descriptor. column counts up to no_attributes, so the six
        // lines below must stay in step with it.
        Object[][] att = new Object[8][no_attributes];
        
        att[0][column] = "ID";                                                  att[1][column] = new RelInt();                                          att[2][column] = new Boolean(true);             att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        // Here rows 0 and 5 match: TRANSLATION_ID refers to TRANSLATION.TRANSLATION_ID. This
        // differs from the ID-named targets in other tables.
        att[0][column] = "TRANSLATION_ID";                                      att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "TRANSLATION_ID";                                     att[6][column] = "TRANSLATION";                                        att[7][column] = "n";                   column++;
        att[0][column] = "CHROMOSOME_ID";                                       att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "CHROMOSOME_ID";                                      att[6][column] = "CHROMOSOME";                                         att[7][column] = "n";                   column++;
        // Position and Strand carry no reference, so row 3 stays false and rows 5 and 6 stay null.
        att[0][column] = "Position";                                            att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        att[0][column] = "Strand";                                              att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        // Sequence is the only column whose type is built with sm.
        att[0][column] = "Sequence";                                            att[1][column] = new RelString(65535, sm);                                 att[2][column] = new Boolean(false);            att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        return att;
    }
}
