package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/** Transcripts of a gene, holding their RNA sequence.
 */
public class Transcript extends MySqlEntity{
    
    public static final String table_name = "TRANSCRIPT";
    
    /////
    //
    // Constants
    //
    /////
    
    /** The total number of columns used by this class */
    public static final int no_attributes = 3;
    
    /** Creates a empty Transcript object
     * This object does not have an entity a tuples yet
     */
    public Transcript(SchemaManager sm) throws EntityException{
        // GetAtt must build exactly no_attributes columns.
        super(sm,no_attributes,table_name,GetAtt(sm));
    }
    
    /** Get the internal representation of the Entity description.
     * @return An Object[][] where [0] is an array of column labels, [1] is an
     * array of datatypes for each column and [2] is an array of key+foreign key
     * descriptions. First attribute in the list of attributes is assumed to be the key
     */
    private static Object[][] GetAtt(SchemaManager sm){
        
        // This local repeats the class field, so both must be changed together.
        final int no_attributes = 3;
        
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        
        int i = 0;
        
        i = 0;
        att[ATTR_NAME][ i ] = "TRANSCRIPT_ID";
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
        // This is the only column here that requests an index. Rows 5 and 6 hold the GENE_ID and
        // GENE reference.
        att[IS_FOREIGN_KEY][ i ] = new Boolean( true);
        att[FOREIGN_TABLE_REFERENCE][ i ] = null;
        att[FOREIGN_KEY_REFERENCE][ i ] = "GENE_ID";
        att[FOREIGN_TABLE_NAME][ i ] = "GENE";
        att[HAS_INDEX][ i ] = "n";
        
        i = 2;
        att[ATTR_NAME][ i ] = "RNA_SEQUENCE";
        // The length limit is Integer.MAX_VALUE, the largest int, so no shorter RNA sequence is
        // rejected by this limit.
        att[ATTR_TYPE][ i ] = new RelString( Integer.MAX_VALUE, sm );
        att[IS_PRIMARY_KEY][ i ] = new Boolean( false );
        att[IS_FOREIGN_KEY][ i ] = new Boolean( false);
        att[FOREIGN_TABLE_REFERENCE][ i ] = null;
        att[FOREIGN_KEY_REFERENCE][ i ] = null;
        att[FOREIGN_TABLE_NAME][ i ] = null;
        att[HAS_INDEX][ i ] = "n";
        
        return att;
        
    }
}
