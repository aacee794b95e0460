package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 *  Entity for Signalling database
 */

public class SigProtInteractorState extends MySqlEntity {
	
	/**
	 * Four columns, so GetAtt writes indexes 0 to 3 of an 8 by 4 array.
	 */
	public static final int no_attributes = 4;
    public static final String table_name = "SIG_ProtInteractorState";
      
        public SigProtInteractorState(SchemaManager sm) throws EntityException  {
		super(sm, no_attributes, table_name, GetAtt(sm)); 
       }
        
        
        /**
         * Same row layout as the other SIG entities: row 0 is the name, row 1 the type, and rows 5
         * and 6 a referenced column and table.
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
            
            // Refers to SIG_Interactor.id. SigProtInteractorStateTuple resolves the interactor
            // from a state before looking for its translation or complex.
            att[0][i] = "interactorId";
            att[1][i] = new RelInt();
{
            att[2][i] = new Boolean(false);
            att[3][i] = new Boolean(true);
            att[4][i] = null;
            att[5][i] = "id";
            att[6][i] = "SIG_Interactor";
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
   
         } i ++;
            
            // Refers to SIG_CellCompartment.id.
            att[0][i] = "compartment";
            att[1][i] = new RelInt();
{
            att[2][i] = new Boolean(false);
            att[3][i] = new Boolean(true);
            att[4][i] = null;
            att[5][i] = "id";
            att[6][i] = "SIG_CellCompartment";
            att[7][i] = "n";
       i ++;
    }
        return att;
       }
}
