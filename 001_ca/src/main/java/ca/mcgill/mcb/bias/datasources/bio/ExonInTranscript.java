/*
 * Declares the two-column EXON_IN_TRANSCRIPT table for MySqlEntity, pairing an EXON_ID with a
 * TRANSCRIPT_ID, and GetAtt builds the attribute table before super runs.
 */
package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class ExonInTranscript extends MySqlEntity
{
    public final static int no_attributes = 2;
    public final static String table_name = "EXON_IN_TRANSCRIPT";
    public ExonInTranscript(SchemaManager sm) throws EntityException
    {
	super(sm, 2, "EXON_IN_TRANSCRIPT", GetAtt(sm));
    }
    private static Object[][] GetAtt(SchemaManager sm)
    {
		int i = 0;
		// Both columns carry the primary-key flag and neither carries the foreign-key flag, so no
		// reference to another table is declared here. The width 2 must match no_attributes and
		// the literal in the constructor.
		Object[][] att = new Object[NO_ATTRIBUTE_DATA][2];
		att[ATTR_NAME][i] = "EXON_ID";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(true);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		att[ATTR_NAME][i] = "TRANSCRIPT_ID";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(true);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		return att;
    }
}
