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
   * Must equal the number of columns GetAtt fills. One more leaves an all-null column, and one
   * fewer makes the last write throw ArrayIndexOutOfBoundsException.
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

     // There is one column per attribute and eight rows each. Row 0 holds the name and row 1 the
     // type.
     Object[][] att = new Object[8][no_attributes];

    att[0][i] = "ID";
    att[1][i] = new RelInt();
    att[2][i] = new Boolean(true);
    att[3][i] = new Boolean(false);
    att[4][i] = null;
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    i++;

    att[0][i] = "Technique_ID"; 
    att[1][i] = new RelInt();
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(true);
    att[4][i] = null;
    // Rows 5 and 6 name a column and a table, and are set only where row 3 is true.
    att[5][i] = "ID";
    att[6][i] = "TechniqueDescription";
    att[7][i] = "n";

    i++;

    att[0][i] = "Alignment"; 
    att[1][i] = new RelString(65535, sm);
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(false);
    att[4][i] = null;
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";


    return att;
    
  }
}
