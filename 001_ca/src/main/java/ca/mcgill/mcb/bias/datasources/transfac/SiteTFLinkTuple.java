/*
 * Wraps one SITE_TF_LINK row as a tuple and offers static lookups over that table. A row is built
 * either from a column-value map through createNewTuple, or from a site id and a TF_REF_NO with
 * QUALITY left null. The getters read the key columns back as ints. getAllSiteRefNo queries the
 * link table through the SchemaManager's QueryFactory, filtering on TF_REF_NO.
 */
package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.QueryFactory;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SiteTFLinkTuple extends SimpleGenericTuple{
    public static void main(String[] args) {
    }
    

    public static GenericEntity getSiteEntity(SchemaManager sm) 
	throws EntityException{
	return sm.getEntity("SITE");
    }
    
    public SiteTFLinkTuple(int site_ref_id, int tf_ref_no, SchemaManager sm)
	throws SQLException, EntityException{
	// Values are positional and follow SiteTFLink's column order: SITE_REF_NO, TF_REF_NO, QUALITY.
	super(sm.getEntity(SiteTFLink.table_name),
	      new Object[]{new Integer(site_ref_id),
			   new Integer(tf_ref_no), null}, 
	      true, true);
    }

    public SiteTFLinkTuple(GenericEntity entity, Map map, boolean sync, boolean exist)
	throws SQLException, EntityException{
	super(entity,map, sync, exist);
    }
    
    public int getSiteNo()
	throws SQLException, EntityException{
	// Reads the same column as getSiteRefNo; a null column value throws NullPointerException at
	// intValue.
	return ((Integer)getValue("SITE_REF_NO")). intValue();
    }
    public int getSiteRefNo()
	throws SQLException, EntityException{
	return ((Integer)getValue("SITE_REF_NO")). intValue();
    }
    public int getTFRefNo()
	throws SQLException, EntityException{
	return ((Integer)getValue("TF_REF_NO")). intValue();
    }

    public static GenericTuple createNewTuple(SchemaManager sm, Map map, boolean sync, boolean exist)
	throws SQLException, EntityException{
	return new SiteTFLinkTuple(sm.getEntity(SiteTFLink.table_name), map, sync, exist);
    }

    //get every site which tf_ref_no bind to
    public static ArrayList getAllSiteRefNo(int tf_ref_no, SchemaManager queries)
	throws SQLException, EntityException{
	ArrayList answer = null;
	try{
	    SchemaManager sm = queries;
	    QueryFactory factory = sm.getQueryFactory();
	    HashMap map = new HashMap();
	    map.put("TF_REF_NO",new Integer(tf_ref_no));
	    // The map holds TF_REF_NO as the only filter, and SITE_REF_NO is the column listed.
	    answer = factory.getList(sm.getEntity(SiteTFLink.table_name), true, "SITE_REF_NO",map, false);
	    // A null list becomes an SQLException. Like any other failure in the try, it is then
	    // printed and rethrown as a new SQLException carrying its text, so this method never
	    // returns null.
	    if (answer == null) throw new SQLException("could not read "+SiteTFLink.table_name);
	}catch(Exception  e)
	    {
		e.printStackTrace();
		throw new SQLException(e.toString());
	    }
	return answer;
    }

}
