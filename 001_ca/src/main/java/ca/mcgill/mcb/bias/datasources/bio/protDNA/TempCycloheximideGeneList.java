package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * This has the same shape as TempCuratedGeneList, Gene_ID then Effect, but here Effect is a string
 * column.
 */
public class TempCycloheximideGeneList extends MySqlEntity
{
    public static final int no_attributes = 2;
    public static final String table_name = "TempCycloheximideGeneList";    

    public TempCycloheximideGeneList(SchemaManager sm)
        throws EntityException
    {
        // GetAtt is static because Java permits no instance calls in super arguments.
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        Object[][] att = new Object[8][no_attributes];
        
        // Both the row-2 flag and the reference are set, because no separate ID column exists.
        att[0][column] = "Gene_ID";                                             att[1][column] = new RelInt();                                          att[2][column] = new Boolean(true);             att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "GENE_ID";                                            att[6][column] = "GENE";                                               att[7][column] = "n";                   column++;
        // This is the only RelString in these tables built with 64 rather than 65535.
        att[0][column] = "Effect";                                              att[1][column] = new RelString(64, sm);                                    att[2][column] = new Boolean(false);            att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        return att;
    }
}
