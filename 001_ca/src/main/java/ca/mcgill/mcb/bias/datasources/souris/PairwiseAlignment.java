/*
 * Describes the PAIRWISE_ALIGNMENT table to MySqlEntity. The table has an integer key, two integer
 * foreign keys to SEQUENCE.SEQUENCE_ID, two double scores, two long aligned-sequence strings and a
 * short source string. The static GetAtt builds the attribute table before the superclass
 * constructor runs, so it cannot touch instance state.
 */
package ca.mcgill.mcb.bias.datasources.souris;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class PairwiseAlignment extends MySqlEntity{
	
	/**
	 * Must equal the number of attributes GetAtt fills, which is eight at indexes 0 to 7. A
	 * smaller value overflows the array, and a larger one leaves null attributes.
	 */
	public static final int no_attributes=8;
	public static final String table_name = "PAIRWISE_ALIGNMENT";

	public PairwiseAlignment(SchemaManager sm) throws EntityException{
		// GetAtt is static because it is evaluated as an argument to super(), before this object
		// exists.
		super(sm,no_attributes,table_name, GetAtt(sm));
	}

	private static Object[][] GetAtt(SchemaManager sm) {		
		int i = 0;
		// Rows are kinds of attribute data (name, type, key flags, references, index flag) and
		// columns are attributes. i moves to the next column after each attribute's eight entries.
		Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];       
		att[ATTR_NAME][i]="ALIGNMENT_ID";
		att[ATTR_TYPE][i]=new RelInt();
		att[IS_PRIMARY_KEY][i]=new Boolean(true);
		att[IS_FOREIGN_KEY][i]=new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i]=null;
		att[FOREIGN_KEY_REFERENCE][i]=null;
		att[FOREIGN_TABLE_NAME][i]=null;
		att[HAS_INDEX][i]="n";
		i++;
		att[ATTR_NAME][i]="SEQUENCE_ID_1";
		att[ATTR_TYPE][i]=new RelInt();
		att[IS_PRIMARY_KEY][i]=new Boolean(false);
		// Both sequence columns name SEQUENCE and its SEQUENCE_ID column. The referenced table
		// object is left null here.
		att[IS_FOREIGN_KEY][i]=new Boolean(true);
		att[FOREIGN_TABLE_REFERENCE][i]=null;
		att[FOREIGN_KEY_REFERENCE][i]="SEQUENCE_ID";
		att[FOREIGN_TABLE_NAME][i]="SEQUENCE";
		att[HAS_INDEX][i]="n";
		i++;
		att[ATTR_NAME][i]="SEQUENCE_ID_2";
		att[ATTR_TYPE][i]=new RelInt();
		att[IS_PRIMARY_KEY][i]=new Boolean(false);
		att[IS_FOREIGN_KEY][i]=new Boolean(true);
		att[FOREIGN_TABLE_REFERENCE][i]=null;
		att[FOREIGN_KEY_REFERENCE][i]="SEQUENCE_ID";
		att[FOREIGN_TABLE_NAME][i]="SEQUENCE";
		att[HAS_INDEX][i]="n";
		i++;
		att[ATTR_NAME][i]="SCORE";
		att[ATTR_TYPE][i]=new RelDouble();
		att[IS_PRIMARY_KEY][i]=new Boolean(false);
		att[IS_FOREIGN_KEY][i]=new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i]=null;
		att[FOREIGN_KEY_REFERENCE][i]=null;
		att[FOREIGN_TABLE_NAME][i]=null;
		att[HAS_INDEX][i]="n";
		i++;
		att[ATTR_NAME][i]="P_VALUE";
		att[ATTR_TYPE][i]=new RelDouble();
		att[IS_PRIMARY_KEY][i]=new Boolean(false);
		att[IS_FOREIGN_KEY][i]=new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i]=null;
		att[FOREIGN_KEY_REFERENCE][i]=null;
		att[FOREIGN_TABLE_NAME][i]=null;
		att[HAS_INDEX][i]="n";
		i++;
		att[ATTR_NAME][i]="SEQ_ALIGNED_1";
		// The length limit is 16777215, which is 2^24 - 1, so each aligned sequence may be very
		// long.
		att[ATTR_TYPE][i]=new RelString(16777215,sm);
		att[IS_PRIMARY_KEY][i]=new Boolean(false);
		att[IS_FOREIGN_KEY][i]=new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i]=null;
		att[FOREIGN_KEY_REFERENCE][i]=null;
		att[FOREIGN_TABLE_NAME][i]=null;
		att[HAS_INDEX][i]="n";
		i++;
		att[ATTR_NAME][i]="SEQ_ALIGNED_2";
		att[ATTR_TYPE][i]=new RelString(16777215,sm);
		att[IS_PRIMARY_KEY][i]=new Boolean(false);
		att[IS_FOREIGN_KEY][i]=new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i]=null;
		att[FOREIGN_KEY_REFERENCE][i]=null;
		att[FOREIGN_TABLE_NAME][i]=null;
		att[HAS_INDEX][i]="n";
		i++;
		att[ATTR_NAME][i]="SOURCE";
		// SOURCE is the last attribute, at index 7, so no i++ follows before the array is
		// returned.
		att[ATTR_TYPE][i]=new RelString(255,sm);
		att[IS_PRIMARY_KEY][i]=new Boolean(false);
		att[IS_FOREIGN_KEY][i]=new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i]=null;
		att[FOREIGN_KEY_REFERENCE][i]=null;
		att[FOREIGN_TABLE_NAME][i]=null;
		att[HAS_INDEX][i]="n";
		return att;
	}
}
