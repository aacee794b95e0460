/*
 * Declares the six-column SIG_Evidence table to MySqlEntity. Three integer columns point
 * elsewhere: bibliographyId at ID of SetOfReferences, dbxrefSetId at SIG_dbxrefSet and
 * evidenceType at SIG_EvidenceType. confidence is a double and comment a string of length 65535,
 * and SigEvidenceSet refers back to this table's id.
 */
package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class SigEvidence extends MySqlEntity {
    
    public static final int no_attributes = 6;
    public static final String table_name = "SIG_Evidence";

    public SigEvidence (SchemaManager sm) throws EntityException {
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

	att [0][i] = "bibliographyId";
	att [1][i] = new RelInt();
	att [2][i] = new Boolean (false);
	att [3][i] = new Boolean (true);
	att [4][i] = null;
	// The target column here is upper-case ID, unlike the lower-case id used for the SIG tables;
	// the name is passed through exactly as written.
	att [5][i] = "ID";
	att [6][i] = "SetOfReferences";
	att [7][i] = "n";

	i++;

	att [0][i] = "dbxrefSetId";
	att [1][i] = new RelInt();
	att [2][i] = new Boolean (false);
	att [3][i] = new Boolean (true);
	att [4][i] = null;
	att [5][i] = "id";
	att [6][i] = "SIG_dbxrefSet";
	att [7][i] = "n";

	i++;

	att [0][i] = "confidence";
	att [1][i] = new RelDouble();
	att [2][i] = new Boolean (false);
	att [3][i] = new Boolean (false);
	att [4][i] = null;
	att [5][i] = null;
	att [6][i] = null;
	att [7][i] = "n";

	i++;

	att [0][i] = "evidenceType";
	att [1][i] = new RelInt();
	att [2][i] = new Boolean (false);
	att [3][i] = new Boolean (true);
	att [4][i] = null;
	att [5][i] = "id";
	att [6][i] = "SIG_EvidenceType";
	att [7][i] = "n";

	i++;

	att [0][i] = "comment";
	// 65535 is the largest string length given in these files; the other flags match those of the
	// plain string columns such as name.
	att [1][i] = new RelString(65535, sm);
	att [2][i] = new Boolean (false);
	att [3][i] = new Boolean (false);
	att [4][i] = null;
	att [5][i] = null;
	att [6][i] = null;
	att [7][i] = "n";

	return att;
    }
}
