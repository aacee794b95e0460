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
    super(sm,no_attributes,table_name,GetAtt(sm));
  }

  private static Object[][] GetAtt(SchemaManager sm) {

    int i = 0; 

     // The array is eight rows by six columns, and each i++ moves to the next column, so block
     // order fixes column order.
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

    att[0][i] = "Homology_ID"; 
    att[1][i] = new RelInt();
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(true);
    att[4][i] = null;
    att[5][i] = "ID";
    // "Homology" is Homology.table_name, so renaming that table means changing this entry.
    att[6][i] = "Homology";
    att[7][i] = "n";

    i++;

    att[0][i] = "Source";
    // Source and Type take length 32, unlike the 65535 used for text columns elsewhere.
    att[1][i] = new RelString(32, sm);
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(false);
    att[4][i] = null;
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";
    
    i++;

    att[0][i] = "Type";
    att[1][i] = new RelString(32, sm);
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(false);
    att[4][i] = null;
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";
    
    i++;

    att[0][i] = "Score";
    // RelDouble is the only type here that is neither RelInt nor RelString.
    att[1][i] = new RelDouble();
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(false);
    att[4][i] = null;
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";
    
    i++;

    // This references TechniqueDescription, the same target as Alignment.Technique_ID.
    att[0][i] = "Technique_ID"; 
    att[1][i] = new RelInt();
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(true);
    att[4][i] = null;
    att[5][i] = "ID";
    att[6][i] = "TechniqueDescription";
    att[7][i] = "n";
    
    return att;
    
  }
}
