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
	 * Five columns, laid out like SigModification. The two differ only in the table that
	 * modificationType refers to.
	 */
	public static final int no_attributes = 5;
    public static final String table_name = "SIG_PostTranslModification";
      
        public SigPostTranslModification(SchemaManager sm) throws EntityException  {
		super(sm, no_attributes, table_name, GetAtt(sm)); 
       }
        
        
        /**
         * Each column fills the same eight rows at index i. Only "id" gets row 2 true and row 7
         * "y", and only "modificationType" sets rows 5 and 6.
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
            
            att[0][i] = "position";
            att[1][i] = new RelInt();
{
            att[2][i] = new Boolean(false);
            att[3][i] = new Boolean(false);
            att[4][i] = null;
            att[5][i] = null;
            att[6][i] = null;
            att[7][i] = "n";
   
         } i ++;
            
            // Points at SIG_PostTranslModType.id, not at SIG_ModificationType.
            att[0][i] = "modificationType";
            att[1][i] = new RelInt();
{
            att[2][i] = new Boolean(false);
            att[3][i] = new Boolean(true);
            att[4][i] = null;
            att[5][i] = "id";
            att[6][i] = "SIG_PostTranslModType";
            att[7][i] = "n";
   
         } i ++;
            
            att[0][i] = "necessary";
            att[1][i] = new RelBoolean();
{
            att[2][i] = new Boolean(false);
            att[3][i] = new Boolean(false);
            att[4][i] = null;
            att[5][i] = null;
            att[6][i] = null;
            att[7][i] = "n";
   
         } i ++;
            
            att[0][i] = "sufficient";
            att[1][i] = new RelBoolean();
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
