/*
 * Declares SIG_interactionResults, which pairs protStateId, pointing at column id of
 * SIG_ProtInteractorState, with modificationId, pointing at column id of SIG_Modification. Both
 * integer columns have rows 2 and 3 true and row 7 set to y.
 */
package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class SigInteractionResults extends MySqlEntity {
    
    public static final int no_attributes = 2;
    public static final String table_name = "SIG_interactionResults";

    public SigInteractionResults (SchemaManager sm) throws EntityException {
	super (sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt (SchemaManager sm) { 
	int i=0;
	// Column order in the grid follows i, with protStateId at 0 and modificationId at 1, and the
	// count must match no_attributes.
	Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

	att [0][i] = "protStateId";
	att [1][i] = new RelInt();
	att [2][i] = new Boolean (true);
	att [3][i] = new Boolean (true);
	att [4][i] = null;
	att [5][i] = "id";
	att [6][i] = "SIG_ProtInteractorState";
	att [7][i] = "y";

	i++;

	att [0][i] = "modificationId";
	att [1][i] = new RelInt();
	att [2][i] = new Boolean (true);
	att [3][i] = new Boolean (true);
	att [4][i] = null;
	att [5][i] = "id";
	att [6][i] = "SIG_Modification";
	att [7][i] = "y";

	return att;
    }
}
