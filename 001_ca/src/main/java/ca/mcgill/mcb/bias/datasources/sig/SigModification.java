/*
 * Describes the SIG_Modification table to the MySqlEntity base class. The constructor passes the
 * column count, the table name and a column table built by the static GetAtt. In that table the
 * first index selects a property and the second the column. The five columns are an int primary
 * key, an int position, an int foreign key to SIG_ModificationType, and two boolean flags.
 */
package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelBoolean;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 *  Entity for Signalling database
 */

public class SigModification extends MySqlEntity {
	
	/**
	 * Must match the five columns GetAtt fills, because it sets the array width. A mismatch either
	 * throws ArrayIndexOutOfBoundsException or leaves null columns at the end.
	 */
	public static final int no_attributes = 5;
    public static final String table_name = "SIG_Modification";
      
        public SigModification(SchemaManager sm) throws EntityException  {
		super(sm, no_attributes, table_name, GetAtt(sm)); 
       }
        
        
        /**
         * Static so it can run inside the super() call, before the instance exists. The same
         * attribute layout is shared with the other SIG entity classes.
         */
        private static Object [][] GetAtt(SchemaManager sm) {
            Object [][] att = new Object [NO_ATTRIBUTE_DATA][no_attributes];
            // Column index: id 0, position 1, modificationType 2, necessary 3, sufficient 4.
            int i = 0;
            
            att[ATTR_NAME][i] = "id";
            att[ATTR_TYPE][i] = new RelInt();
{
            att[IS_PRIMARY_KEY][i] = new Boolean(true);
            att[IS_FOREIGN_KEY][i] = new Boolean(false);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = null;
            att[FOREIGN_TABLE_NAME][i] = null;
            att[HAS_INDEX][i] = "y";
   
         } i ++;
            
            att[ATTR_NAME][i] = "position";
            att[ATTR_TYPE][i] = new RelInt();
{
            att[IS_PRIMARY_KEY][i] = new Boolean(false);
            att[IS_FOREIGN_KEY][i] = new Boolean(false);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = null;
            att[FOREIGN_TABLE_NAME][i] = null;
            att[HAS_INDEX][i] = "n";
   
         } i ++;
            
            att[ATTR_NAME][i] = "modificationType";
            att[ATTR_TYPE][i] = new RelInt();
{
            att[IS_PRIMARY_KEY][i] = new Boolean(false);
            att[IS_FOREIGN_KEY][i] = new Boolean(true);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            // The modification type is stored as an int key into SIG_ModificationType.id, not as a
            // name. The referenced table is named by a string only.
            att[FOREIGN_KEY_REFERENCE][i] = "id";
            att[FOREIGN_TABLE_NAME][i] = "SIG_ModificationType";
            att[HAS_INDEX][i] = "n";
   
         } i ++;
            
            att[ATTR_NAME][i] = "necessary";
            // necessary and sufficient use RelBoolean and carry no key or index flags, so the
            // SchemaManager argument is unused for them.
            att[ATTR_TYPE][i] = new RelBoolean();
{
            att[IS_PRIMARY_KEY][i] = new Boolean(false);
            att[IS_FOREIGN_KEY][i] = new Boolean(false);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = null;
            att[FOREIGN_TABLE_NAME][i] = null;
            att[HAS_INDEX][i] = "n";
   
         } i ++;
            
            att[ATTR_NAME][i] = "sufficient";
            att[ATTR_TYPE][i] = new RelBoolean();
{
            att[IS_PRIMARY_KEY][i] = new Boolean(false);
            att[IS_FOREIGN_KEY][i] = new Boolean(false);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = null;
            att[FOREIGN_TABLE_NAME][i] = null;
            att[HAS_INDEX][i] = "n";
       i ++;
    }
        return att;
       }
}
