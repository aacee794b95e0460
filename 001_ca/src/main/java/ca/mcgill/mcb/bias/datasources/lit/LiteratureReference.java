/*
 * Declares the eleven-column LiteratureReference table. GetAtt builds a property grid with one
 * column index per table column, and the constructor passes it with the count and table name to
 * the MySqlEntity base. ID is the only key and no column points elsewhere. LinkToLiterature and
 * ReferencesInSet both refer to this ID, and LitQueryStore filters this table on Number, Title and
 * Source.
 */
package ca.mcgill.mcb.bias.datasources.lit;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

public class LiteratureReference extends MySqlEntity {
    /**
     * Must match the eleven columns GetAtt fills. Adding a column means raising this value, or the
     * twelfth write throws ArrayIndexOutOfBoundsException.
     */
    public static final int no_attributes = 11;
    public static final String table_name = "LiteratureReference";

    public LiteratureReference(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }
    
    /**
     * Static because it runs in the super(...) argument list before the object exists. Each line
     * fills one column index i across all property rows and then advances i. The last line does
     * not advance i, since index 10 is the final slot.
     */
    private static Object[][] GetAtt(SchemaManager sm) {
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        int i = 0;
    att[ATTR_NAME][i] = "ID";                   att[ATTR_TYPE][i] = new RelInt();                        att[IS_PRIMARY_KEY][i] = new Boolean(true);       att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;                   att[HAS_INDEX][i] = "n";i++;
    // Source is at most 20 characters, and LitQueryStore matches it against 'PubMed' and 'PMID'.
    att[ATTR_NAME][i] = "Source";               att[ATTR_TYPE][i] = new RelString(20, sm);               att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;                   att[HAS_INDEX][i] = "n";i++;
    // Number is stored as a 14-character string, although LitQueryStore binds an int to it when
    // comparing.
    att[ATTR_NAME][i] = "Number";               att[ATTR_TYPE][i] = new RelString(14, sm);               att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;                   att[HAS_INDEX][i] = "n";i++;
    // Authors, Title, Journal, Pages and Comment get the 65535 width. Title is the second lookup
    // field in LitQueryStore.
    att[ATTR_NAME][i] = "Authors";              att[ATTR_TYPE][i] = new RelString(65535, sm);            att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;                   att[HAS_INDEX][i] = "n";i++;
    att[ATTR_NAME][i] = "Title";                att[ATTR_TYPE][i] = new RelString(65535, sm);            att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;                   att[HAS_INDEX][i] = "n";i++;
    att[ATTR_NAME][i] = "Journal";              att[ATTR_TYPE][i] = new RelString(65535, sm);            att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;                   att[HAS_INDEX][i] = "n";i++;
    // Volume, Issue and Year are stored as strings of up to 11 characters, not as integers.
    att[ATTR_NAME][i] = "Volume";               att[ATTR_TYPE][i] = new RelString(11, sm);               att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;                   att[HAS_INDEX][i] = "n";i++;
    att[ATTR_NAME][i] = "Pages";                att[ATTR_TYPE][i] = new RelString(65535, sm);            att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;                   att[HAS_INDEX][i] = "n";i++;
    att[ATTR_NAME][i] = "Issue";                att[ATTR_TYPE][i] = new RelString(11, sm);               att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;                   att[HAS_INDEX][i] = "n";i++;
    att[ATTR_NAME][i] = "Year";                 att[ATTR_TYPE][i] = new RelString(11, sm);               att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;                   att[HAS_INDEX][i] = "n";i++;
    // Like every column here, Comment sets HAS_INDEX to "n", the same value the other lit entities
    // use.
    att[ATTR_NAME][i] = "Comment";              att[ATTR_TYPE][i] = new RelString(65535, sm);            att[IS_PRIMARY_KEY][i] = new Boolean(false);      att[IS_FOREIGN_KEY][i] = new Boolean(false);     att[FOREIGN_TABLE_REFERENCE][i] = null;                   att[FOREIGN_KEY_REFERENCE][i] = null;                   att[FOREIGN_TABLE_NAME][i] = null;                   att[HAS_INDEX][i] = "n";
        return att;
    }
}
