/*
 * Declares SIG_EvidenceType to MySqlEntity with three columns: an integer id, xrefSetId pointing
 * at column id of SIG_dbxrefSet, and a name of length 255. The evidenceType column of SigEvidence
 * points at this id.
 */
package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class SigEvidenceType extends MySqlEntity {
    
    public static final int no_attributes = 3;
    public static final String table_name = "SIG_EvidenceType";

    public SigEvidenceType (SchemaManager sm) throws EntityException {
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

	// After id, i becomes 1 for xrefSetId and 2 for name, which is why no_attributes is 3.
	i++;

	att [0][i] = "xrefSetId";
	att [1][i] = new RelInt();
	att [2][i] = new Boolean (false);
	// Row 3 turns true together with rows 5 and 6 naming a target, while row 2 stays false.
	att [3][i] = new Boolean (true);
	att [4][i] = null;
	att [5][i] = "id";
	att [6][i] = "SIG_dbxrefSet";
	att [7][i] = "n";

	i++;

	att [0][i] = "name";
	att [1][i] = new RelString(255, sm);
	att [2][i] = new Boolean (false);
	att [3][i] = new Boolean (false);
	att [4][i] = null;
	att [5][i] = null;
	att [6][i] = null;
	att [7][i] = "n";

	return att;
    }
}
