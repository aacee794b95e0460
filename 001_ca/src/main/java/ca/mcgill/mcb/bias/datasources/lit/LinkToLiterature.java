/*
 * Declares a three-column link table that pairs a LiteratureReference ID with a table name of up
 * to 40 characters and an integer tuple number. All three columns are flagged as primary key, so
 * the key is their combination. GetAtt builds the property grid passed to the MySqlEntity base
 * before construction.
 */
package ca.mcgill.mcb.bias.datasources.lit;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class LinkToLiterature extends MySqlEntity {
    public static final int no_attributes = 3;
    public static final String table_name = "LinkToLiterature";

  /**
   * String tags of at most 31 characters, so any of them fits within the 40-character ReferedTable
   * column.
   */
  public static final String GENE_ANNOTATION = "GENE_ANNOTATION";
  public static final String COMPLEX = "Complex";
  public static final String TECHNIQUE_DESCRIPTION = "TechniqueDescription";
  public static final String THRESHOLD_ESTIMATION_METHODS = "ThresholdEstimationMethods";
  public static final String HOMOLOGY = "Homology";
  public static final String WWW_REFERENCE = "WWWReference";
  public static final String PROTEIN_DNA_INTERACTION = "ProteinDNAInteraction";
  public static final String PROTEIN_DNA_INTERACTION_EFFECT = "ProteinDNAInteractionEffect";
  public static final String MODULE = "Module";
  public static final String PROTEIN_PROTEIN_INTERACTION_EFFECT = "ProteinProteinInteractionEffect";

    public LinkToLiterature(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    /**
     * Static because it is called inside super(...). Every column sets HAS_INDEX to "n", a row the
     * hera entities leave null.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        int i = 0;
    // This column is both part of the key and a foreign key to LiteratureReference.ID.
    att[ATTR_NAME][i] = "LitRef_ID";           att[ATTR_TYPE][i] = new RelInt();                        att[IS_PRIMARY_KEY][i] = new Boolean(true);       att[IS_FOREIGN_KEY][i] = new Boolean(true);      att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = "ID";                   att[FOREIGN_TABLE_NAME][i] = "LiteratureReference";   att[HAS_INDEX][i] = "n";i++;
    att[ATTR_NAME][i] = "ReferedTable";         att[ATTR_TYPE][i] = new RelString(40, sm);               att[IS_PRIMARY_KEY][i] = new Boolean(true);      att[IS_FOREIGN_KEY][i] = new Boolean(false);      att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;att[HAS_INDEX][i] = "n";i++;
    att[ATTR_NAME][i] = "ReferedTuple";         att[ATTR_TYPE][i] = new RelInt();                        att[IS_PRIMARY_KEY][i] = new Boolean(true);       att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;att[HAS_INDEX][i] = "n";
        return att;
    }
}
