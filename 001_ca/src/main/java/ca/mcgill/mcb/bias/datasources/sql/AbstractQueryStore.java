package ca.mcgill.mcb.bias.datasources.sql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Manages queries for a specific type of data from the database.
 * A class subclassing this should aim to access a single table (or a small section of a table)
 * only.
 *
 */
public abstract class AbstractQueryStore implements QueryStore{
	
	/**
	 * Quick static check for dangerous strings.
	 */
	public static final String CHECK_METACHAR = "(?i)(%27)|(')|(--)|(%23)|(#)";
    protected Logger log = Logger.getLogger(AbstractQueryStore.class);
    
    protected boolean allSync = true;
    
    
    /**
	 * Registers this QueryStore with a SchemaManager.  The QueryStore
	 * will not work until it is registered with a SchemaManager.
	 *
	 * QueryStores only support linking to one schema at a time.  If the associated
	 * QueryStore is linked to a different SchemaManager, the current one is first unlinked.
	 *
	 * Calling this method is a shortcut for sm.registerQueryStore(this).
	 */
	public void register(SchemaManager newSM){
		SchemaManager sm = getSM();
		// Re-registering with the current manager does nothing, so the store is not unlinked from
		// it.
		if (newSM == sm) return;
		// The old manager unregisters first, which sets this store's links to null, before the new
		// manager sets its own.
		if (sm != null) sm.unregisterQueryStore(this);
		// A null newSM throws NullPointerException here.
		newSM.registerQueryStore(this);
	}
	
	/**
	 * Sets the given SchemaManager and queries for this QueryStore.
	 * This method should not call sm.registerQueryStore() - use register() instead.
	 */
	public abstract void setSchemaManager(SchemaManager sm, SqlQueries queries);
	
	/**
	 * Retrieves the SchemaManager associated with this QueryStore.
	 */
	public abstract SchemaManager getSM();
	
	/**
	 * Retrieves the SqlQueries associated with this QueryStore.
	 */
	protected abstract SqlQueries getQueries();
	
	/**
	 * Runs a query to get a list of GenericTuples from a PreparedStatement.
	 * The query string need not be stored anywhere else.
	 * @param query PreparedStatement to be run.
	 * @param table Table against which the data will be interpreted; it creates the tuples.
	 * @param classTuple Class of tuples expected (not used here).
	 * @throws EntityException if the entity cannot create the tuples
	 */
	protected List<GenericTuple> getTuples(final PreparedStatement query, GenericEntity table, final Class<? extends GenericTuple> classTuple) throws SQLException, EntityException{
		List<GenericTuple> answer = new ArrayList<GenericTuple>();
		final SchemaManager sm = getSM();
		final ResultSet rs = query.executeQuery();
		while (rs.next()){
			// Every row becomes a tuple marked as existing. Its sync flag comes from allSync.
			answer.add(table.createNewTuple(sm, QueryFactory.resultSetToMap(rs,table),allSync,true));
		}
		return answer;
	}

	/**
	 * Convenience function for caching the usual way.
	 * If the first argument is not null, returns that, otherwise the results of
	 * queries.getConnection().prepareStatement(statement) (or null, if an exception occurred.)
	 */
	protected PreparedStatement getStatement(PreparedStatement prep, String statement) {
		// A cached statement is returned unchanged. The caller keeps the result and must handle
		// null when preparing failed.
		if (prep != null) return prep;
		try{
			return getQueries().getConnection().prepareStatement(statement);
		}catch (SQLException e){
			log.error("Could not prepareStatement " + statement,e);
			return null;
		}
	}
	
	/**
	 * Given a string representing a parameter, tries to determine if it is unsafe to pass it
	 * to as a parameter in database query.  Any safety results are suspect as the SQL parser
	 * has yet to be seen - this function just checks for very obvious hacking attempts.
	 * @return true only if the string passed it.
	 */
	public boolean isSafe(String param){
		// The -1 limit keeps trailing empty pieces, so a match anywhere gives more than one piece.
		// Without it, "a'" would split to ["a"] and pass; with it the result is ["a", ""]. A null
		// param throws NullPointerException.
		final boolean answer = param.split(CHECK_METACHAR, -1).length == 1;
		if (!answer) log.warn("Unsafe param " + param);
		return answer;
	}
	
	/**
	 * Wrapper - runs a query to give a list of tuples.
	 * Assumes that the list of fields in the result set corresponds to the
	 * fields in target.  As a result, only works if the ResultSet only has
	 * fields under target.
	 * @param query SQL statement to be run.
	 * @param target Entity of the tuples that will be made.
	 * @return List of tuples.
	 * @throws SQLException if database access or query fails.
	 * @throws EntityException if entity does not support this method.
	 * @see QueryFactory.resultSetToMap(ResultSet, GenericEntity)
	 */
	public List<GenericTuple> getTuples(String query, GenericEntity target) throws SQLException, EntityException{
		List<GenericTuple> answer = new ArrayList<GenericTuple>();
		final ResultSet rs = getQueries().query(query);
		while (rs.next()){
			final Map map = QueryFactory.resultSetToMap(rs, target);
			// Rows are created as existing tuples, using the manager current at each row.
			answer.add(target.createNewTuple(getSM(),map,allSync, true));
		}
		return answer;
	}
	
	/**
	 * Converts a ResultSet into a GenericTuple.
	 * Uses QueryFactory to get the map and then target.createNewTuple().
	 * @throws SQLException if error occurs reading query.
	 * @throws EntityException if error occurs reading entity
	 * @see QueryFactory.resultSetToMap(ResultSet, GenericEntity)
	 */
	public GenericTuple resultSetToTuple(ResultSet rs, GenericEntity target) throws SQLException, EntityException{
		return target.createNewTuple(getSM(), QueryFactory.resultSetToMap(rs, target), allSync, true);
	}

	/**
	 * Converts a ResultSet into a list of GenericTuples.
	 * Assumes that the list of fields in the result set corresponds to the fields in
	 * target as well as the order the fields are inserted into the result set.
	 * @param rs the result set from which to build the list
	 * @param target entity representing a table
	 * @return List of GenericTuple or subclasses thereof
	 * @throws SQLException if error occurs reading resultset
	 * @throws EntityException
	 */
	@SuppressWarnings("unchecked") public List<? extends GenericTuple> resultSetToTupleList(ResultSet rs, GenericEntity target) throws SQLException, EntityException {
		List answer = new ArrayList<GenericTuple>();
		// This rewinds so rows already read are included. JDBC throws SQLException here for a
		// forward-only result set.
		rs.beforeFirst();
		while (rs.next()){
			answer.add(resultSetToTuple(rs, target));
		}
		return answer;
	}
}
