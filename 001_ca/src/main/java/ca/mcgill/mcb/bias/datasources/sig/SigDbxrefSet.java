/*
 * Declares SIG_dbxrefSet to SimpleGenericEntity with two columns: an integer id and dbxref_id,
 * which points at column id of SIG_dbxref. SigEvidence and SigEvidenceType point back at this
 * table's id.
 */
package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class SigDbxrefSet extends SimpleGenericEntity {
    
    public static final int no_attributes = 2;
    public static final String table_name = "SIG_dbxrefSet";

    public SigDbxrefSet(SchemaManager sm) throws EntityException {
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
	att [7][i] = "n";

	i++;

	att [0][i] = "dbxref_id";
	att [1][i] = new RelInt();
	// Both columns have row 2 true, but only dbxref_id names another table in rows 5 and 6.
	att [2][i] = new Boolean (true);
	att [3][i] = new Boolean (true);
	att [4][i] = null;
	att [5][i] = "id";
	att [6][i] = "SIG_dbxref";
	att [7][i] = "n";


	return att;
    }

}
