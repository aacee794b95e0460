package ca.mcgill.mcb.bias.datasources.sql;

import java.sql.SQLException;

/**
* A tuple. Part of the GenericEntity composite
*/
public interface GenericTuple {
	
	/**
	* Return the GenericEntity that created this object
	*/
	public GenericEntity getTable();
	
	/** 
	* <p>Tells if the local data reflects the state of the database.
	* This functions may return false if it was not yet checked if 
	* corresponding data already exist in the database, and if "synced" = false
	* during tuple creation.
	* Tuples that do not exist are still valid objects, but cannot be used for
	* foreign key references in other tuples.</p>
	*/
	public boolean isSynced();

	/**	
	* Check if the object exists
	*/
	public boolean doesExist();
	
	/**	
	* Check if the object exists in the database. This might require a lock on the database
	*/
	public boolean checkIfExists();

	/**
	 * Return the value for an attribute given its column index 
	 * @param columnIndex position in the table
	 */
	public Object getValue(int columnIndex) throws SQLException, EntityException;


	/**
	* Given the column number, get the display value instead. Useful if the type is a CV
	* If you want to prepare a query, let {@link #getValue} handle it instead.
	*/
	public Object getDisplayValue(int columnIndex) throws SQLException, EntityException;


	/**
	* Get the primary key integer from the column index or return null if it is not a primary key.
	* If the value is not in that format, throw an exception
	*/
	public Integer getPrimaryKeyObject(int columnIndex) throws EntityException;


	/**
	* Get the primary key integer from the column name or return null if it is not a primary key.
	* If the value is not in that format, throw an exception
	*/
	public Integer getPrimaryKeyObject(String columnName) throws EntityException;

	/**
	* Get the primary key integer from the column index or throw an exception
	* If the value is not in that format or if it hasn't got one, throw an exception
	*/
	public int getPrimaryKey(int columnIndex) throws EntityException;
	
	/**
	 * Get the global schema manager
	 * @return the global schema manager
	 */
	public SchemaManager getSM();

	/**
	* Get the primary key integer from the column name or throw an exception
	* If the value is not in that format or if it hasn't got one, throw an exception
	*/
	public int getPrimaryKey(String columnName) throws EntityException;

	/**
	 * Set the value for an attribute given its column index. Useful for modifying local data
	 * before forcing sync() or to set values pre-tuple insertion
	 * @param columnIndex position in the table
	 * @param value the value that is to be stored
	 * @see #sync
	 */
	public void setValue(int columnIndex, Object value) throws SQLException, EntityException;
	
	/**
	 * Get the value for an attribute given its column name. Useful for modifying local data
	 * before forcing sync() or to set values pre-tuple insertion
	 * @param columnName the column's name
	 * @return Object column value
	 * @throws EntityException error with entity
	 * @throws SQLException SQL Exception
	 */
	public Object getValue(String columnName) throws EntityException, SQLException;

	/**
	 * Set the value for an attribute given its column name. Useful for modifying local data
	 * before forcing sync() or to set values pre-tuple insertion
	 * @param columnName the column's name
	 * @param value the value that is to be stored
	 */
	public void setValue(String columnName,Object value) throws EntityException, SQLException;

	/**
	* This function makes it possible to get the foreign tuple directly from foreign key data
	* provided that the column corresponds to a foreign key reference
	*/
	public GenericTuple resolveForeignTuple(GenericEntity tableref) throws EntityException, SQLException;

	/**
	* Update database if values have changed
	*/
	public void sync() throws SQLException;

	/**
	* Returns a SQL String representation of the value (useful for adding quotes to strings)
	*/
	public String toSQLString(int columnIndex)  throws EntityException, SQLException;


	/**
	* Return the boolean array indicating which values have changed between the local obj
	* and the db
	*/
	public boolean[] getIsLocal();
}
