/*
 * Declares the SIG_Complex table as an integer id plus an evidence column. The evidence column's
 * grid entries point at column id of SIG_EvidenceSet, and the grid is built by GetAtt and passed
 * to the MySqlEntity constructor.
 */
package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class SigComplex extends MySqlEntity {
    
    public static final int no_attributes = 2;
    public static final String table_name = "SIG_Complex";

    public SigComplex (SchemaManager sm) throws EntityException {
	super (sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt (SchemaManager sm) { 
	int i=0;
	Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

	att [0][i] = "id";
	att [1][i] = new RelInt();
	att [2][i] = new Boolean (true);
	att [3][i] = new Boolean (false);
	att [4][i] = null;
	att [5][i] = null;
	att [6][i] = null;
	att [7][i] = "y";

	i++;

	att [0][i] = "evidence";
	att [1][i] = new RelInt();
	att [2][i] = new Boolean (false);
	// Row 3 is true, and rows 5 and 6 name a column and a table, only for columns that refer to
	// another table, as this one does.
	att [3][i] = new Boolean (true);
	att [4][i] = null;
	att [5][i] = "id";
	att [6][i] = "SIG_EvidenceSet";
	att [7][i] = "n";

	return att;
    }
}
