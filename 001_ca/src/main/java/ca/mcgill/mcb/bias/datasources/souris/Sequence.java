package ca.mcgill.mcb.bias.datasources.souris;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Table description for SEQUENCE. Its SEQUENCE_ID is the column PairwiseAlignment's two sequence
 * columns name.
 */
public class Sequence extends MySqlEntity{
	
	public static final int no_attributes=6;
	public static final String table_name = "SEQUENCE";


	public Sequence(SchemaManager sm)
		throws EntityException {

		super(sm,no_attributes,table_name, GetAtt(sm));
    }

	private static Object[][] GetAtt(SchemaManager sm) {
		int i = 0;
		// The first dimension holds eight properties per column; the second is no_attributes, so
		// exactly six columns are filled below.
		Object[][] att = new Object[8][no_attributes];       
		att[0][i]="SEQUENCE_ID";
		att[1][i]=new RelInt();
		att[2][i]=new Boolean(true);
		att[3][i]=new Boolean(false);
		att[4][i]=null;
		att[5][i]=null;
		att[6][i]=null;
		att[7][i]="n";
		i++;
		att[0][i]="SEQ_TABLE";
		att[1][i]=new RelString(255,sm);
		att[2][i]=new Boolean(false);
		att[3][i]=new Boolean(false);
		att[4][i]=null;
		att[5][i]=null;
		att[6][i]=null;
		att[7][i]="n";
		i++;
		att[0][i]="SEQ_TABLE_COLUMN";
		att[1][i]=new RelString(255,sm);
		att[2][i]=new Boolean(false);
		att[3][i]=new Boolean(false);
		att[4][i]=null;
		att[5][i]=null;
		att[6][i]=null;
		att[7][i]="n";
		i++;
		att[0][i]="SEQ_ID";
		att[1][i]=new RelInt();
		att[2][i]=new Boolean(false);
		att[3][i]=new Boolean(false);
		att[4][i]=null;
		att[5][i]=null;
		att[6][i]=null;
		att[7][i]="n";
		i++;
		att[0][i]="SEQ_START";
		att[1][i]=new RelInt();
		att[2][i]=new Boolean(false);
		att[3][i]=new Boolean(false);
		att[4][i]=null;
		att[5][i]=null;
		att[6][i]=null;
		att[7][i]="n";
		i++;
		att[0][i]="SEQ_STOP";
		att[1][i]=new RelInt();
		att[2][i]=new Boolean(false);
		att[3][i]=new Boolean(false);
		att[4][i]=null;
		att[5][i]=null;
		att[6][i]=null;
		att[7][i]="n";
		return att;
	}
	
}
