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
	 * Three columns, so GetAtt sizes its array 8 by 3. Adding a column means raising this count
	 * too.
	 */
	public static final int no_attributes = 3;
    public static final String table_name = "SIG_ModificationType";
      
        public SigModificationType(SchemaManager sm) throws EntityException  {
		super(sm, no_attributes, table_name, GetAtt(sm)); 
       }
        
        
        /**
         * Column order here is id, xrefSetId, name. Index i alone fixes each column's position, so
         * reordering these blocks reorders the columns.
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
            
            // Refers to SIG_dbxrefSet.id.
            att[0][i] = "xrefSetId";
            att[1][i] = new RelInt();
{
            att[2][i] = new Boolean(false);
            att[3][i] = new Boolean(true);
            att[4][i] = null;
            att[5][i] = "id";
            att[6][i] = "SIG_dbxrefSet";
            att[7][i] = "n";
   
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
