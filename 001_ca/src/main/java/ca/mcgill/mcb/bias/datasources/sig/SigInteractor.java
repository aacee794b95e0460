package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 *  Entity for Signalling database
 */

public class SigInteractor extends MySqlEntity {
	
	/**
	 * Must equal the number of columns GetAtt fills. A larger value leaves null columns, and a
	 * smaller one makes the extra assignments throw ArrayIndexOutOfBoundsException.
	 */
	public static final int no_attributes = 5;
    public static final String table_name = "SIG_Interactor";
      
        public SigInteractor(SchemaManager sm) throws EntityException  {
		super(sm, no_attributes, table_name, GetAtt(sm)); 
       }
        
        
        /**
         * Builds the column table with one column per index i, here 8 rows by 5 columns. Row 0 is
         * the column name and row 1 its type. Rows 5 and 6 name a referenced column and table, or
         * are null when there is none.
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
   
         } i ++;
            
            // Refers to column TRANSLATION_ID of TRANSLATION rather than to an "id" column.
            att[0][i] = "translationId";
            att[1][i] = new RelInt();
{
            att[2][i] = new Boolean(false);
            att[3][i] = new Boolean(true);
            att[4][i] = null;
            att[5][i] = "TRANSLATION_ID";
            att[6][i] = "TRANSLATION";
            att[7][i] = "n";
   
         } i ++;
            
            att[0][i] = "complexId";
            att[1][i] = new RelInt();
{
            att[2][i] = new Boolean(false);
            att[3][i] = new Boolean(true);
            att[4][i] = null;
            att[5][i] = "id";
            att[6][i] = "SIG_Complex";
            att[7][i] = "n";
   
         } i ++;
            
            att[0][i] = "xrefSetId";
            att[1][i] = new RelInt();
{
            att[2][i] = new Boolean(false);
            att[3][i] = new Boolean(true);
            att[4][i] = null;
            att[5][i] = "id";
            att[6][i] = "SIG_dbxrefSet";
            att[7][i] = "n";
       i ++;
    }
        return att;
       }
}
