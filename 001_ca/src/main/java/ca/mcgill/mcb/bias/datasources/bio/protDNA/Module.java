/*
 * Declares the three-column Module table to MySqlEntity: an integer primary key, a foreign key
 * into TechniqueDescription.ID, and a RelString text column named Source. GetAtt builds the column
 * metadata, and the constructor passes it to super together with no_attributes and table_name.
 */
package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class Module extends MySqlEntity
{
    /**
     * Must equal the number of column lines in GetAtt because it sizes the second array dimension.
     * An extra line overflows with ArrayIndexOutOfBoundsException, and a missing one leaves that
     * column's entries null.
     */
    public static final int no_attributes = 3;
    public static final String table_name = "Module";    

    public Module(SchemaManager sm)
        throws EntityException
    {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        // Indexed [property][column]. NO_ATTRIBUTE_DATA, inherited from MySqlEntity, gives the
        // number of property rows, and column advances by one at the end of each line.
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        
        att[ATTR_NAME][column] = "ID";                                                  att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(true);             att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        att[ATTR_NAME][column] = "Technique_ID";                                        att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "ID";                                                 att[FOREIGN_TABLE_NAME][column] = "TechniqueDescription";                               att[HAS_INDEX][column] = "n";                   column++;
        // Only this column uses sm, which RelString receives along with 65535; HAS_INDEX is "n" on
        // every column here.
        att[ATTR_NAME][column] = "Source";                                              att[ATTR_TYPE][column] = new RelString(65535, sm);                                 att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        return att;
    }
}
