/*
 * Declares the two-column TempCycloheximideGeneList table to MySqlEntity, with the same layout as
 * TempCuratedGeneList except that Effect is text. GetAtt builds the [property][column] metadata,
 * and the constructor hands it, with no_attributes and table_name, to super.
 */
package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class TempCycloheximideGeneList extends MySqlEntity
{
    public static final int no_attributes = 2;
    public static final String table_name = "TempCycloheximideGeneList";    

    public TempCycloheximideGeneList(SchemaManager sm)
        throws EntityException
    {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static because it is called inside super(...); sm is read only for the RelString column.
     */
    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        
        // Gene_ID is flagged as both primary and foreign key, referencing GENE_ID in GENE, so
        // there is no separate ID column.
        att[ATTR_NAME][column] = "Gene_ID";                                             att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(true);             att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "GENE_ID";                                            att[FOREIGN_TABLE_NAME][column] = "GENE";                                               att[HAS_INDEX][column] = "n";                   column++;
        // RelString is built with 64 and sm, unlike the 65535 used for text columns elsewhere in
        // the package; column ends at 2, matching no_attributes.
        att[ATTR_NAME][column] = "Effect";                                              att[ATTR_TYPE][column] = new RelString(64, sm);                                    att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        return att;
    }
}
