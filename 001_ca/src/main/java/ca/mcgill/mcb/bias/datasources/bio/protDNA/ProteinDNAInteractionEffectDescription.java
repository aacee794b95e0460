/*
 * Declares the five-column ProteinDNAInteractionEffectDescription table to MySqlEntity, holding
 * Description and Source text for rows of ProteinDNAInteractionEffect plus a technique link.
 * GetAtt fills a [property][column] array in the order of its statements, and the constructor
 * passes it with no_attributes and table_name to super. Foreign keys reach
 * ProteinDNAInteractionEffect and TechniqueDescription, both by their ID columns.
 */
package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class ProteinDNAInteractionEffectDescription extends MySqlEntity
{
    /**
     * Sizes the second dimension of the array in GetAtt; the five column lines fill 0 to 4.
     */
    public static final int no_attributes = 5;
    public static final String table_name = "ProteinDNAInteractionEffectDescription";    

    /**
     * EntityException can only come from super, as GetAtt declares no checked exceptions.
     */
    public ProteinDNAInteractionEffectDescription(SchemaManager sm)
        throws EntityException
    {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static because its result is a super(...) argument; sm is read only when building the two
     * RelString columns.
     */
    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        // The first index is a MySqlEntity property constant, and the second is the column
        // position held in column.
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        
        // ID is the only primary key; HAS_INDEX is "n" and FOREIGN_TABLE_REFERENCE is null on
        // every column.
        att[ATTR_NAME][column] = "ID";                                                  att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(true);             att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        // Effect_ID joins to ProteinDNAInteractionEffect.ID.
        att[ATTR_NAME][column] = "Effect_ID";                                           att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "ID";                                                 att[FOREIGN_TABLE_NAME][column] = "ProteinDNAInteractionEffect";                        att[HAS_INDEX][column] = "n";                   column++;
        // Description and Source share the same RelString(65535, sm) type and have no key flags.
        att[ATTR_NAME][column] = "Description";                                         att[ATTR_TYPE][column] = new RelString(65535, sm);                                 att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        att[ATTR_NAME][column] = "Source";                                              att[ATTR_TYPE][column] = new RelString(65535, sm);                                 att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        // Links to TechniqueDescription.ID, like Module's Technique_ID; column reaches 5 here,
        // equal to no_attributes.
        att[ATTR_NAME][column] = "Technique_ID";                                        att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "ID";                                                 att[FOREIGN_TABLE_NAME][column] = "TechniqueDescription";                               att[HAS_INDEX][column] = "n";                   column++;
        return att;
    }
}
