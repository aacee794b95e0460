/*
 * Describes the SIG_PostTranslModType table to the MySqlEntity base class. The table has two
 * columns: an indexed int primary key id and a 255-length name. The constructor passes the base
 * the column count, the table name and the column table that the static GetAtt builds.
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

public class SigPostTranslModType extends MySqlEntity {
	
	/**
	 * Sets the width of the column table. It must stay 2 while GetAtt fills exactly id and name.
	 */
	public static final int no_attributes = 2;
    public static final String table_name = "SIG_PostTranslModType";
      
        public SigPostTranslModType(SchemaManager sm) throws EntityException  {
		super(sm, no_attributes, table_name, GetAtt(sm)); 
       }
        
        
        /**
         * Static because it is evaluated as a super() argument. The SchemaManager is used only for
         * the name column's RelString.
         */
        private static Object [][] GetAtt(SchemaManager sm) {
            Object [][] att = new Object [NO_ATTRIBUTE_DATA][no_attributes];
            // 0 for id, then 1 for name.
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
            
            att[ATTR_NAME][i] = "name";
            att[ATTR_TYPE][i] = new RelString(255, sm);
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
