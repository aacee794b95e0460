package ca.mcgill.mcb.bias.datasources.bio.homology;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 *  Class for the Homology table.
 */
public class Homology extends MySqlEntity {

  /**
   * Must match the three columns GetAtt fills.
   */
  public static final int no_attributes = 3;

  public static final String table_name = "Homology";
  
  /**
   *  Create a new Homology entity
   */
  public Homology(SchemaManager sm) throws EntityException {
    super(sm,no_attributes,table_name,GetAtt(sm));
  }

  private static Object[][] GetAtt(SchemaManager sm) {

    int i = 0; 

     Object[][] att = new Object[8][no_attributes];

    // Row 2 is true only here, on ID.
    att[0][i] = "ID";
    att[1][i] = new RelInt();
    att[2][i] = new Boolean(true);
    att[3][i] = new Boolean(false);
    att[4][i] = null;
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    i++;

    // Both gene columns reference GENE_ID in GENE and differ only in name, so their block order
    // sets their column order.
    att[0][i] = "Gene_ID1"; 
    att[1][i] = new RelInt();
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(true);
    att[4][i] = null;
    att[5][i] = "GENE_ID";
    att[6][i] = "GENE";
    att[7][i] = "n";

    i++;

    att[0][i] = "Gene_ID2"; 
    att[1][i] = new RelInt();
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(true);
    att[4][i] = null;
    att[5][i] = "GENE_ID";
    att[6][i] = "GENE";
    att[7][i] = "n";

    return att;
    
  }
}
