/*
 * Declares the six columns of GeneticInteractionDescription. Three are foreign keys to
 * GeneticInteraction, TechniqueDescription and SetOfReferences, each pointing at that table's ID
 * column, and two are text columns, source and effect. GetAtt fills a grid indexed by attribute
 * kind and column position, and the constructor passes it with the count and table name to
 * MySqlEntity. Because GetAtt runs inside the super call, it must be static and receive the
 * SchemaManager explicitly.
 */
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
    
  public static final int no_attributes = 6;

  public static final String table_name = "GeneticInteractionDescription";

  public GeneticInteractionDescription(SchemaManager sm) throws EntityException {
    super(sm, no_attributes,table_name,GetAtt(sm));
  }

  private static Object[][] GetAtt(SchemaManager sm) {

    int i = 0; 

    // no_attributes sizes the column dimension, so adding a column means raising it to seven as
    // well as writing another block below.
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
    
    // Column positions follow assignment order: ID is 0, geneticInteraction_ID 1, source 2,
    // techniqueDescription_ID 3, effect 4 and setOfReferences_ID 5.
    att[ATTR_NAME][i] = "geneticInteraction_ID";
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(true);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = "ID";
    att[FOREIGN_TABLE_NAME][i] = "GeneticInteraction";
    att[HAS_INDEX][i] = "n";

    i++;

    att[ATTR_NAME][i] = "source"; 
    // sm is used only to build the RelString types of source and effect; the integer columns do
    // not need it.
    att[ATTR_TYPE][i] = new RelString(65535, sm);
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";
    
    i++;
    
    att[ATTR_NAME][i] = "techniqueDescription_ID";
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(true);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = "ID";
    att[FOREIGN_TABLE_NAME][i] = "TechniqueDescription";
    att[HAS_INDEX][i] = "n";

    i++;

    att[ATTR_NAME][i] = "effect"; 
    att[ATTR_TYPE][i] = new RelString(65535, sm);
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";
    
    i++;

    att[ATTR_NAME][i] = "setOfReferences_ID";
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(true);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = "ID";
    att[FOREIGN_TABLE_NAME][i] = "SetOfReferences";
    att[HAS_INDEX][i] = "n";

    return att;
  }
}
