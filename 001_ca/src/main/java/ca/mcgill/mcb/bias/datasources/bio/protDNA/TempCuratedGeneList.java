/*
 * Declares the two-column TempCuratedGeneList table to MySqlEntity. GetAtt builds the
 * [property][column] metadata, and the constructor passes it to super with no_attributes and
 * table_name. Its key column is a gene reference, and Effect is an integer.
 */
package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class TempCuratedGeneList extends MySqlEntity
{
    public static final int no_attributes = 2;
    public static final String table_name = "TempCuratedGeneList";    

    public TempCuratedGeneList(SchemaManager sm)
        throws EntityException
    {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static so it can be evaluated inside the super(...) argument list.
     */
    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        
        // Gene_ID is marked both primary key and foreign key into GENE.GENE_ID; unlike most tables
        // in this package, there is no separate ID column.
        att[ATTR_NAME][column] = "Gene_ID";                                             att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(true);             att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "GENE_ID";                                            att[FOREIGN_TABLE_NAME][column] = "GENE";                                               att[HAS_INDEX][column] = "n";                   column++;
        // Effect is a RelInt here, while TempCycloheximideGeneList types its column of the same
        // name as RelString; column ends at 2, equal to no_attributes.
        att[ATTR_NAME][column] = "Effect";                                              att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        return att;
    }
}
