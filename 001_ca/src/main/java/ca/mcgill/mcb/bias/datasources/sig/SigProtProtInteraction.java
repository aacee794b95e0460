package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 *  Entity for Signalling database
 */

public class SigProtProtInteraction extends MySqlEntity {
	
	/**
	 * Four columns filled by GetAtt; change this count together with them.
	 */
	public static final int no_attributes = 4;
    public static final String table_name = "SIG_ProtProtInteraction";
      
        public SigProtProtInteraction(SchemaManager sm) throws EntityException  {
		super(sm, no_attributes, table_name, GetAtt(sm)); 
       }
        
        
        /**
         * Only "id" has row 2 true and row 7 "y"; the other three columns have both false and "n".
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
            
            // Refers to SIG_EvidenceSet.id. SigProtProtInteractionTuple leaves it out of the row
            // when given -1.
            att[0][i] = "evidence";
            att[1][i] = new RelInt();
{
            att[2][i] = new Boolean(false);
            att[3][i] = new Boolean(true);
            att[4][i] = null;
            att[5][i] = "id";
            att[6][i] = "SIG_EvidenceSet";
            att[7][i] = "n";
   
         } i ++;
            
            att[0][i] = "description";
            // Length 65535 here, against 255 for the name columns of the other SIG entities.
            att[1][i] = new RelString(65535, sm);
{
            att[2][i] = new Boolean(false);
            att[3][i] = new Boolean(false);
            att[4][i] = null;
            att[5][i] = null;
            att[6][i] = null;
            att[7][i] = "n";
   
         } i ++;
            
            att[0][i] = "confidence";
            // Confidence is stored as a string of at most 40 characters, not as a number.
            att[1][i] = new RelString(40, sm);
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
