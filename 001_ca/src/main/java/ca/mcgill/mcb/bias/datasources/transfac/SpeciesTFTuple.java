/*
 * Wraps one SPECIES_TF row as a tuple. A row is built either from a column-value map through
 * createNewTuple, or from a TF_REF_NO with the other six columns null. getAllTFRefNo lists
 * TF_REF_NO values using TF_NAME and SPECIES_NAME as its filter. Unlike the other finders, it
 * builds its own SimpleSchemaManager from the given SqlQueries instead of taking a SchemaManager.
 */
package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.QueryFactory;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.SimpleSchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SqlQueries;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SpeciesTFTuple extends SimpleGenericTuple{    
    public static GenericEntity getTFEntity(SchemaManager sm) 
	throws EntityException{
	return sm.getEntity("SPECIES_TF");
    }

    public SpeciesTFTuple(GenericEntity entity, Map map, boolean sync, boolean exists)
	throws SQLException, EntityException{
	super(entity, map, sync, exists);	
    }
    public static GenericTuple createNewTuple(SchemaManager sm, Map map, boolean sync, boolean exist)
	throws SQLException, EntityException{
	return new SpeciesTFTuple(getTFEntity(sm), map, sync, exist);
    }
    public SpeciesTFTuple(int tf_ref_no, SchemaManager sm)
	throws SQLException, EntityException{
	// Seven positional values in SpeciesTF column order; only the key is set.
	super(getTFEntity(sm),
	      new Object[]{new Integer(tf_ref_no),
			   null, null, null,null, null, null},
	      true, true);
    }
    public int getTFRefNo()
	throws SQLException, EntityException{
	return ((Integer)getValue("TF_REF_NO")). intValue();
    }

    public static ArrayList getAllTFRefNo(String tf_name, String specie_name, SqlQueries queries)
	throws SQLException, EntityException{
	ArrayList answer = null;
	try{
	    // A new schema manager is made on every call.
	    SchemaManager sm = new SimpleSchemaManager(queries);
	    QueryFactory factory = sm.getQueryFactory();
	    HashMap map = new HashMap();
	    map.put("TF_NAME",new String(tf_name));
	    map.put("SPECIES_NAME",new String(specie_name));
	    // The map holds both names as the filter. On any exception, the trace is printed and null
	    // is returned.
	    answer = factory.getList(getTFEntity(sm), false, "TF_REF_NO",map, false);
	}catch(Exception  e)
	    {
		e.printStackTrace();
	    }
	return answer;
    }
}
