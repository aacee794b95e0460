package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Unlike most tables here, this one has no ID column.
 */
public class TempCuratedGeneList extends MySqlEntity
{
    public static final int no_attributes = 2;
    public static final String table_name = "TempCuratedGeneList";    

    public TempCuratedGeneList(SchemaManager sm)
        throws EntityException
    {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        Object[][] att = new Object[8][no_attributes];
        
        // Gene_ID has rows 2 and 3 both true: it carries the row-2 flag the ID columns carry
        // elsewhere, plus a reference to GENE.GENE_ID.
        att[0][column] = "Gene_ID";                                             att[1][column] = new RelInt();                                          att[2][column] = new Boolean(true);             att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "GENE_ID";                                            att[6][column] = "GENE";                                               att[7][column] = "n";                   column++;
        // Effect is a RelInt here but a RelString(64, sm) in TempCycloheximideGeneList.
        att[0][column] = "Effect";                                              att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        return att;
    }
}
