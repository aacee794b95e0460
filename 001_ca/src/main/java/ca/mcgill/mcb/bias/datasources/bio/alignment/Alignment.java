/*
 * Builds the column description for a three-column table and passes it, with the column count and
 * table name, to the MySqlEntity constructor. GetAtt fills a grid whose first index picks a kind
 * of column data and whose second is the column position. Column 0 is the ID primary key, column 1
 * is a foreign key to TechniqueDescription.ID, and column 2 holds text.
 */
package ca.mcgill.mcb.bias.datasources.bio.alignment;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 *  Class for the Alignment table.
 */
public class Alignment extends MySqlEntity {

  /**
   * Must equal the number of columns GetAtt fills. A larger value leaves trailing null entries in
   * the grid, and a smaller one makes the last assignments throw ArrayIndexOutOfBoundsException.
   */
  public static final int no_attributes = 3;

  public static final String table_name = "Alignment";
  
  /**
   *  Create a new Alignment entity
   */
  public Alignment(SchemaManager sm) throws EntityException {
    super(sm,no_attributes,table_name,GetAtt(sm));
  }

  private static Object[][] GetAtt(SchemaManager sm) {

    int i = 0; 

     Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

    att[ATTR_NAME][i] = "ID";
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(true);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

    i++;

    att[ATTR_NAME][i] = "Technique_ID"; 
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(true);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = "ID";
    att[FOREIGN_TABLE_NAME][i] = "TechniqueDescription";
    att[HAS_INDEX][i] = "n";

    i++;

    att[ATTR_NAME][i] = "Alignment"; 
    att[ATTR_TYPE][i] = new RelString(65535, sm);
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";


    return att;
    
  }
}
