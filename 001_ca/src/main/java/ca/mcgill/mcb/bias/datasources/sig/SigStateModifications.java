package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 *  Entity for Signalling database
 */

public class SigStateModifications extends MySqlEntity {
	
	/**
	 * Two columns, each marked with row 2 and row 3 true, so a row is just a pair of ids.
	 */
	public static final int no_attributes = 2;
    public static final String table_name = "SIG_stateModifications";
      
        public SigStateModifications(SchemaManager sm) throws EntityException  {
		super(sm, no_attributes, table_name, GetAtt(sm)); 
       }
        
        
        /**
         * Unlike the other SIG entities there is no "id" column. Both columns have row 7 "y" and
         * each refers to a table, linking SIG_ProtInteractorState rows to SIG_Modification rows.
         */
        private static Object [][] GetAtt(SchemaManager sm) {
            Object [][] att = new Object [8][no_attributes];
            int i = 0;
            
            att[0][i] = "protStateId";
            att[1][i] = new RelInt();
{
            att[2][i] = new Boolean(true);
            att[3][i] = new Boolean(true);
            att[4][i] = null;
            att[5][i] = "id";
            att[6][i] = "SIG_ProtInteractorState";
            att[7][i] = "y";
   
         } i ++;
            
            att[0][i] = "modificationId";
            att[1][i] = new RelInt();
{
            att[2][i] = new Boolean(true);
            att[3][i] = new Boolean(true);
            att[4][i] = null;
            att[5][i] = "id";
            att[6][i] = "SIG_Modification";
            att[7][i] = "y";
       i ++;
    }
        return att;
       }
}
