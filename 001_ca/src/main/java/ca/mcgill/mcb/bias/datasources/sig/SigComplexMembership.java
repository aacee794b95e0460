/*
 * Declares SIG_complexMembership, a two-column table that pairs a complex id with a member id.
 * Through rows 5 and 6 of the GetAtt grid, the columns refer to column id of SIG_Complex and of
 * SIG_ProtInteractorState respectively.
 */
package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class SigComplexMembership extends MySqlEntity {
    
    public static final int no_attributes = 2;
    public static final String table_name = "SIG_complexMembership";

    public SigComplexMembership (SchemaManager sm) throws EntityException {
	super (sm, no_attributes, table_name, GetAtt(sm));
    }

    private static Object[][] GetAtt (SchemaManager sm) { 
	int i=0;
	Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

	att [0][i] = "complexId";
	att [1][i] = new RelInt();
	// Row 2 is true for both columns here, unlike tables with their own id column, where only id
	// has it.
	att [2][i] = new Boolean (true);
	att [3][i] = new Boolean (true);
	att [4][i] = null;
	att [5][i] = "id";
	att [6][i] = "SIG_Complex";
	att [7][i] = "y";

	i++;

	att [0][i] = "memberId";
	att [1][i] = new RelInt();
	att [2][i] = new Boolean (true);
	att [3][i] = new Boolean (true);
	att [4][i] = null;
	att [5][i] = "id";
	att [6][i] = "SIG_ProtInteractorState";
	att [7][i] = "y";

	return att;
    }
}
