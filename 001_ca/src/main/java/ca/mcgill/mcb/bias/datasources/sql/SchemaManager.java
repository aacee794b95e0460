/*
 * Defines the operations a schema manager offers over one database: backend checks, query-store
 * registration keyed by interface, access to table entities, query factories and transaction
 * control.
 */
package ca.mcgill.mcb.bias.datasources.sql;

import java.sql.SQLException;

public interface SchemaManager {
    /**
     * Column types such as RelString pass MySqlQueries here to test which queries class the
     * manager uses.
     */
    public abstract boolean checkQueriesType(Class type);
    
    public abstract boolean registerQueryStore(QueryStore store);
    public abstract boolean unregisterQueryStore(QueryStore store);
    public abstract boolean isQueryStoreRegistered(Class<? extends QueryStore> iface);
    public abstract QueryStore getQueryStore(Class<? extends QueryStore> iface);
    
    /**
     * SimpleGenericEntity resolves its foreign-key table names through getEntity, so every
     * referenced table must be known here before linking.
     */
    public abstract GenericEntity getEntity(String tableName) throws EntityException;
    public abstract GenericEntity[] getAllEntities();
    public abstract void setEntities(GenericEntity[] entities)throws EntityException;
    public abstract void linkEntities() throws EntityException;
    public abstract void createDBLinks(GenericEntity m_this) throws SQLException;
    public abstract int noEntities();
    public abstract QueryFactory getQueryFactory();
    public abstract CannedQueries getCannedQueries();
    public abstract String getName();
    public abstract void rollback() throws SQLException;
    public abstract void commit() throws SQLException;
    public abstract void setAutoCommit(boolean b) throws SQLException;
    public abstract boolean getAutoCommit() throws SQLException;
}
