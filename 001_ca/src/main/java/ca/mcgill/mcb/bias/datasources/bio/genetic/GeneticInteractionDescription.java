package ca.mcgill.mcb.bias.datasources.bio.genetic;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 *  Class for the GeneticInteractionDescription table.
 */
public class GeneticInteractionDescription extends MySqlEntity {
    
  /**
   * Must match the six columns GetAtt fills; a seventh write would throw
   * ArrayIndexOutOfBoundsException.
   */
  public static final int no_attributes = 6;

  public static final String table_name = "GeneticInteractionDescription";

  public GeneticInteractionDescription(SchemaManager sm) throws EntityException {
    // GetAtt has to be static because an instance method cannot be called in the argument list of
    // super().
    super(sm, no_attributes,table_name,GetAtt(sm));
  }

  private static Object[][] GetAtt(SchemaManager sm) {

    int i = 0; 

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
    
    att[0][i] = "geneticInteraction_ID";
    att[1][i] = new RelInt();
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(true);
    att[4][i] = null;
    att[5][i] = "ID";
    // "GeneticInteraction" is GeneticInteraction.table_name, so keep the two in step.
    att[6][i] = "GeneticInteraction";
    att[7][i] = "n";

    i++;

    att[0][i] = "source"; 
    // source and effect both use RelString(65535, sm), and each string type receives the schema
    // manager.
    att[1][i] = new RelString(65535, sm);
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(false);
    att[4][i] = null;
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";
    
    i++;
    
    att[0][i] = "techniqueDescription_ID";
    att[1][i] = new RelInt();
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(true);
    att[4][i] = null;
    att[5][i] = "ID";
    att[6][i] = "TechniqueDescription";
    att[7][i] = "n";

    i++;

    att[0][i] = "effect"; 
    att[1][i] = new RelString(65535, sm);
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(false);
    att[4][i] = null;
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";
    
    i++;

    att[0][i] = "setOfReferences_ID";
    att[1][i] = new RelInt();
    att[2][i] = new Boolean(false);
    // Each reference sets row 3 true and fills rows 5 and 6, while plain columns leave all three
    // unset.
    att[3][i] = new Boolean(true);
    att[4][i] = null;
    att[5][i] = "ID";
    att[6][i] = "SetOfReferences";
    att[7][i] = "n";

    return att;
  }
}
