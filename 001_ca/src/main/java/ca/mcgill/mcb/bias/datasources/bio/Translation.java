package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/** Translation tuples.
 * Corespond to the gene-transcript link, i.e. One gene could have multiple
 * transcripts depending on the cell state and each transcript would have a
 * different translation.
 */
public class Translation extends MySqlEntity{
    
    public static final String table_name = "TRANSLATION";
    
    /** The total number of columns used by this class */
    public static final int no_attributes = 4;
    
    /** Creates a empty Translation entity with SM management
     */
    public Translation(SchemaManager sm) throws EntityException{
        // GetAtt reads the no_attributes field directly. Changing the field alone resizes the
        // array, so a column must be added or removed there too.
        super(sm,no_attributes,table_name,GetAtt(sm));
    }
    
    /** Get the internal representation of the Entity description.
     * @return An Object[][] where [0] is an array of column labels, [1] is an
     * array of datatypes for each column and [2] is an array of key+foreign key
     * descriptions. First attribute in the list of attributes is assumed to be the key
     */
    private static Object[][] GetAtt(SchemaManager sm){
        
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        
        int i = 0;
        
        i = 0;
        // The key must stay in column 0, because the first attribute is taken as the key.
        att[ATTR_NAME][ i ] = "TRANSLATION_ID";
        att[ATTR_TYPE][ i ] = new RelInt();
        att[IS_PRIMARY_KEY][ i ] = new Boolean( true );
        att[IS_FOREIGN_KEY][ i ] = new Boolean( false);
        att[FOREIGN_TABLE_REFERENCE][ i ] = null;
        att[FOREIGN_KEY_REFERENCE][ i ] = null;
        att[FOREIGN_TABLE_NAME][ i ] = null;
        att[HAS_INDEX][ i ] = "n";
        
        i = 1;
        att[ATTR_NAME][ i ] = "GENE_ID";
        att[ATTR_TYPE][ i ] = new RelInt();
        att[IS_PRIMARY_KEY][ i ] = new Boolean( false );
        // Both link columns request an index. Rows 5 and 6 hold the reference for each.
        att[IS_FOREIGN_KEY][ i ] = new Boolean( true);
        att[FOREIGN_TABLE_REFERENCE][ i ] = null;
        att[FOREIGN_KEY_REFERENCE][ i ] = "GENE_ID";
        att[FOREIGN_TABLE_NAME][ i ] = "GENE";
        att[HAS_INDEX][ i ] = "n";
        
        i = 2;
        att[ATTR_NAME][ i ] = "TRANSCRIPT_ID";
        att[ATTR_TYPE][ i ] = new RelInt();
        att[IS_PRIMARY_KEY][ i ] = new Boolean( false );
        att[IS_FOREIGN_KEY][ i ] = new Boolean( true);
        att[FOREIGN_TABLE_REFERENCE][ i ] = null;
        att[FOREIGN_KEY_REFERENCE][ i ] = "LOCUS_ID";
        att[FOREIGN_TABLE_NAME][ i ] = "LOCUS";
        att[HAS_INDEX][ i ] = "n";
        
        i = 3;
        att[ATTR_NAME][ i ] = "AA_SEQUENCE";
        // 16777215 is 2^24 - 1, far above the 65535 used for annotation descriptions.
        att[ATTR_TYPE][ i ] = new RelString( 16777215 , sm);
        att[IS_PRIMARY_KEY][ i ] = new Boolean( false );
        att[IS_FOREIGN_KEY][ i ] = new Boolean( false);
        att[FOREIGN_TABLE_REFERENCE][ i ] = null;
        att[FOREIGN_KEY_REFERENCE][ i ] = null;
        att[FOREIGN_TABLE_NAME][ i ] = null;
        att[HAS_INDEX][ i ] = "n";
        
        return att;
        
    }
}
