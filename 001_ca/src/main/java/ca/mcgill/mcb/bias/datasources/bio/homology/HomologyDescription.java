/*
 * Declares the six columns of a table that attaches details to a Homology row. The columns are the
 * ID key, a Homology_ID foreign key to Homology.ID, two strings Source and Type, a double Score,
 * and a Technique_ID foreign key to TechniqueDescription.ID. GetAtt fills the grid in that order,
 * with i tracking the column position. The constructor passes the grid with the count and table
 * name to MySqlEntity.
 */
package ca.mcgill.mcb.bias.datasources.bio.homology;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelDouble;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 *  Class for the HomologyDescription table
 */
public class HomologyDescription extends MySqlEntity {

  public static final int no_attributes = 6;

  public static final String table_name = "HomologyDescription";
  
  /**
   *  Create a new HomologyDescription entity
   */
  public HomologyDescription(SchemaManager sm) throws EntityException {
    // GetAtt is static because it runs as an argument to super, before this object exists.
    super(sm,no_attributes,table_name,GetAtt(sm));
  }

  private static Object[][] GetAtt(SchemaManager sm) {

    int i = 0; 

     Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

    att[ATTR_NAME][i] = "ID";
    att[ATTR_TYPE][i] = new RelInt();
    // Only the ID column has IS_PRIMARY_KEY set to true; every other column sets it to false.
    att[IS_PRIMARY_KEY][i] = new Boolean(true);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

    i++;

    att[ATTR_NAME][i] = "Homology_ID"; 
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(true);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = "ID";
    att[FOREIGN_TABLE_NAME][i] = "Homology";
    att[HAS_INDEX][i] = "n";

    i++;

    att[ATTR_NAME][i] = "Source";
    // Source and Type are built with the argument 32, while the text columns of the other tables
    // in these packages use 65535.
    att[ATTR_TYPE][i] = new RelString(32, sm);
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";
    
    i++;

    att[ATTR_NAME][i] = "Type";
    att[ATTR_TYPE][i] = new RelString(32, sm);
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";
    
    i++;

    att[ATTR_NAME][i] = "Score";
    // Score is the only RelDouble column in these tables; every other numeric column uses RelInt.
    att[ATTR_TYPE][i] = new RelDouble();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";
    
    i++;

    // This block writes position 5, the last index allowed by a no_attributes of 6. A seventh
    // block would throw ArrayIndexOutOfBoundsException unless the constant is raised too.
    att[ATTR_NAME][i] = "Technique_ID"; 
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(true);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = "ID";
    att[FOREIGN_TABLE_NAME][i] = "TechniqueDescription";
    att[HAS_INDEX][i] = "n";
    
    return att;
    
  }
}
