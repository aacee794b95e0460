package ca.mcgill.mcb.bias.datasources.souris;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Table description for PAIRWISE_ALIGNMENT. Column order here is the attribute index order used by
 * the entity.
 */
public class PairwiseAlignment extends MySqlEntity{
	
	/**
	 * This must equal the number of columns GetAtt fills: i runs from 0 to 7.
	 */
	public static final int no_attributes=8;
	public static final String table_name = "PAIRWISE_ALIGNMENT";

	public PairwiseAlignment(SchemaManager sm) throws EntityException{
		super(sm,no_attributes,table_name, GetAtt(sm));
	}

	private static Object[][] GetAtt(SchemaManager sm) {		
		int i = 0;
		// The first index is one of eight per-column properties and the second is the column. The
		// first dimension stays 8 whatever no_attributes is.
		Object[][] att = new Object[8][no_attributes];       
		att[0][i]="ALIGNMENT_ID";
		att[1][i]=new RelInt();
		att[2][i]=new Boolean(true);
		att[3][i]=new Boolean(false);
		att[4][i]=null;
		att[5][i]=null;
		att[6][i]=null;
		att[7][i]="n";
		i++;
		// Slot 3 is set and slots 5 and 6 name SEQUENCE_ID of SEQUENCE. SEQUENCE_ID_2 below has
		// the same target, so both sides of an alignment refer to the same table.
		att[0][i]="SEQUENCE_ID_1";
		att[1][i]=new RelInt();
		att[2][i]=new Boolean(false);
		att[3][i]=new Boolean(true);
		att[4][i]=null;
		att[5][i]="SEQUENCE_ID";
		att[6][i]="SEQUENCE";
		att[7][i]="n";
		i++;
		att[0][i]="SEQUENCE_ID_2";
		att[1][i]=new RelInt();
		att[2][i]=new Boolean(false);
		att[3][i]=new Boolean(true);
		att[4][i]=null;
		att[5][i]="SEQUENCE_ID";
		att[6][i]="SEQUENCE";
		att[7][i]="n";
		i++;
		att[0][i]="SCORE";
		att[1][i]=new RelDouble();
		att[2][i]=new Boolean(false);
		att[3][i]=new Boolean(false);
		att[4][i]=null;
		att[5][i]=null;
		att[6][i]=null;
		att[7][i]="n";
		i++;
		att[0][i]="P_VALUE";
		att[1][i]=new RelDouble();
		att[2][i]=new Boolean(false);
		att[3][i]=new Boolean(false);
		att[4][i]=null;
		att[5][i]=null;
		att[6][i]=null;
		att[7][i]="n";
		i++;
		att[0][i]="SEQ_ALIGNED_1";
		// 16777215 is 2^24 - 1, the size DynamicSchemaManager gives mediumtext columns.
		att[1][i]=new RelString(16777215,sm);
		att[2][i]=new Boolean(false);
		att[3][i]=new Boolean(false);
		att[4][i]=null;
		att[5][i]=null;
		att[6][i]=null;
		att[7][i]="n";
		i++;
		att[0][i]="SEQ_ALIGNED_2";
		att[1][i]=new RelString(16777215,sm);
		att[2][i]=new Boolean(false);
		att[3][i]=new Boolean(false);
		att[4][i]=null;
		att[5][i]=null;
		att[6][i]=null;
		att[7][i]="n";
		i++;
		att[0][i]="SOURCE";
		att[1][i]=new RelString(255,sm);
		att[2][i]=new Boolean(false);
		att[3][i]=new Boolean(false);
		att[4][i]=null;
		att[5][i]=null;
		att[6][i]=null;
		att[7][i]="n";
		return att;
	}
}
