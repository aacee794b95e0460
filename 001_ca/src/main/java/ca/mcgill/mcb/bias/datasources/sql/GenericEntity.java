package ca.mcgill.mcb.bias.datasources.sql;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

/**
 * An interface that represents an object in the database
 * An object can be any set from object.psk. (taxon, project, organism, library, ...)
 * This class satisfies the composite pattern
 * @see GenericTuple
 */
public interface GenericEntity extends Comparable {

	// These constants are used to identify the data held in the attribute information
	public static final int ATTR_NAME = 0;
	/**
	 * Each constant is a row index into the attribute information array, which is laid out as
	 * [kind][column]; for example, attributeInformation[ATTR_TYPE][i] holds the type of column i.
	 */
	public static final int ATTR_TYPE = 1;
	public static final int IS_PRIMARY_KEY = 2;
	public static final int IS_FOREIGN_KEY = 3;
	public static final int FOREIGN_TABLE_REFERENCE = 4;
	public static final int FOREIGN_KEY_REFERENCE = 5;
	public static final int FOREIGN_TABLE_NAME = 6;
	public static final int HAS_INDEX = 7;
	/**
	 * This is the number of rows, not a row. It must stay one greater than the highest row
	 * constant, because HBMXMLSchemaWriter loops over rows 0 to NO_ATTRIBUTE_DATA - 1.
	 */
	public static final int NO_ATTRIBUTE_DATA = 8;
	
	/**
	 * This function is called by a SchemaManager object, when instantiating this object.
	 * @param noAttributes the total number of attributes in this table
	 * @param tableName the name of this table in the database
	 * @param attributeInformation information about the attributes that compose the tables
	 */
	public void loadTableInfo(int noAttributes, String tableName, Object[][] attributeInformation);
	
	/**
	 * Creates a new tuple given the result set when doing a "select *" SQL query on this entity
	 * @param source the ResultSet returned from a "SELECT * FROM ..." query
	 * @return the GenericTuple that represents the entry in the database / SQL query result set
	 * @throws EntityException error with entity
	 * @throws SQLException SQL Exception
	 * @see GenericTuple#getValue(int)
	 * @see GenericTuple#setValue(int,Object)
	 */
	public GenericTuple createNewTuple(SchemaManager sm,ResultSet source) throws EntityException,SQLException;
	/**
	 * Creates a new tuple for insertion in the SQL database 
	 * @param att the attribute value for the tuple, indexed by attribute name
	 * @param checkExists indicates if a line corresponding to these values already exist in the database
	 * @param sync sync with the database immediately if the equivalent line is not found
	 * @return the GenericTuple object that represents the entry in the database
	 * @throws EntityException error with entity
	 * @throws SQLException SQL Exception
	 * @see GenericTuple#getValue(int)
	 * @see GenericTuple#setValue(int,Object)
	 * @see #createNewTuple(SchemaManager,ResultSet)
	 */
	public GenericTuple createNewTuple(SchemaManager sm, Map att, boolean checkExists, boolean sync) throws EntityException,SQLException;

	/**
	 * Creates a new tuple object for the database.
	 * Cannot be used to return existing tuples
	 * @param att an attribute/value mapping
	 * @return a GenericTuple
	 * @throws EntityException error with entity
	 * @throws SQLException SQL Exception
	 */
	public GenericTuple createNewTuple(SchemaManager sm, Map att) throws EntityException, SQLException;
	
	
	/**
	 * Given the ResultSet from a "SELECT * FROM..." query of depth=1
	 * can be called to create a GenericTuple that reflects it.
	 * (will create a linked tuple)
	 * @return the method that makes that is used to create tuples from the result set
	 */
	public Method getTupleCreationMethod();

	/**
	 * Get source of tuple creation
	 * @return source of tuple creation
	 */
	public Object getTupleCreationSource();

	/**
	*	Sets the method used for linked tuple creation (generally called by an abstract class) 
	*/
	public void setTupleCreationMethod(Method m);
	
	/**
	*	Sets the source of tuple creation 
	*/
	public void setTupleCreationSource(Object obj);
	
	/**
	* 	Number of non primary keys (attributes) that this tuple has
	* @return the number of attribute in this tuple
	*/
	public int getNoAttributes();

	
	/**
	 * Get attribute information 
	 * @return attribute information
	 */
	public Object[][] getAttributeInformation();


	/**
	 * Change the number of non primary keys for this tuple (different from getNoAttributes).
	 * Is mostly used at initialisation
	 * @param no the number of attributes in this tuple
	 */
	public void setNoAttributes(int no);
	
	/**
	 * get attributeInformation.length
	 */
	public int getNoPrimaryKeys();

	/**
	 * get the tablename
	 */
	public String getTableName();
	
	/**
	 * get a "pretty name" that can be displayed to the user for the table
	 * default is getTableName()
	 */
	public String getDisplayTableName();
	
	
	/**
	 * Returns the column index number for the attribute given as input 
	 * @param attribute the name of the attribute
	 * @return the index of the attribute
	 * @throws EntityException error with entity
	 */
	public int getColumnIndex(String attribute) throws EntityException;
	
	/**
	 * Return the SchemaManager that created this object
	 * @return SchemaManager that created this object
	 */
	public SchemaManager getSchemaManager();
	
	/**
	 * Return the name of an attribute of this entity
	 * @param index the position of the attribute that is searched for
	 * @return the name of the attribute at position "index"
	 */
	public String getName(int index);

	/**
	 * Return the display name of an attribute of this entity
	 * @param index the position of the attribute that is searched for
	 * @return the display name of the attribute at position "index"
	 */
	public String getDisplayName(int index);
	
	/**
	 * Returns the type of an attribute
	 * @param index position of the attribute that is searched for
	 * @return the type of the attribute at position "index"
	 */
	public RelType getType(int index);
	
	/**
	 * Tests if the attribute column is a primary key index
	 * @param index position of the attribute that is to be tested
	 */
	public boolean isPrimaryKey(int index);
	
	/**
	 * Tests if the attribute column is a foreign key index
	 * @param index position of the attribute that is to be tested
	 */
	public boolean isForeignKey(int index);

	/**
	 * Returns the index type of this column (MUL, UNIQUE or blank
	 * @param index position of attribute to be tested
	 * @return the type of index
	 */
	public String getIndex(int index);
	
	/**
	 * ONLY MRK FOR THE MOMENT WORK
	 * @param index
	 * @return
	 */
	public GenericEntity getForeignTableReference(int index);
	
	
	/**
	 * Tells whether value may be stored in the column at index. Subclasses may narrow this;
	 * MySqlEntity checks enum values.
	 */
	public boolean isValidType(int index, Object value);
	
	
	/**
	 * returns the name of the foreign key that points to this column, ONLY MRK FOR THE MOMENT WORK
	 * @param index the position
	 * @return the foreign key reference or null if no foreign key references this column
	 */
	public String getForeignKeyReference(int index);
	
	// Special cases anticipated
	
	/**
	 * Returns the type of an attribute
	 * @param attribute the name of the attribute that is searched for
	 * @return the type of the attribute "attribute"
	 */
	public RelType getType(String attribute) throws EntityException;
	
	/**
	 * Tests if the attribute column is a primary key index
	 * @param attribute the name of the attribute to be tested
	 */
	public boolean isPrimaryKey(String attribute) throws EntityException;
	
	/**
	 * Tests if the attribute column is a foreign key index
	 * @param attribute name of the attribute to be tested
	 */
	public boolean isForeignKey(String attribute) throws EntityException;
	
	// * There should either be an if then test for attributes, or a try/catch???
	// * To be decided
	/**
	 * ONLY MRK FOR THE MOMENT WORK
	 * @param attribute
	 * @return
	 */
	public GenericEntity getForeignTableReference(String attribute) throws EntityException;
	
	
	
	/**
	 * returns the name of the foreign key that points to this column, ONLY MRK FOR THE MOMENT WORK
	 * may also throw an out of bounds error if the column does not exist
	 * or a null pointer if no foreign key references this column
	 * or the name of the column
	 * @param attribute name of the column
	 * @return the foreign key reference or null if no foreign key references this column
	 */
	public String getForeignKeyReference(String attribute) throws EntityException;
	
	/**
	 * Returns the index type of this column (MUL, UNIQUE or blank
	 * @param attribute name of the attribute to be tested
	 * @return Index type of column
	 */
	public String getIndex(String attribute) throws EntityException;
	
	
	// The following method have to do with types of data and are just for the purpose of convenience
	// When compared with the getType().isType() of object oriented programming
	public boolean isNumber(int attributeColumnIndex);
	
	public boolean isDate(int attributeColumnIndex);
	
	public boolean isDouble(int attributeColumnIndex);
	
	public boolean isBoolean(int attributeColumnIndex);

	public boolean isVarchar(int attributeColumnIndex);
	
	public boolean isCurrent();
	
	public void createTable() throws SQLException;
	
	public String showCreateTable() throws SQLException;
	
	public void dropTable() throws SQLException;
	
	public void trashTable() throws SQLException;
	
	public int getNextID(String primaryKeyName) throws EntityException;
	
	public int getNextID() ;
	
	/**
	 * For a tuple to be created, the geometry has to be estblished so to the references between foreign keys
	 * This function is called to establish correspondance between tables
	 */
	public void linkForeignTables() throws EntityException;
}
