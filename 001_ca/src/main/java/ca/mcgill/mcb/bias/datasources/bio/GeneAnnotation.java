/*
 * Declares GENE_ANNOTATION, a table of typed text annotations attached to GENE. Each row has its
 * own GENE_ANNOTATION_ID key, a GENE_ID foreign key, a short TYPE, a SOURCE and a long
 * DESCRIPTION. The string constants are label values for these annotation rows. GetAtt builds the
 * per-column metadata that the MySqlEntity constructor needs before the instance exists.
 */
package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class GeneAnnotation extends MySqlEntity
{
    /**
     * Must stay equal to the literal 5 given to super and to the width of the array in GetAtt.
     */
    public final static int no_attributes = 5;
    public final static String table_name = "GENE_ANNOTATION";
    
    // These constants help in interpreting type and source
    // for gene annotations
    
    public static final String ADDITIONAL_NAME = "Additional_name";

    public static final String REFERENCE = "Reference";

    public static final String SGDID = "SGDID";

    public static final String ENSEMBL_ID = "Ensembl ID";
    
    public static final String DESCRIPTION = "Description";

    public static final String APID = "Probe ID";

    public static final String GBAC = "Genbank Accession";

    public static final String UGID = "UniGene ID";

    public static final String LL = "Locus Link";

    public static final String SYM = "Gene Symbol";

    public static final String NAME = "Gene Name";

    public static final String REFSEQ = "RefSeq";

    public static final String CHRM = "Chromosome";
    
    /**
     * Creates an GeneAnnotation object based on a SchemaManager 
     * @param sm the SchemaManager
     * @throws EntityException
     */
    public GeneAnnotation(SchemaManager sm) throws EntityException
    {
	super(sm, 5, "GENE_ANNOTATION", GetAtt(sm));
    }
    
    /**
     * Returns the attributes of the GeneAnnotation entity as an array of Objects
     * @param sm the SchemaManager to access
     * @return an array of Objects.
     */
    private static Object[][] GetAtt(SchemaManager sm)
    {
		int i = 0;
		// Five columns, one per attribute in the order filled below, while the row count
		// NO_ATTRIBUTE_DATA comes from the superclass.
		Object[][] att = new Object[NO_ATTRIBUTE_DATA][5];
		att[ATTR_NAME][i] = "GENE_ANNOTATION_ID";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(true);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		att[ATTR_NAME][i] = "GENE_ID";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(true);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = "GENE_ID";
		// The foreign table is named through Gene.table_name rather than a literal, so it follows
		// any rename of that constant, and the referenced column is GENE_ID.
		att[FOREIGN_TABLE_NAME][i] = Gene.table_name;
		att[HAS_INDEX][i] = "n";
		i++;
		att[ATTR_NAME][i] = "TYPE";
		// TYPE is limited to 32 characters, and each label constant above is at most 17 characters
		// long.
		att[ATTR_TYPE][i] = new RelString(32, sm);
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		att[ATTR_NAME][i] = "SOURCE";
		att[ATTR_TYPE][i] = new RelString(256, sm);
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		att[ATTR_NAME][i] = "DESCRIPTION";
		// DESCRIPTION gets the widest limit, 65535 characters, against 256 for SOURCE and 32 for
		// TYPE.
		att[ATTR_TYPE][i] = new RelString(65535, sm);
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		return att;
    }
}
