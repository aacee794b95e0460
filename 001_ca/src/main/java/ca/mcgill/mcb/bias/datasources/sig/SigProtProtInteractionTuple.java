/*
 * Wraps a SIG_ProtProtInteraction row and looks up its entity by table name each time it is
 * needed. Rows come either from a column map or from loose values. For loose values,
 * getConstructorMap draws a fresh id from the query factory and adds only the fields that are
 * given. That map then goes through the map constructor to SimpleGenericTuple.
 */
package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class SigProtProtInteractionTuple extends SimpleGenericTuple{
	public static Logger log = Logger
	.getLogger(SigProtProtInteractionTuple.class);
	
	public SigProtProtInteractionTuple(SchemaManager sm, Map rset,
			boolean db, boolean sync)
	throws SQLException, EntityException {
		// getEntity is static, so it can run inside the super() argument list.
		super(getEntity(sm), rset, db, sync);
	}
	
	public SigProtProtInteractionTuple(SchemaManager sm, Map rset)
	throws SQLException, EntityException {
		// Defaults db to true and sync to false.
		this(sm, rset, true, false);
	}
	
	
	public static SigProtProtInteractionTuple createNewTuple(SchemaManager sm, Map resRow, boolean isOnDB, boolean isSynced) throws EntityException, SQLException{
		return new SigProtProtInteractionTuple(sm,
				resRow, isOnDB, isSynced);
	}
	
	public static  GenericEntity getEntity(SchemaManager sm) throws EntityException{
		
		return sm.getEntity(SigProtProtInteraction.table_name);
	}
	
	/**
	 * Fills only the fields that are given. For example, (sm, -1, "binds", null) gives {id: next
	 * id, description: "binds"}, with no evidence or confidence keys.
	 */
	private static Map getConstructorMap(SchemaManager sm, int evSetId, String description, String confidence) throws SQLException, EntityException{
		Map rtrn = new HashMap();
		GenericEntity entity = getEntity(sm);
	
		// Each call asks getNextID for a new id, and the int is autoboxed into the map.
		rtrn.put("id", sm.getQueryFactory().getNextID(entity));
		if (evSetId!=-1)
			rtrn.put("evidence", evSetId);
		if (description != null)
			rtrn.put("description", description);
		if (confidence != null)
			rtrn.put("confidence", confidence);
		
		return rtrn;
	}
	
	public SigProtProtInteractionTuple(SchemaManager sm, int evSetId, String description, String confidence, boolean sync) throws SQLException, EntityException{
		// getConstructorMap, and with it the id request, runs before the tuple is built. The sync
		// argument fills the db position and false fills sync.
		this(sm, getConstructorMap(sm, evSetId, description, confidence), sync, false);
	}
	
	
}
