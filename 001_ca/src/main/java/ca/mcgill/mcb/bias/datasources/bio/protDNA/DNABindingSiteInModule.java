/*
 * Describes a two-column table, named by table_name, to the MySqlEntity base. GetAtt fills a
 * property-by-column array, and the constructor hands that array to super along with the column
 * count and the table name. The second column links each row to an ID in ProteinDNAInteraction.
 */
package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class DNABindingSiteInModule extends MySqlEntity
{
    public static final int no_attributes = 2;
    public static final String table_name = "DNABindingSiteInModule";    

    public DNABindingSiteInModule(SchemaManager sm)
        throws EntityException
    {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static because it runs inside the super(...) argument list, before any instance exists. Its
     * rows are MySqlEntity property constants, and its columns follow the order of the lines
     * below.
     */
    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        
        att[ATTR_NAME][column] = "ID";                                                  att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(true);             att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        // The foreign key is given only by name, through FOREIGN_TABLE_NAME plus
        // FOREIGN_KEY_REFERENCE; FOREIGN_TABLE_REFERENCE is left null.
        att[ATTR_NAME][column] = "ProtDNAInteraction_ID";                               att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "ID";                                                 att[FOREIGN_TABLE_NAME][column] = "ProteinDNAInteraction";                              att[HAS_INDEX][column] = "n";                   column++;
        return att;
    }
}
