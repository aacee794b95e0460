package ca.mcgill.mcb.bias.datasources.tech;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Entity: TechniqueDescription
 *
 */
public class TechniqueDescription extends MySqlEntity {
    /** Number of attributes in entity */
    public static final int no_attributes = 2;

    /** Table name */
    public static final String table_name = "TechniqueDescription";


    public TechniqueDescription(SchemaManager sm) throws EntityException {
	    super(sm,no_attributes,table_name,GetAtt(sm));
    }

    /**
     * Builds the column table passed to MySqlEntity: one column per index i, each filling the same
     * eight rows, with row 0 the name and row 1 the type. The width is no_attributes, so adding a
     * column means raising that count.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
	int i=0;
	Object[][] att = new Object[8][no_attributes];
	att[0][i]="ID";
	att[1][i]= new RelInt();
	att[2][i]= new Boolean(true);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	att[7][i]= "n";
	i++;
	att[0][i]="Description";
	// Description holds strings up to 65535 long.
	att[1][i]= new RelString(65535,sm);
	att[2][i]= new Boolean(false);
	att[3][i]= new Boolean(false);
	att[4][i]= null;
	att[5][i]= null;
	att[6][i]= null;
	att[7][i]= "n";
	return att;
    }

}
