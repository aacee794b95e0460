/*
 * Wraps one row of SIG_Modification as a SimpleGenericTuple. Each constructor forwards its
 * arguments unchanged to the matching base constructor, building the tuple from a JDBC ResultSet,
 * a column-name map or an array of values.
 */
package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

public class SigModificationTuple extends SimpleGenericTuple {

	public SigModificationTuple(GenericEntity table,  ResultSet rs, boolean synchronised) throws SQLException, EntityException {
		super(table, rs, synchronised);
	}
	/**
	 * This map form is the one createNewTuple uses. The newTupe flag is passed straight to the
	 * base class.
	 */
	public SigModificationTuple(GenericEntity table,  Map resultSet, boolean synchronised, boolean newTupe) throws SQLException, EntityException {
		super(table, resultSet, synchronised, newTupe);
	}
	
	
	/**
	 * The two value-array forms differ only in whether a synced flag is given.
	 */
	public SigModificationTuple(GenericEntity table, Object[] values, boolean isDB, boolean synced) throws SQLException, EntityException {
		super(table, values, isDB, synced);
	}
	
	public SigModificationTuple(GenericEntity table, Object[] values, boolean isDB) throws SQLException, EntityException {
		super(table, values, isDB);
	}
	
	
	/**
	 * Binds the tuple to the entity registered under SigModification.table_name. isOnDB is
	 * passed on as synchronised and isSynced as newTupe.
	 */
	public static SigModificationTuple createNewTuple(SchemaManager sm, Map resRow, boolean isOnDB, boolean isSynced) throws EntityException, SQLException{
		return new SigModificationTuple(sm.getEntity(SigModification.table_name),
				resRow, isOnDB, isSynced);
	}
}
