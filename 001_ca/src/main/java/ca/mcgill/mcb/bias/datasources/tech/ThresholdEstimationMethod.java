/*
 * Describes the table of threshold estimation methods: an integer ID primary key and a Description
 * string column. GetAtt builds the property-by-column array as a static helper, because it runs
 * inside the super(...) call. ThresholdEstimate's Method_ID column refers to this table's ID.
 */
package ca.mcgill.mcb.bias.datasources.tech;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Entity: ThresholdEstimationMethod
 *
 */
public class ThresholdEstimationMethod extends MySqlEntity {
    /** Number of attributes in entity */
    public static final int no_attributes = 2;

    /** Table name */
    public static final String table_name = "ThresholdEstimationMethod";


    public ThresholdEstimationMethod(SchemaManager sm) throws EntityException {
	    super(sm,no_attributes,table_name,GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm) {
	int i=0;
	Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	att[ATTR_NAME][i]= "ID";
	att[ATTR_TYPE][i]= new RelInt();
	att[IS_PRIMARY_KEY][i]= new Boolean(true);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	att[HAS_INDEX][i]= "n";
	// i is advanced once, so the two columns fill indexes 0 and 1 exactly, matching no_attributes.
	i++;
	att[ATTR_NAME][i]= "Description";
	// The Description column uses the same RelString arguments as TechniqueDescription's.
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
