/*
 * Describes the EXON table to the MySqlEntity layer. The constructor hands the superclass the
 * attribute count, the table name and an attribute table built by GetAtt. GetAtt is static because
 * it has to run inside the super(...) call, before the instance exists. It fills one column of
 * metadata per attribute, with EXON_ID as the only primary key and no foreign keys.
 */
package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class Exon extends MySqlEntity
{
    /**
     * Kept equal to the literal 6 passed to super and to the array width in GetAtt, so changing
     * the column count means updating all three.
     */
    public final static int no_attributes = 6;
    public final static String table_name = "EXON";
    public Exon(SchemaManager sm) throws EntityException
    {
	super(sm, 6, "EXON", GetAtt(sm));
    }
    private static Object[][] GetAtt(SchemaManager sm)
    {
		int i = 0;
		// Rows are the property kinds (name, type, key flags, foreign reference, index flag) and
		// columns are the attributes in the order filled below. A seventh attribute here would
		// throw ArrayIndexOutOfBoundsException until the width of 6 grows.
		Object[][] att = new Object[NO_ATTRIBUTE_DATA][6];
		att[ATTR_NAME][i] = "LOCUS_ID";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		att[ATTR_NAME][i] = "EXON_ID";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(true);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		att[ATTR_NAME][i] = "NUMBER";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		att[ATTR_NAME][i] = "SEQUENCE_START";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		att[ATTR_NAME][i] = "SEQUENCE_STOP";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		att[ATTR_NAME][i] = "DNA_SEQUENCE";
		// DNA_SEQUENCE is the only text column, and its RelString limit is Integer.MAX_VALUE
		// rather than a fixed width like the other tables use.
		att[ATTR_TYPE][i] = new RelString(Integer.MAX_VALUE, sm);
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		return att;
    }
}
