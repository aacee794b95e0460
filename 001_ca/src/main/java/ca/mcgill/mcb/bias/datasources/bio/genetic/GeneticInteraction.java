package ca.mcgill.mcb.bias.datasources.bio.genetic;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 *  Class for the GeneticInteraction table.
 */
public class GeneticInteraction extends MySqlEntity {

  /**
   * Must match the three columns GetAtt fills, because the array width comes from it.
   */
  public static final int no_attributes = 3;

  public static final String table_name = "GeneticInteraction";
  
  /**
   *  Create a new GeneticInteraction entity
   */
  public GeneticInteraction(SchemaManager sm) throws EntityException {
    super(sm,no_attributes,table_name,GetAtt(sm));
  }

  private static Object[][] GetAtt(SchemaManager sm) {

    int i = 0; 

     Object[][] att = new Object[8][no_attributes];

    // Row 2 is true only for ID.
    att[0][i] = "ID";
    att[1][i] = new RelInt();
    att[2][i] = new Boolean(true);
    att[3][i] = new Boolean(false);
    att[4][i] = null;
    att[5][i] = null;
    att[6][i] = null;
    att[7][i] = "n";

    i++;

    // gene_id1 and gene_id2 both reference GENE_ID in GENE, so the table carries two references to
    // the same table.
    att[0][i] = "gene_id1"; 
    att[1][i] = new RelInt();
    att[2][i] = new Boolean(false);
    att[3][i] = new Boolean(true);
    att[4][i] = null;
    att[5][i] = "GENE_ID";
    att[6][i] = "GENE";
    att[7][i] = "n";

    i++;

    att[0][i] = "gene_id2"; 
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
