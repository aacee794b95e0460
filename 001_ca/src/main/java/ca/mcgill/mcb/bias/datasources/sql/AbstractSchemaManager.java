package ca.mcgill.mcb.bias.datasources.sql;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Holds the entities, the query connection and at most one QueryStore per concrete class.
 */
public abstract class AbstractSchemaManager implements SchemaManager {

	protected GenericEntity[] m_all_entities;
	protected SqlQueries m_queries;
	/**
	 * Keyed by the exact runtime class, so a subclass of a registered store gets its own entry.
	 */
	protected Map<Class<? extends QueryStore>, QueryStore> registeredStores;
	protected QueryFactory m_query_factory;
	protected String name;
	protected Logger log; 

	public QueryFactory getQueryFactory(){
		return m_query_factory;
	}

	public AbstractSchemaManager() {
		// The logger is named after the concrete subclass.
		log = Logger.getLogger(this.getClass().getName());
		registeredStores = new HashMap<Class<? extends QueryStore>, QueryStore>();
	}

	/**
	 * Gets the CannedQueries object associated with this SchemaManager.
	 */
	public CannedQueries getCannedQueries() {
		// This is null if no CannedQueries was registered and creating one failed.
		return (CannedQueries) getQueryStore(CannedQueries.class);
	}

	/**
	 * Checks to see if a QueryStore of the given class is registered.
	 * @param storeClass A QueryStore class to check.
	 */
	public boolean isQueryStoreRegistered(Class<? extends QueryStore> storeClass){
		return registeredStores.containsKey(storeClass);
	}

	/**
	 * Registers a new QueryStore.
	 * SchemaManagers are designed to contain exactly one QueryStore of a single type.
	 * Thus, the type of the parameter to register will prevent any attempt to register
	 * two QueryStores of the same type.
	 * @param store The QueryStore instance to register.
	 * @return true if the registration succeeds.
	 */
	public boolean registerQueryStore(QueryStore store){
		// TODO check that a specific class of tuples are the only tuples retrieved when this is registered?
		if (!isQueryStoreRegistered(store.getClass())){
			// The map entry goes in before setSchemaManager, and a second store of the same class
			// returns false, leaving the first one linked.
			registeredStores.put(store.getClass(), store);
			store.setSchemaManager(this, m_queries);
			return true;
		}
		return false;
	}

	/**
	 * Unregisters a QueryStore.
	 * SchemaManagers are designed to contain exactly one QueryStore of a single type.
	 * Thus, the type of the parameter to register will prevent any attempt to unregister
	 * a QueryStore that isn't registered.
	 * @param store The QueryStore instance to unregister.
	 * @return true if the unregistration succeeds.
	 */
	public boolean unregisterQueryStore(QueryStore store){
		// Only the registered instance itself is removed. Another instance of the same class
		// returns false and keeps its links.
		if (isQueryStoreRegistered(store.getClass()) && registeredStores.get(store.getClass()).equals(store)){
			registeredStores.remove(store.getClass());
			store.setSchemaManager(null, null);
			return true;
		}
		return false;
	}

	/**
	 * Retrieves a QueryStore, or create one if it doesn't already exist.
	 * SchemaManagers are designed to contain exactly one QueryStore of a single type.
	 * Thus, the type of the parameter and return value install some measure of safety.
	 * @param store The class of the QueryStore instance to retrieve.
	 * @return a QueryStore instance to use with this SchemaManager.
	 */
	public QueryStore getQueryStore(Class<? extends QueryStore> store){
		if (isQueryStoreRegistered(store)){
			return registeredStores.get(store);
		}
		QueryStore answer;
		try{
			log.debug("Creating new " + store.getName());
			// This needs an accessible no-argument constructor. Failure returns null rather than
			// throwing.
			answer = store.newInstance();
		}catch (InstantiationException e) {
			log.error("Problems instantiating QueryStore, returning null.",e);
			return null;
		}catch (IllegalAccessException e){
			log.error("Problems instantiating QueryStore, returning null.",e);
			return null;
		}
		// register() ends in registerQueryStore, so later calls return this same instance.
		answer.register(this);
		return answer;
	}

	/**
	 * Rolls back the connection.
	 */
	public void rollback() throws SQLException {
		// The transaction methods all throw NullPointerException if m_queries was never set.
		m_queries.getConnection().rollback();
	}

	/**
	 * Commits the connection.
	 */
	public void commit() throws SQLException {
		m_queries.getConnection().commit();
	}

	/**
	 * Sets autocommit.
	 */
	public void setAutoCommit(boolean state) throws SQLException{
		m_queries.getConnection().setAutoCommit(state);
	}

	/**
	 * Gets autocommit.
	 */
	public boolean getAutoCommit() throws SQLException{
		return m_queries.getConnection().getAutoCommit();
	}
	
	/**
	 * Return all entities managed by this SchemaManager.
	 */
	public GenericEntity[] getAllEntities() {
		return m_all_entities;
	}

	/**
	 * Return total number of GenericEntity being managed by the SchemaManager.
	 */
	public int noEntities() {
		// This throws NullPointerException until entities have been set.
		return m_all_entities.length;
	}


	/**
	 * @param target Class which queries may be part of
	 * @return true if this SchemaManager's queries is an instance of the Class
	 * parameter (false if either is null)
	 */
	public boolean checkQueriesType(Class target){
		if (target == null) return false;
		return target.isInstance(m_queries);
	}

	/**
	 * Return GenericEntity with table_name as its schema name.
	 */
	public GenericEntity getEntity(String table_name) throws EntityException {
		// A linear, case-sensitive scan where the first match wins. A missing name throws instead
		// of returning null.
		for (int i=0; i<noEntities(); i++) {
			GenericEntity current_table = getAllEntities()[i];
			if (table_name.equals(current_table.getTableName())) {
				return current_table;
			}
		}
		log.error("SchemaManager cannot find "+table_name);
		log.error("# tables available "+getAllEntities().length);
		throw new EntityException("table_name couldn't be found: "+table_name);
	}

	/**
	 * Set the entities of this SchemaManager
	 * @param inputEntities Tables being contains in the database
	 * @throws EntityException 
	 */
	public void setEntities(GenericEntity[] inputEntities) throws EntityException {
		// The caller's array is kept, not copied. Linking runs only after it is assigned.
		m_all_entities = inputEntities;
		for (int i = 0; i < noEntities(); i++) {
			m_all_entities[i].linkForeignTables();
		}
	}

	/**
	 * Does no initialisation; the arguments are ignored.
	 */
	public AbstractSchemaManager(String name, SqlQueries queries) throws EntityException {
	}

	/**
	 * Creates foreign links between the tables.
	 * @throws EntityException 
	 */
	public void linkEntities() throws EntityException {
		log.debug("Linking entities");
		for (int i=0; i<noEntities(); i++) {
			m_all_entities[i].linkForeignTables();
		}
	}
	
	/**
	 * Creates foreign keys of the database using the QueryFactory.
	 * @throws SQLException
	 */
	public void createDBLinks ( GenericEntity current ) throws SQLException {
		log.debug("creating DB links");
		for (int j=0; j<current.getNoAttributes();j++){
			if (current.isForeignKey(j)== true){
				// One constraint is added per foreign-key column, in attribute order.
				this.getQueryFactory().addForeignKeyConstraint(current,j);
			}
		}
	}
	
	/**
	 * @return The name of this SchemaManager.
	 */
	public String getName(){
		return name;
	}
}
