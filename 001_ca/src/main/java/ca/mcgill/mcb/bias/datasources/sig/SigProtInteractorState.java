/*
 * Describes the SIG_ProtInteractorState table to the MySqlEntity base class. The constructor
 * passes the base the column count, the table name and a column table from the static GetAtt.
 * There are four columns: an indexed int primary key, an int foreign key to SIG_Interactor, a
 * 255-length name, and an int foreign key to SIG_CellCompartment. SigProtInteractorStateTuple
 * follows the SIG_Interactor link to find a state's parent.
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

public class SigProtInteractorState extends MySqlEntity {
	
	/**
	 * Width of the column table. It must match the four columns filled: id 0, interactorId 1, name
	 * 2, compartment 3.
	 */
	public static final int no_attributes = 4;
    public static final String table_name = "SIG_ProtInteractorState";
      
        public SigProtInteractorState(SchemaManager sm) throws EntityException  {
		super(sm, no_attributes, table_name, GetAtt(sm)); 
       }
        
        
        /**
         * Static so it can be called in the super() argument list.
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
            
            att[ATTR_NAME][i] = "interactorId";
            att[ATTR_TYPE][i] = new RelInt();
{
            att[IS_PRIMARY_KEY][i] = new Boolean(false);
            att[IS_FOREIGN_KEY][i] = new Boolean(true);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = "id";
            // SigProtInteractorStateTuple.loadParent resolves this key to reach the interactor
            // row, and from there its translation or complex.
            att[FOREIGN_TABLE_NAME][i] = "SIG_Interactor";
            att[HAS_INDEX][i] = "n";
   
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
            
            att[ATTR_NAME][i] = "compartment";
            att[ATTR_TYPE][i] = new RelInt();
{
            att[IS_PRIMARY_KEY][i] = new Boolean(false);
            att[IS_FOREIGN_KEY][i] = new Boolean(true);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = "id";
            // The compartment is stored as an int key into SIG_CellCompartment.id. Like every
            // foreign key here, it is not indexed.
            att[FOREIGN_TABLE_NAME][i] = "SIG_CellCompartment";
            att[HAS_INDEX][i] = "n";
       i ++;
    }
        return att;
       }
}
