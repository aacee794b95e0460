/*
 * Declares SIG_dbxref, a four-column table of an integer id and three strings: xrefkey and
 * xref_desc up to 255 long, and xref_dbname up to 55. It extends SimpleGenericEntity rather than
 * MySqlEntity, but hands over the same kind of count, name and GetAtt grid.
 */
package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class SigDbxref extends SimpleGenericEntity {
    
    public static final int no_attributes = 4;
    public static final String table_name = "SIG_dbxref";

    public SigDbxref(SchemaManager sm) throws EntityException {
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
	// Unlike most id columns in this package, row 7 is n here.
	att [7][i] = "n";

	i++;

	att [0][i] = "xrefkey";
	att [1][i] = new RelString(255, sm);
	att [2][i] = new Boolean (false);
	att [3][i] = new Boolean (false);
	att [4][i] = null;
	att [5][i] = null;
	att [6][i] = null;
	att [7][i] = "n";

	// i steps 0, 1, 2, 3 over the four columns, so no_attributes must change whenever a column
	// block is added or removed.
	i++;

	att [0][i] = "xref_dbname";
	att [1][i] = new RelString(55, sm);
	att [2][i] = new Boolean (false);
	att [3][i] = new Boolean (false);
	att [4][i] = null;
	att [5][i] = null;
	att [6][i] = null;
	att [7][i] = "n";

	i++;

	att [0][i] = "xref_desc";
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
