/*
 * Declares the seven-column SIG_InteractionControl table to MySqlEntity. Besides an integer id, it
 * has four integer columns that point at column id of other tables: PPInteractionID at
 * SIG_ProtProtInteraction, controllerId at SIG_ProtInteractorState, controlType at SIG_ControlType
 * and evidence at SIG_EvidenceSet. Two boolean columns, necessary and sufficient, use RelBoolean
 * and refer to nothing.
 */
package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelBoolean;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class SigInteractionControl extends MySqlEntity {
    
    public static final int no_attributes = 7;
    public static final String table_name = "SIG_InteractionControl";

    public SigInteractionControl (SchemaManager sm) throws EntityException {
	super (sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt (SchemaManager sm) { 
	int i=0;
	// i runs 0 through 6 over seven column blocks. Inserting a block means raising no_attributes,
	// or the last store goes past the array.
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

	att [0][i] = "PPInteractionID";
	att [1][i] = new RelInt();
	att [2][i] = new Boolean (false);
	att [3][i] = new Boolean (true);
	att [4][i] = null;
	att [5][i] = "id";
	att [6][i] = "SIG_ProtProtInteraction";
	att [7][i] = "n";

	i++;

	att [0][i] = "controllerId";
	att [1][i] = new RelInt();
	att [2][i] = new Boolean (false);
	att [3][i] = new Boolean (true);
	att [4][i] = null;
	att [5][i] = "id";
	att [6][i] = "SIG_ProtInteractorState";
	att [7][i] = "n";

	i++;

	att [0][i] = "controlType";
	att [1][i] = new RelInt();
	att [2][i] = new Boolean (false);
	att [3][i] = new Boolean (true);
	att [4][i] = null;
	att [5][i] = "id";
	att [6][i] = "SIG_ControlType";
	att [7][i] = "n";

	i++;

	att [0][i] = "necessary";
	// RelBoolean is the column type in row 1; the Boolean objects in rows 2 and 3 are grid flags,
	// not column values.
	att [1][i] = new RelBoolean();
	att [2][i] = new Boolean (false);
	att [3][i] = new Boolean (false);
	att [4][i] = null;
	att [5][i] = null;
	att [6][i] = null;
	att [7][i] = "n";

	i++;

	att [0][i] = "sufficient";
	att [1][i] = new RelBoolean();
	att [2][i] = new Boolean (false);
	att [3][i] = new Boolean (false);
	att [4][i] = null;
	att [5][i] = null;
	att [6][i] = null;
	att [7][i] = "n";

	i++;

	att [0][i] = "evidence";
	att [1][i] = new RelInt();
	att [2][i] = new Boolean (false);
	att [3][i] = new Boolean (true);
	att [4][i] = null;
	att [5][i] = "id";
	att [6][i] = "SIG_EvidenceSet";
	att [7][i] = "n";

	return att;
    }
}
