/*
 * Defines a three-column table for the MySqlEntity base class, holding an integer ID primary key,
 * an integer MatrixID and a double Score. GetAtt fills a property-by-column array, advancing i
 * after each column. The constructor passes that array to super along with the name and column
 * count.
 */
package ca.mcgill.mcb.bias.datasources.tech;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Entity: ThresholdEstimTmp
 */
public class ThresholdEstimTmp extends MySqlEntity {
    /** Number of attributes in entity */
    public static final int no_attributes = 3;

    /** Table name */
    public static final String table_name = "ThresholdEstimTmp";


    public ThresholdEstimTmp(SchemaManager sm) throws EntityException {
	    super(sm,no_attributes,table_name,GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm) {
	int i=0;
	// Rows are the inherited property indexes and columns are the table columns. Writing a fourth
	// column would index past no_attributes (3) and throw ArrayIndexOutOfBoundsException.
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
	att[ATTR_NAME][i]="MatrixID";
	att[ATTR_TYPE][i]= new RelInt();
	att[IS_PRIMARY_KEY][i]= new Boolean(false);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	// MatrixID is the only column here flagged "y" for an index, and it carries no foreign-key
	// link.
	att[HAS_INDEX][i]= "y";
	i++;
	att[ATTR_NAME][i]="Score";
	att[ATTR_TYPE][i]= new RelDouble();
	att[IS_PRIMARY_KEY][i]= new Boolean(false);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	att[HAS_INDEX][i]= "n";
	return att;
    }
}
