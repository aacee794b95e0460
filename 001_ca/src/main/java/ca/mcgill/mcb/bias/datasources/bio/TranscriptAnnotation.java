/*
 * Describes the TRANSCRIPT_ANNOTATION table as a MySqlEntity with seven columns: an integer key, a
 * transcript id, integer start and end positions, and type, source and description strings. The
 * static GetAtt fills a grid of attribute rows by column, and the constructor hands it to the
 * MySqlEntity superclass with the table name and column count, so the entity knows its layout
 * before any tuple is made. Each column sets the same eight attribute rows, addressed by constants
 * inherited from the superclass.
 */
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
        // GetAtt has to be static because Java allows no instance method calls inside the
        // arguments of super(...), so the whole attribute grid is built before the superclass
        // constructor runs.
        super(sm,no_attributes,table_name,GetAtt(sm));
    }
    
    /** Get the internal representation of the Entity description.
     * @return An Object[][] where [0] is an array of column labels, [1] is an
     * array of datatypes for each column and [2] is an array of key+foreign key
     * descriptions. First attribute in the list of attributes is assumed to be the key
     */
    private static Object[][] GetAtt(SchemaManager sm){
        
        // The grid width comes from this local while the constructor passes the class constant;
        // both are 7 and must be changed together so the declared column count matches the array.
        final int no_attributes = 7;
        
        // Rows are attribute kinds and columns are table columns; a new Object array starts as all
        // nulls, so every row a column needs must be set explicitly below.
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        
        int i = 0;
        
        i = 0;
        // The value of i is the column's position in the table, so inserting a column means
        // renumbering every later block and raising both counts.
        att[ATTR_NAME][ i ] = "TRANSCRIPT_ANNOTATION_ID";
        att[ATTR_TYPE][ i ] = new RelInt();
        att[IS_PRIMARY_KEY][ i ] = new Boolean( true );
        att[IS_FOREIGN_KEY][ i ] = new Boolean( false);
        att[FOREIGN_TABLE_REFERENCE][ i ] = null;
        att[FOREIGN_KEY_REFERENCE][ i ] = null;
        att[FOREIGN_TABLE_NAME][ i ] = null;
        att[HAS_INDEX][ i ] = "n";
        
        i = 1;
        att[ATTR_NAME][ i ] = "TRANSCRIPT_ID";
        att[ATTR_TYPE][ i ] = new RelInt();
        att[IS_PRIMARY_KEY][ i ] = new Boolean( false );
        att[IS_FOREIGN_KEY][ i ] = new Boolean( false);
        att[FOREIGN_TABLE_REFERENCE][ i ] = null;
        att[FOREIGN_KEY_REFERENCE][ i ] = "TRANSCRIPT";
        att[FOREIGN_TABLE_NAME][ i ] = "TRANSCRIPT_ID";
        att[HAS_INDEX][ i ] = "n";
        
        i = 2;
        // START_POS and END_POS are plain integers; nothing in this schema requires START_POS to
        // be at most END_POS.
        att[ATTR_NAME][ i ] = "START_POS";
        att[ATTR_TYPE][ i ] = new RelInt();
        att[IS_PRIMARY_KEY][ i ] = new Boolean( false );
        att[IS_FOREIGN_KEY][ i ] = new Boolean( false);
        att[FOREIGN_TABLE_REFERENCE][ i ] = null;
        att[FOREIGN_KEY_REFERENCE][ i ] = null;
        att[FOREIGN_TABLE_NAME][ i ] = null;
        att[HAS_INDEX][ i ] = "n";
        
        i = 3;
        att[ATTR_NAME][ i ] = "END_POS";
        att[ATTR_TYPE][ i ] = new RelInt();
        att[IS_PRIMARY_KEY][ i ] = new Boolean( false );
        att[IS_FOREIGN_KEY][ i ] = new Boolean( false);
        att[FOREIGN_TABLE_REFERENCE][ i ] = null;
        att[FOREIGN_KEY_REFERENCE][ i ] = null;
        att[FOREIGN_TABLE_NAME][ i ] = null;
        att[HAS_INDEX][ i ] = "n";
        
        i = 4;
        att[ATTR_NAME][ i ] = "TYPE";
        // The integer given to RelString is the column length: 32 here, 256 for SOURCE and 65535
        // for DESCRIPTION.
        att[ATTR_TYPE][ i ] = new RelString( 32, sm );
        att[IS_PRIMARY_KEY][ i ] = new Boolean( false );
        att[IS_FOREIGN_KEY][ i ] = new Boolean( false);
        att[FOREIGN_TABLE_REFERENCE][ i ] = null;
        att[FOREIGN_KEY_REFERENCE][ i ] = null;
        att[FOREIGN_TABLE_NAME][ i ] = null;
        att[HAS_INDEX][ i ] = "n";
        
        i = 5;
        att[ATTR_NAME][ i ] = "SOURCE";
        att[ATTR_TYPE][ i ] = new RelString( 256, sm );
        att[IS_PRIMARY_KEY][ i ] = new Boolean( false );
        att[IS_FOREIGN_KEY][ i ] = new Boolean( false);
        att[FOREIGN_TABLE_REFERENCE][ i ] = null;
        att[FOREIGN_KEY_REFERENCE][ i ] = null;
        att[FOREIGN_TABLE_NAME][ i ] = null;
        att[HAS_INDEX][ i ] = "n";
        
        i = 6;
        att[ATTR_NAME][ i ] = "DESCRIPTION";
        att[ATTR_TYPE][ i ] = new RelString( 65535, sm );
        att[IS_PRIMARY_KEY][ i ] = new Boolean( false );
        att[IS_FOREIGN_KEY][ i ] = new Boolean( false);
        att[FOREIGN_TABLE_REFERENCE][ i ] = null;
        att[FOREIGN_KEY_REFERENCE][ i ] = null;
        att[FOREIGN_TABLE_NAME][ i ] = null;
        att[HAS_INDEX][ i ] = "n";
        
        
        // A new grid and new type objects are built on every call, so each entity instance gets
        // its own attribute objects.
        return att;
        
    }
}
