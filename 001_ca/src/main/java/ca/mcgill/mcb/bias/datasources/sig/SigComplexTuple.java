/*
 * Wraps a row of the SIG_Complex table as a SimpleGenericTuple. The four constructors pass their
 * arguments unchanged to the matching superclass constructors, so all row handling happens there.
 * createNewTuple spares callers the entity lookup by fetching the SIG_Complex entity from the
 * SchemaManager by its table name.
 */
package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

public class SigComplexTuple extends SimpleGenericTuple {

    public SigComplexTuple (GenericEntity table, 
			    ResultSet rs,
			    boolean synced) throws SQLException, EntityException {
	super (table, rs, synced);
    }
    
    public SigComplexTuple (GenericEntity table, 
			    Map values, 
			    boolean synced,
			    boolean exists) throws SQLException, EntityException {
	super (table, values, synced, exists);
    }

    public SigComplexTuple (GenericEntity table, 
			    Object[] values,
			    boolean synced,
			    boolean exists) throws SQLException, EntityException {
	super (table, values, synced, exists);
    }

    public SigComplexTuple (GenericEntity table,
			    Object[] values,
			    boolean synced) throws SQLException, EntityException {
	super (table, values, synced);
    }

	/**
	 * Uses the Map constructor. The entity must already be registered in sm under
	 * SigComplex.table_name, and sync and exists are forwarded as given.
	 */
	public static SigComplexTuple createNewTuple(SchemaManager sm, Map values, boolean sync, boolean exists) 
    	throws EntityException, SQLException {
	
		return new SigComplexTuple(
				sm.getEntity(SigComplex.table_name),
				values, sync, exists);
	
	}

}
