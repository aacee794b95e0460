/*
 * Declares the six columns of the SequenceInAlignment table and passes them, with the count and
 * table name, to the MySqlEntity constructor. Columns follow the order GetAtt writes them: the ID
 * key, foreign keys to Alignment.ID and CHROMOSOME.CHROMOSOME_ID, the integers Position and
 * Length, and the boolean RevCompl.
 */
package ca.mcgill.mcb.bias.datasources.bio.alignment;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelBoolean;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 *  Class for the SequenceInAlignment table
 */
public class SequenceInAlignment extends MySqlEntity {

  public static final int no_attributes = 6;

  public static final String table_name = "SequenceInAlignment";
  
  /**
   *  Create a new SequenceInAlignment entity
   */
  public SequenceInAlignment(SchemaManager sm) throws EntityException {
    // GetAtt is evaluated as an argument to super, before this object exists. That is why it is
    // static and receives the SchemaManager as a parameter instead of reading instance state.
    super(sm,no_attributes,table_name,GetAtt(sm));
  }

  private static Object[][] GetAtt(SchemaManager sm) {

    int i = 0; 

     // Rows are indexed by the inherited kind constants and columns by i. For example,
     // att[ATTR_NAME][2] is "CHROMOSOME_ID" once the third block has run.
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

    att[ATTR_NAME][i] = "Alignment_ID"; 
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(true);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = "ID";
    att[FOREIGN_TABLE_NAME][i] = "Alignment";
    att[HAS_INDEX][i] = "n";

    
    i++;

    att[ATTR_NAME][i] = "CHROMOSOME_ID"; 
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(true);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    // Unlike the other foreign key here, this one targets a column not named ID, CHROMOSOME_ID in
    // table CHROMOSOME. The referenced column name therefore has to be read from this entry rather
    // than assumed.
    att[FOREIGN_KEY_REFERENCE][i] = "CHROMOSOME_ID";
    att[FOREIGN_TABLE_NAME][i] = "CHROMOSOME";
    att[HAS_INDEX][i] = "n";

    i++;

    att[ATTR_NAME][i] = "Position"; 
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

    i++;

    att[ATTR_NAME][i] = "Length"; 
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

    i++;

    att[ATTR_NAME][i] = "RevCompl"; 
    // RevCompl is the only column in this table built with RelBoolean; every other column uses
    // RelInt.
    att[ATTR_TYPE][i] = new RelBoolean();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(false);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = null;
    att[FOREIGN_TABLE_NAME][i] = null;
    att[HAS_INDEX][i] = "n";

    return att;
    
  }
}
