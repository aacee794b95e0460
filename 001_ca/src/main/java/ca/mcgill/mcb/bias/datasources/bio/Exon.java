package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Schema of the EXON table. Each of its six columns is described by one column of the 8-row att
 * array.
 */
public class Exon extends MySqlEntity
{
    public final static int no_attributes = 6;
    public final static String table_name = "EXON";
    public Exon(SchemaManager sm) throws EntityException
    {
	// The literal 6 must equal no_attributes and the second dimension of att in GetAtt.
	super(sm, 6, "EXON", GetAtt(sm));
    }
    private static Object[][] GetAtt(SchemaManager sm)
    {
		int i = 0;
		// Row 0 holds the column name and row 1 its type. EXON_ID is the only column with row 2
		// set to true.
		Object[][] att = new Object[8][6];
		att[0][i] = "LOCUS_ID";
		att[1][i] = new RelInt();
		att[2][i] = new Boolean(false);
		att[3][i] = new Boolean(false);
		att[4][i] = null;
		att[5][i] = null;
		att[6][i] = null;
		att[7][i] = "n";
		i++;
		att[0][i] = "EXON_ID";
		att[1][i] = new RelInt();
		att[2][i] = new Boolean(true);
		att[3][i] = new Boolean(false);
		att[4][i] = null;
		att[5][i] = null;
		att[6][i] = null;
		att[7][i] = "n";
		i++;
		att[0][i] = "NUMBER";
		att[1][i] = new RelInt();
		att[2][i] = new Boolean(false);
		att[3][i] = new Boolean(false);
		att[4][i] = null;
		att[5][i] = null;
		att[6][i] = null;
		att[7][i] = "n";
		i++;
		att[0][i] = "SEQUENCE_START";
		att[1][i] = new RelInt();
		att[2][i] = new Boolean(false);
		att[3][i] = new Boolean(false);
		att[4][i] = null;
		att[5][i] = null;
		att[6][i] = null;
		att[7][i] = "n";
		i++;
		att[0][i] = "SEQUENCE_STOP";
		att[1][i] = new RelInt();
		att[2][i] = new Boolean(false);
		att[3][i] = new Boolean(false);
		att[4][i] = null;
		att[5][i] = null;
		att[6][i] = null;
		att[7][i] = "n";
		i++;
		att[0][i] = "DNA_SEQUENCE";
		// DNA_SEQUENCE is declared with Integer.MAX_VALUE as its RelString width.
		att[1][i] = new RelString(Integer.MAX_VALUE, sm);
		att[2][i] = new Boolean(false);
		att[3][i] = new Boolean(false);
		att[4][i] = null;
		att[5][i] = null;
		att[6][i] = null;
		att[7][i] = "n";
		return att;
    }
}
