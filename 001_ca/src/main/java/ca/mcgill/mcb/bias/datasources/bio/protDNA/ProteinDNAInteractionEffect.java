/*
 * Declares the three-column ProteinDNAInteractionEffect table to MySqlEntity: an ID primary key
 * plus foreign keys into GENE and ProteinDNAInteraction, so each row pairs one gene reference with
 * one interaction reference. GetAtt builds the [property][column] metadata, and the constructor
 * hands it with no_attributes and table_name to super. ProteinDNAInteractionEffectDescription
 * refers back to this table's ID through Effect_ID.
 */
package ca.mcgill.mcb.bias.datasources.bio.protDNA;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class ProteinDNAInteractionEffect extends MySqlEntity
{
    /**
     * Must match the three column lines in GetAtt, since it sizes that array.
     */
    public static final int no_attributes = 3;
    public static final String table_name = "ProteinDNAInteractionEffect";    

    public ProteinDNAInteractionEffect(SchemaManager sm)
        throws EntityException
    {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static because it runs inside the super(...) call.
     */
    private static Object[][] GetAtt(SchemaManager sm)
    {
        int column = 0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        
        // Only primary key; HAS_INDEX is "n" on all three columns.
        att[ATTR_NAME][column] = "ID";                                                  att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(true);             att[IS_FOREIGN_KEY][column] = new Boolean(false);    att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = null;                                                 att[FOREIGN_TABLE_NAME][column] = null;                                                 att[HAS_INDEX][column] = "n";                   column++;
        // Targets GENE by its GENE_ID column, not by ID; FOREIGN_TABLE_REFERENCE stays null on
        // every column here.
        att[ATTR_NAME][column] = "GENE_ID";                                             att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "GENE_ID";                                            att[FOREIGN_TABLE_NAME][column] = "GENE";                                               att[HAS_INDEX][column] = "n";                   column++;
        // Links to ProteinDNAInteraction.ID; afterwards column is 3, equal to no_attributes.
        att[ATTR_NAME][column] = "ProtDNAInteraction_ID";                               att[ATTR_TYPE][column] = new RelInt();                                          att[IS_PRIMARY_KEY][column] = new Boolean(false);            att[IS_FOREIGN_KEY][column] = new Boolean(true);     att[FOREIGN_TABLE_REFERENCE][column] = null;                           att[FOREIGN_KEY_REFERENCE][column] = "ID";                                                 att[FOREIGN_TABLE_NAME][column] = "ProteinDNAInteraction";                              att[HAS_INDEX][column] = "n";                   column++;
        return att;
    }
}
