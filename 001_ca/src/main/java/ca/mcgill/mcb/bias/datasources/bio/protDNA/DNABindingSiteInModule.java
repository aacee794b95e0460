package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Entity over the DNABindingSiteInModule table: its own ID plus a reference to
 * ProteinDNAInteraction.ID.
 */
public class DNABindingSiteInModule extends MySqlEntity
{
    public static final int no_attributes = 2;
    public static final String table_name = "DNABindingSiteInModule";    

    public DNABindingSiteInModule(SchemaManager sm)
        throws EntityException
    {
        // GetAtt must be static because Java allows no instance calls in the arguments to super.
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        // The array is 8 descriptor rows by no_attributes columns. A column line added without
        // raising no_attributes writes past the array.
        Object[][] att = new Object[8][no_attributes];
        
        att[0][column] = "ID";                                                  att[1][column] = new RelInt();                                          att[2][column] = new Boolean(true);             att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        // Row 3 is true exactly where rows 5 and 6 name the referenced column and table.
        att[0][column] = "ProtDNAInteraction_ID";                               att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "ID";                                                 att[6][column] = "ProteinDNAInteraction";                              att[7][column] = "n";                   column++;
        return att;
    }
}
