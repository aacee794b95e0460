/*
 * Declares SIG_EvidenceSet to MySqlEntity as an integer id plus evidenceId, which points at column
 * id of SIG_Evidence. The evidence columns of SigComplex and SigInteractionControl point at this
 * table's id.
 */
package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class SigEvidenceSet extends MySqlEntity {
    
    public static final int no_attributes = 2;
    public static final String table_name = "SIG_EvidenceSet";

    public SigEvidenceSet (SchemaManager sm) throws EntityException {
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

	att [0][i] = "evidenceId";
	att [1][i] = new RelInt();
	// Row 2 is true for evidenceId as well as id, and row 7 is y for both.
	att [2][i] = new Boolean (true);
	att [3][i] = new Boolean (true);
	att [4][i] = null;
	att [5][i] = "id";
	att [6][i] = "SIG_Evidence";
	att [7][i] = "y";

	return att;
    }
}
