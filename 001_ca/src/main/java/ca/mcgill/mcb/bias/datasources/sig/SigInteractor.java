/*
 * Describes the SIG_Interactor table to the MySqlEntity base class. The constructor passes the
 * base the column count, the table name and a column table that GetAtt builds before the base
 * constructor runs. The column table is a two-dimensional array: the first index picks a property
 * (name, type, key flags, reference target, index flag) and the second picks the column position.
 * Three of the five columns are foreign keys, to TRANSLATION, SIG_Complex and SIG_dbxrefSet.
 */
package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 *  Entity for Signalling database
 */

public class SigInteractor extends MySqlEntity {
	
	/**
	 * Sizes the column table, so it must equal the number of columns GetAtt fills. A sixth column
	 * would throw ArrayIndexOutOfBoundsException, and filling fewer would leave trailing columns
	 * null.
	 */
	public static final int no_attributes = 5;
    public static final String table_name = "SIG_Interactor";
      
        /**
         * Any EntityException raised by the base constructor while it registers the columns is
         * passed on to the caller.
         */
        public SigInteractor(SchemaManager sm) throws EntityException  {
		super(sm, no_attributes, table_name, GetAtt(sm)); 
       }
        
        
        /**
         * Static because it is evaluated as an argument to super(), where Java allows no instance
         * calls. The SchemaManager is needed only to build the RelString type.
         */
        private static Object [][] GetAtt(SchemaManager sm) {
            Object [][] att = new Object [NO_ATTRIBUTE_DATA][no_attributes];
            // Column position, advanced once per column: id is 0, name 1, translationId 2,
            // complexId 3 and xrefSetId 4.
            int i = 0;
            
            att[ATTR_NAME][i] = "id";
            att[ATTR_TYPE][i] = new RelInt();
{
            att[IS_PRIMARY_KEY][i] = new Boolean(true);
            att[IS_FOREIGN_KEY][i] = new Boolean(false);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = null;
            att[FOREIGN_TABLE_NAME][i] = null;
            // Only the primary key is marked "y" for an index; every other column here is "n".
            att[HAS_INDEX][i] = "y";
   
         } i ++;
            
            att[ATTR_NAME][i] = "name";
            att[ATTR_TYPE][i] = new RelString(255, sm);
{
            att[IS_PRIMARY_KEY][i] = new Boolean(false);
            att[IS_FOREIGN_KEY][i] = new Boolean(false);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = null;
            att[FOREIGN_TABLE_NAME][i] = null;
            att[HAS_INDEX][i] = "n";
   
         } i ++;
            
            att[ATTR_NAME][i] = "translationId";
            att[ATTR_TYPE][i] = new RelInt();
{
            att[IS_PRIMARY_KEY][i] = new Boolean(false);
            att[IS_FOREIGN_KEY][i] = new Boolean(true);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            // This key references TRANSLATION_ID in TRANSLATION, while the other foreign keys here
            // reference an id column. FOREIGN_TABLE_REFERENCE stays null, so the link is named
            // only by these two strings.
            att[FOREIGN_KEY_REFERENCE][i] = "TRANSLATION_ID";
            att[FOREIGN_TABLE_NAME][i] = "TRANSLATION";
            att[HAS_INDEX][i] = "n";
   
         } i ++;
            
            att[ATTR_NAME][i] = "complexId";
            att[ATTR_TYPE][i] = new RelInt();
{
            att[IS_PRIMARY_KEY][i] = new Boolean(false);
            att[IS_FOREIGN_KEY][i] = new Boolean(true);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = "id";
            att[FOREIGN_TABLE_NAME][i] = "SIG_Complex";
            att[HAS_INDEX][i] = "n";
   
         } i ++;
            
            att[ATTR_NAME][i] = "xrefSetId";
            att[ATTR_TYPE][i] = new RelInt();
{
            att[IS_PRIMARY_KEY][i] = new Boolean(false);
            att[IS_FOREIGN_KEY][i] = new Boolean(true);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = "id";
            att[FOREIGN_TABLE_NAME][i] = "SIG_dbxrefSet";
            att[HAS_INDEX][i] = "n";
       i ++;
    }
        return att;
       }
}
