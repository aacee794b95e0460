/*
 * Describes a two-column table, an integer ID primary key and a Description string, to the
 * MySqlEntity base class. The constructor hands the table name, the column count and a
 * column-description array to the superclass. GetAtt builds that array with one row per property
 * and one column per table column.
 */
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
     * Static because it runs as an argument to super(...), before the instance exists.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
	int i=0;
	Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	att[ATTR_NAME][i]="ID";
	att[ATTR_TYPE][i]= new RelInt();
	att[IS_PRIMARY_KEY][i]= new Boolean(true);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	att[HAS_INDEX][i]= "n";
	i++;
	att[ATTR_NAME][i]="Description";
	att[ATTR_TYPE][i]= new RelString(65535,sm);
	att[IS_PRIMARY_KEY][i]= new Boolean(false);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	att[HAS_INDEX][i]= "n";
	return att;
    }

}
