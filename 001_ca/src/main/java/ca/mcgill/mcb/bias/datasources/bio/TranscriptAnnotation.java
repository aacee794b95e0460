package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**  Annotations on transcripts.
 *
 */
public class TranscriptAnnotation extends MySqlEntity{
    
    public static final String table_name = "TRANSCRIPT_ANNOTATION";
    
    /////
    //
    // Constants
    //
    /////
    
    /** The total number of columns used by this class */
    public static final int no_attributes = 7;
    
    /** Creates a empty TranscriptAnnotation object
     * This object does not have an entity a tuples yet
     */
    public TranscriptAnnotation(SchemaManager sm) throws EntityException{
        // GetAtt must return exactly no_attributes columns. Its local constant repeats 7 and must
        // change together with this field.
        super(sm,no_attributes,table_name,GetAtt(sm));
    }
    
    /** Get the internal representation of the Entity description.
     * @return An Object[][] where [0] is an array of column labels, [1] is an
     * array of datatypes for each column and [2] is an array of key+foreign key
     * descriptions. First attribute in the list of attributes is assumed to be the key
     */
    private static Object[][] GetAtt(SchemaManager sm){
        
        // Changing this alone resizes the array and leaves a column unset or out of bounds.
        final int no_attributes = 7;
        
        Object[][] att = new Object[8][no_attributes];
        
        int i = 0;
        
        i = 0;
        // The key must stay in column 0, because the first attribute is taken as the key.
        att[0][ i ] = "TRANSCRIPT_ANNOTATION_ID";
        att[1][ i ] = new RelInt();
        att[2][ i ] = new Boolean( true ); // Key
        att[3][ i ] = new Boolean( false); // NeedIndex
        att[4][ i ] = null;
        att[5][ i ] = null;
        att[6][ i ] = null;
        att[7][ i ] = "n"; // Modifiable
        
        i = 1;
        att[0][ i ] = "TRANSCRIPT_ID";
        att[1][ i ] = new RelInt();
        att[2][ i ] = new Boolean( false ); // Key
        // Rows 5 and 6 hold the TRANSCRIPT reference. This link column asks for no index.
        att[3][ i ] = new Boolean( false); // NeedIndex
        att[4][ i ] = null;
        att[5][ i ] = "TRANSCRIPT";
        att[6][ i ] = "TRANSCRIPT_ID";
        att[7][ i ] = "n"; // Modifiable
        
        i = 2;
        // START_POS and END_POS are plain ints. Nothing here requires START_POS to be at most
        // END_POS.
        att[0][ i ] = "START_POS";
        att[1][ i ] = new RelInt();
        att[2][ i ] = new Boolean( false ); // Key
        att[3][ i ] = new Boolean( false); // NeedIndex
        att[4][ i ] = null;
        att[5][ i ] = null;
        att[6][ i ] = null;
        att[7][ i ] = "n"; // Modifiable
        
        i = 3;
        att[0][ i ] = "END_POS";
        att[1][ i ] = new RelInt();
        att[2][ i ] = new Boolean( false ); // Key
        att[3][ i ] = new Boolean( false); // NeedIndex
        att[4][ i ] = null;
        att[5][ i ] = null;
        att[6][ i ] = null;
        att[7][ i ] = "n"; // Modifiable
        
        i = 4;
        att[0][ i ] = "TYPE";
        att[1][ i ] = new RelString( 32, sm );
        att[2][ i ] = new Boolean( false ); // Key
        att[3][ i ] = new Boolean( false); // NeedIndex
        att[4][ i ] = null;
        att[5][ i ] = null;
        att[6][ i ] = null;
        att[7][ i ] = "n"; // Modifiable
        
        i = 5;
        att[0][ i ] = "SOURCE";
        att[1][ i ] = new RelString( 256, sm );
        att[2][ i ] = new Boolean( false ); // Key
        att[3][ i ] = new Boolean( false); // NeedIndex
        att[4][ i ] = null;
        att[5][ i ] = null;
        att[6][ i ] = null;
        att[7][ i ] = "n"; // Modifiable
        
        i = 6;
        att[0][ i ] = "DESCRIPTION";
        // 65535 is 2^16 - 1. By comparison, SOURCE allows 256 and TYPE allows 32.
        att[1][ i ] = new RelString( 65535, sm );
        att[2][ i ] = new Boolean( false ); // Key
        att[3][ i ] = new Boolean( false); // NeedIndex
        att[4][ i ] = null;
        att[5][ i ] = null;
        att[6][ i ] = null;
        att[7][ i ] = "n"; // Modifiable
        
        
        return att;
        
    }
}
