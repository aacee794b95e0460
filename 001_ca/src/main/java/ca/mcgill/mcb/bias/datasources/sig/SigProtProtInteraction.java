/*
 * Describes the SIG_ProtProtInteraction table to the MySqlEntity base class. The constructor
 * passes the base the column count, the table name and the column table that the static GetAtt
 * builds, indexed by property then column. The four columns are an indexed int primary key, an int
 * foreign key to SIG_EvidenceSet, a description of length 65535, and a confidence of length 40.
 * SigProtProtInteractionTuple builds rows for this table using these column names.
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

public class SigProtProtInteraction extends MySqlEntity {
	
	/**
	 * Width of the column table. It must equal the four columns filled: id 0, evidence 1,
	 * description 2, confidence 3.
	 */
	public static final int no_attributes = 4;
    public static final String table_name = "SIG_ProtProtInteraction";
      
        public SigProtProtInteraction(SchemaManager sm) throws EntityException  {
		super(sm, no_attributes, table_name, GetAtt(sm)); 
       }
        
        
        /**
         * Static because it runs as a super() argument. Both string columns need the SchemaManager
         * for RelString.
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
            
            att[ATTR_NAME][i] = "evidence";
            att[ATTR_TYPE][i] = new RelInt();
{
            att[IS_PRIMARY_KEY][i] = new Boolean(false);
            att[IS_FOREIGN_KEY][i] = new Boolean(true);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = "id";
            // The evidence column holds an int key into SIG_EvidenceSet.id.
            // SigProtProtInteractionTuple leaves it out of a new row when given -1.
            att[FOREIGN_TABLE_NAME][i] = "SIG_EvidenceSet";
            att[HAS_INDEX][i] = "n";
   
         } i ++;
            
            att[ATTR_NAME][i] = "description";
            // 65535 allows long free text. confidence below is capped at 40.
            att[ATTR_TYPE][i] = new RelString(65535, sm);
{
            att[IS_PRIMARY_KEY][i] = new Boolean(false);
            att[IS_FOREIGN_KEY][i] = new Boolean(false);
            att[FOREIGN_TABLE_REFERENCE][i] = null;
            att[FOREIGN_KEY_REFERENCE][i] = null;
            att[FOREIGN_TABLE_NAME][i] = null;
            att[HAS_INDEX][i] = "n";
   
         } i ++;
            
            att[ATTR_NAME][i] = "confidence";
            att[ATTR_TYPE][i] = new RelString(40, sm);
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
