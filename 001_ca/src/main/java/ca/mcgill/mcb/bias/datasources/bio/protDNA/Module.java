package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class Module extends MySqlEntity
{
    public static final int no_attributes = 3;
    public static final String table_name = "Module";    

    public Module(SchemaManager sm)
        throws EntityException
    {
        // GetAtt runs before the object exists, so it is static and takes sm as an argument.
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        // no_attributes must equal the three column lines below. Each line ends in column++, so a
        // fourth line would index past the array.
        Object[][] att = new Object[8][no_attributes];
        
        att[0][column] = "ID";                                                  att[1][column] = new RelInt();                                          att[2][column] = new Boolean(true);             att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        // Technique_ID points at TechniqueDescription.ID. Row 3 is true only on reference columns
        // like this one.
        att[0][column] = "Technique_ID";                                        att[1][column] = new RelInt();                                          att[2][column] = new Boolean(false);            att[3][column] = new Boolean(true);     att[4][column] = null;                           att[5][column] = "ID";                                                 att[6][column] = "TechniqueDescription";                               att[7][column] = "n";                   column++;
        // RelString is the only type here built with sm. RelInt takes no arguments.
        att[0][column] = "Source";                                              att[1][column] = new RelString(65535, sm);                                 att[2][column] = new Boolean(false);            att[3][column] = new Boolean(false);    att[4][column] = null;                           att[5][column] = null;                                                 att[6][column] = null;                                                 att[7][column] = "n";                   column++;
        return att;
    }
}
