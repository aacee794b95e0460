package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Two-column table of EXON_ID and TRANSCRIPT_ID. Both columns have row 2 of att set to true.
 */
public class ExonInTranscript extends MySqlEntity
{
    public final static int no_attributes = 2;
    public final static String table_name = "EXON_IN_TRANSCRIPT";
    public ExonInTranscript(SchemaManager sm) throws EntityException
    {
	// The literal 2 must match no_attributes and the width of att.
	super(sm, 2, "EXON_IN_TRANSCRIPT", GetAtt(sm));
    }
    private static Object[][] GetAtt(SchemaManager sm)
    {
		int i = 0;
		Object[][] att = new Object[8][2];
		att[0][i] = "EXON_ID";
		att[1][i] = new RelInt();
		att[2][i] = new Boolean(true);
		att[3][i] = new Boolean(false);
		att[4][i] = null;
		att[5][i] = null;
		att[6][i] = null;
		att[7][i] = "n";
		i++;
		att[0][i] = "TRANSCRIPT_ID";
		att[1][i] = new RelInt();
		att[2][i] = new Boolean(true);
		att[3][i] = new Boolean(false);
		att[4][i] = null;
		att[5][i] = null;
		att[6][i] = null;
		att[7][i] = "n";
		return att;
    }
}
