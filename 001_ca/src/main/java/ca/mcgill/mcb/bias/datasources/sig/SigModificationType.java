/*
 * Describes the SIG_ModificationType table to the MySqlEntity base class. The constructor passes
 * the column count, the table name and a column table built by the static GetAtt, whose first
 * index selects a property and second the column. There are three columns: an int primary key, an
 * int foreign key to SIG_dbxrefSet, and a 255-length name.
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

public class SigModificationType extends MySqlEntity {
	
	/**
	 * Sets the array width, so it must equal the three columns filled: id at 0, xrefSetId at 1,
	 * name at 2.
	 */
	public static final int no_attributes = 3;
    public static final String table_name = "SIG_ModificationType";
      
        public SigModificationType(SchemaManager sm) throws EntityException  {
		super(sm, no_attributes, table_name, GetAtt(sm)); 
       }
        
        
        /**
         * Static because it runs as a super() argument, before any instance exists.
         */
        private static Object [][] GetAtt(SchemaManager sm) {
            Object [][] att = new Object [NO_ATTRIBUTE_DATA][no_attributes];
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
            
            att[ATTR_NAME][i] = "xrefSetId";
            att[ATTR_TYPE][i] = new RelInt();
{
            att[IS_PRIMARY_KEY][i] = new Boolean(false);
            att[IS_FOREIGN_KEY][i] = new Boolean(true);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = "id";
            // Foreign key to SIG_dbxrefSet.id. It is not indexed, since only id is marked "y".
            att[FOREIGN_TABLE_NAME][i] = "SIG_dbxrefSet";
            att[HAS_INDEX][i] = "n";
   
         } i ++;
            
            att[ATTR_NAME][i] = "name";
            // RelString needs the SchemaManager, which is why GetAtt takes sm.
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
