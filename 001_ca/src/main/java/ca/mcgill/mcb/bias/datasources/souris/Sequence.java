/*
 * Describes the SEQUENCE table to MySqlEntity. It has an integer primary key SEQUENCE_ID, two
 * strings of length 255 (SEQ_TABLE and SEQ_TABLE_COLUMN), and three integer columns (SEQ_ID,
 * SEQ_START and SEQ_STOP). None of its columns is a foreign key. SEQUENCE_ID is the column that
 * both sequence columns of PAIRWISE_ALIGNMENT refer to.
 */
package ca.mcgill.mcb.bias.datasources.souris;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class Sequence extends MySqlEntity{
	
	/**
	 * Must match the six attributes GetAtt fills, at indexes 0 to 5.
	 */
	public static final int no_attributes=6;
	public static final String table_name = "SEQUENCE";


	public Sequence(SchemaManager sm)
		throws EntityException {

		// GetAtt is static so that it can be evaluated inside the super() call.
		super(sm,no_attributes,table_name, GetAtt(sm));
    }

	private static Object[][] GetAtt(SchemaManager sm) {
		int i = 0;
		// Uses the same layout as PairwiseAlignment: one row per kind of attribute data and one
		// column per attribute.
		Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];       
		att[ATTR_NAME][i]="SEQUENCE_ID";
		att[ATTR_TYPE][i]=new RelInt();
		// This is the only primary key. Like every column of this table, its index flag is "n".
		att[IS_PRIMARY_KEY][i]=new Boolean(true);
		att[IS_FOREIGN_KEY][i]=new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i]=null;
		att[FOREIGN_KEY_REFERENCE][i]=null;
		att[FOREIGN_TABLE_NAME][i]=null;
		att[HAS_INDEX][i]="n";
		i++;
		att[ATTR_NAME][i]="SEQ_TABLE";
		att[ATTR_TYPE][i]=new RelString(255,sm);
		att[IS_PRIMARY_KEY][i]=new Boolean(false);
		att[IS_FOREIGN_KEY][i]=new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i]=null;
		att[FOREIGN_KEY_REFERENCE][i]=null;
		att[FOREIGN_TABLE_NAME][i]=null;
		att[HAS_INDEX][i]="n";
		i++;
		att[ATTR_NAME][i]="SEQ_TABLE_COLUMN";
		att[ATTR_TYPE][i]=new RelString(255,sm);
		att[IS_PRIMARY_KEY][i]=new Boolean(false);
		att[IS_FOREIGN_KEY][i]=new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i]=null;
		att[FOREIGN_KEY_REFERENCE][i]=null;
		att[FOREIGN_TABLE_NAME][i]=null;
		att[HAS_INDEX][i]="n";
		i++;
		att[ATTR_NAME][i]="SEQ_ID";
		att[ATTR_TYPE][i]=new RelInt();
		att[IS_PRIMARY_KEY][i]=new Boolean(false);
		att[IS_FOREIGN_KEY][i]=new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i]=null;
		att[FOREIGN_KEY_REFERENCE][i]=null;
		att[FOREIGN_TABLE_NAME][i]=null;
		att[HAS_INDEX][i]="n";
		i++;
		att[ATTR_NAME][i]="SEQ_START";
		att[ATTR_TYPE][i]=new RelInt();
		att[IS_PRIMARY_KEY][i]=new Boolean(false);
		att[IS_FOREIGN_KEY][i]=new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i]=null;
		att[FOREIGN_KEY_REFERENCE][i]=null;
		att[FOREIGN_TABLE_NAME][i]=null;
		att[HAS_INDEX][i]="n";
		i++;
		att[ATTR_NAME][i]="SEQ_STOP";
		att[ATTR_TYPE][i]=new RelInt();
		att[IS_PRIMARY_KEY][i]=new Boolean(false);
		att[IS_FOREIGN_KEY][i]=new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i]=null;
		att[FOREIGN_KEY_REFERENCE][i]=null;
		att[FOREIGN_TABLE_NAME][i]=null;
		att[HAS_INDEX][i]="n";
		// SEQ_STOP at index 5 is the last attribute, so i is not advanced again.
		return att;
	}
	
}
