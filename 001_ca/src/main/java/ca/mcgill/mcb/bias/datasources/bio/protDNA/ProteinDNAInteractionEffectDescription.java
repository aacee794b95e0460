package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Each row describes one ProteinDNAInteractionEffect via Effect_ID, with two text columns and a
 * technique reference.
 */
public class ProteinDNAInteractionEffectDescription extends MySqlEntity
{
    public static final int no_attributes = 5;
    public static final String table_name = "ProteinDNAInteractionEffectDescription";    

    public ProteinDNAInteractionEffectDescription(SchemaManager sm)
        throws EntityException
    {
        // GetAtt is static because Java permits no instance calls inside the super arguments.
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        // The array is 8 rows by 5 columns. Each column line ends in column++, so adding a sixth
        // line requires raising no_attributes first.
        Object[][] att = new Object[8][no_attributes];
        
        att[0][column] = "ID";                                                  att[1][column] = new RelInt();                                          att[2][column] = new Boolean(true);             att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        // The target is ProteinDNAInteractionEffect.ID, and row 6 must match that class's
        // table_name.
        att[0][column] = "Effect_ID";                                           att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "ID";                                                 att[6][column] = "ProteinDNAInteractionEffect";                        att[7][column] = "n";                   column++;
        // Description and Source both use RelString with the same length argument and sm, and
        // neither is a reference.
        att[0][column] = "Description";                                         att[1][column] = new RelString(65535, sm);                                 att[2][column] = new Boolean(false);            att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        att[0][column] = "Source";                                              att[1][column] = new RelString(65535, sm);                                 att[2][column] = new Boolean(false);            att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        // Technique_ID is the last column, at index 4, which is no_attributes minus 1.
        att[0][column] = "Technique_ID";                                        att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "ID";                                                 att[6][column] = "TechniqueDescription";                               att[7][column] = "n";                   column++;
        return att;
    }
}
