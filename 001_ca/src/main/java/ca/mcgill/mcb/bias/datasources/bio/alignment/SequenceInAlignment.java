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

  /**
   * Must match the six columns GetAtt fills, since the array width comes from it.
   */
  public static final int no_attributes = 6;

  public static final String table_name = "SequenceInAlignment";
  
  /**
   *  Create a new SequenceInAlignment entity
   */
  public SequenceInAlignment(SchemaManager sm) throws EntityException {
    super(sm,no_attributes,table_name,GetAtt(sm));
  }

  private static Object[][] GetAtt(SchemaManager sm) {

    int i = 0; 

     Object[][] att = new Object[8][no_attributes];

    // Only ID sets row 2 true; every other column sets it false.
    att[0][i] = "ID";
    att[1][i] = new RelInt();
    att[2][i] = new Boolean(true);
    att[3][i] = new Boolean(false);
    att[4][i] = null;
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    i++;

    att[0][i] = "Alignment_ID"; 
    att[1][i] = new RelInt();
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(true);
    att[4][i] = null;
    att[5][i] = "ID";
    // "Alignment" is Alignment.table_name, so renaming that table means changing this entry.
    att[6][i] = "Alignment";
    att[7][i] = "n";

    
    i++;

    att[0][i] = "CHROMOSOME_ID"; 
    att[1][i] = new RelInt();
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(true);
    att[4][i] = null;
    // Unlike the other references, this one points at a CHROMOSOME_ID column rather than ID.
    att[5][i] = "CHROMOSOME_ID";
    att[6][i] = "CHROMOSOME";
    att[7][i] = "n";

    i++;

    att[0][i] = "Position"; 
    att[1][i] = new RelInt();
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(false);
    att[4][i] = null;
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    i++;

    att[0][i] = "Length"; 
    att[1][i] = new RelInt();
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(false);
    att[4][i] = null;
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    i++;

    att[0][i] = "RevCompl"; 
    // RelBoolean is used here, while all other columns of this table are RelInt.
    att[1][i] = new RelBoolean();
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(false);
    att[4][i] = null;
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    return att;
    
  }
}
