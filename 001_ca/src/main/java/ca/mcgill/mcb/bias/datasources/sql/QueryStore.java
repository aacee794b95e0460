/*
 * Declares how a query store is bound to a SchemaManager with its SqlQueries and registered.
 */
package ca.mcgill.mcb.bias.datasources.sql;

public interface QueryStore {

    public void setSchemaManager(SchemaManager sm, SqlQueries queries);

    public void register(SchemaManager sm);

}
