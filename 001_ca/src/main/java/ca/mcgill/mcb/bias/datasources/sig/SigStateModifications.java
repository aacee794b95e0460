/*
 * Describes SIG_stateModifications, a link table, to the MySqlEntity base class. Each row pairs a
 * SIG_ProtInteractorState id with a SIG_Modification id. Both columns together form the primary
 * key, and each column is also a foreign key. The constructor passes the base the column count,
 * the table name and the column table that the static GetAtt builds.
 */
package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 *  Entity for Signalling database
 */

public class SigStateModifications extends MySqlEntity {
	
	public static final int no_attributes = 2;
    public static final String table_name = "SIG_stateModifications";
      
        public SigStateModifications(SchemaManager sm) throws EntityException  {
		super(sm, no_attributes, table_name, GetAtt(sm)); 
       }
        
        
        private static Object [][] GetAtt(SchemaManager sm) {
            Object [][] att = new Object [NO_ATTRIBUTE_DATA][no_attributes];
            int i = 0;
            
            // Position 0. It is a primary key and a foreign key at once, so a pair repeats only if
            // the key is not enforced as a composite.
            att[ATTR_NAME][i] = "protStateId";
            att[ATTR_TYPE][i] = new RelInt();
{
            att[IS_PRIMARY_KEY][i] = new Boolean(true);
            att[IS_FOREIGN_KEY][i] = new Boolean(true);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = "id";
            att[FOREIGN_TABLE_NAME][i] = "SIG_ProtInteractorState";
            // Both columns are indexed, unlike the foreign keys in the other SIG tables, which are
            // all "n".
            att[HAS_INDEX][i] = "y";
   
         } i ++;
            
            att[ATTR_NAME][i] = "modificationId";
            att[ATTR_TYPE][i] = new RelInt();
{
            att[IS_PRIMARY_KEY][i] = new Boolean(true);
            att[IS_FOREIGN_KEY][i] = new Boolean(true);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = "id";
            att[FOREIGN_TABLE_NAME][i] = "SIG_Modification";
            att[HAS_INDEX][i] = "y";
       i ++;
    }
        return att;
       }
}
