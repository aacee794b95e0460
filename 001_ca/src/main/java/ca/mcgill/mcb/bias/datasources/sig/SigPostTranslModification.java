/*
 * Describes the SIG_PostTranslModification table to the MySqlEntity base class, in the same layout
 * as SIG_Modification. The five columns are an int primary key, an int position, an int foreign
 * key to SIG_PostTranslModType, and two boolean flags. The constructor passes the base the column
 * count, the table name and the column table that the static GetAtt builds. In that table the
 * first index is the property and the second is the column position.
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

public class SigPostTranslModification extends MySqlEntity {
	
	/**
	 * Must equal the five columns filled below. It sizes the array, so adding a column without
	 * raising it throws ArrayIndexOutOfBoundsException.
	 */
	public static final int no_attributes = 5;
    public static final String table_name = "SIG_PostTranslModification";
      
        public SigPostTranslModification(SchemaManager sm) throws EntityException  {
		super(sm, no_attributes, table_name, GetAtt(sm)); 
       }
        
        
        /**
         * Static because it runs inside the super() call, before the instance exists.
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
            att[FOREIGN_KEY_REFERENCE][i] = "id";
            // This key references SIG_PostTranslModType.id. The otherwise identical column in
            // SigModification references SIG_ModificationType.
            att[FOREIGN_TABLE_NAME][i] = "SIG_PostTranslModType";
            att[HAS_INDEX][i] = "n";
   
         } i ++;
            
            att[ATTR_NAME][i] = "necessary";
            // The two RelBoolean columns have no key or index flags.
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
