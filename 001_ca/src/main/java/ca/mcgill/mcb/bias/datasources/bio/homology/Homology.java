/*
 * Describes a three-column table with an integer ID primary key and two integer foreign keys,
 * Gene_ID1 and Gene_ID2, both referencing GENE_ID in table GENE. The constructor evaluates GetAtt
 * first and passes its grid, the count 3 and the name "Homology" to MySqlEntity.
 */
package ca.mcgill.mcb.bias.datasources.bio.homology;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 *  Class for the Homology table.
 */
public class Homology extends MySqlEntity {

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

     // The grid has one row per attribute kind and one column per table column. Each block below
     // fills a full column at position i before i is incremented.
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

    att[ATTR_NAME][i] = "Gene_ID1"; 
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(true);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = "GENE_ID";
    att[FOREIGN_TABLE_NAME][i] = "GENE";
    att[HAS_INDEX][i] = "n";

    i++;

    // Both gene columns share the same target and settings, so the grid records no ordering
    // between them.
    att[ATTR_NAME][i] = "Gene_ID2"; 
    att[ATTR_TYPE][i] = new RelInt();
    att[IS_PRIMARY_KEY][i] = new Boolean(false);
    att[IS_FOREIGN_KEY][i] = new Boolean(true);
    att[FOREIGN_TABLE_REFERENCE][i] = null;
    att[FOREIGN_KEY_REFERENCE][i] = "GENE_ID";
    att[FOREIGN_TABLE_NAME][i] = "GENE";
    att[HAS_INDEX][i] = "n";

    return att;
    
  }
}
