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
	 * Two columns only, id and name, so GetAtt fills exactly indexes 0 and 1.
	 */
	public static final int no_attributes = 2;
    public static final String table_name = "SIG_PostTranslModType";
      
        public SigPostTranslModType(SchemaManager sm) throws EntityException  {
		super(sm, no_attributes, table_name, GetAtt(sm)); 
       }
        
        
        /**
         * Called from the constructor's super(...) argument list, so it must stay static and may
         * use only its sm parameter, which RelString needs.
         */
        private static Object [][] GetAtt(SchemaManager sm) {
            Object [][] att = new Object [8][no_attributes];
            int i = 0;
            
            att[0][i] = "id";
            att[1][i] = new RelInt();
{
            att[2][i] = new Boolean(true);
            att[3][i] = new Boolean(false);
            att[4][i] = null;
            att[5][i] = null;
            att[6][i] = null;
            att[7][i] = "y";
   
         } i ++;
            
            att[0][i] = "name";
            att[1][i] = new RelString(255, sm);
{
            att[2][i] = new Boolean(false);
            att[3][i] = new Boolean(false);
            att[4][i] = null;
            att[5][i] = null;
            att[6][i] = null;
            att[7][i] = "n";
       i ++;
    }
        return att;
       }
}
