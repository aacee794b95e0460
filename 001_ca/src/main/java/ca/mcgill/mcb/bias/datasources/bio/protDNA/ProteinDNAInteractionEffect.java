package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * This table links a GENE row to a ProteinDNAInteraction row.
 * ProteinDNAInteractionEffectDescription references this table's ID.
 */
public class ProteinDNAInteractionEffect extends MySqlEntity
{
    public static final int no_attributes = 3;
    public static final String table_name = "ProteinDNAInteractionEffect";    

    public ProteinDNAInteractionEffect(SchemaManager sm)
        throws EntityException
    {
        // GetAtt is static because Java permits no instance calls inside the super arguments.
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        // no_attributes of 3 matches the three column lines. sm goes unused here because no column
        // is a RelString.
        Object[][] att = new Object[8][no_attributes];
        
        att[0][column] = "ID";                                                  att[1][column] = new RelInt();                                          att[2][column] = new Boolean(true);             att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        att[0][column] = "GENE_ID";                                             att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "GENE_ID";                                            att[6][column] = "GENE";                                               att[7][column] = "n";                   column++;
        // The target is ID in ProteinDNAInteraction, so that literal must match
        // ProteinDNAInteraction.table_name.
        att[0][column] = "ProtDNAInteraction_ID";                               att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "ID";                                                 att[6][column] = "ProteinDNAInteraction";                              att[7][column] = "n";                   column++;
        return att;
    }
}
