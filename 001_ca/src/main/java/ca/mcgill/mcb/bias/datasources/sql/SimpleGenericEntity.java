/*
 * Describes one database table from a column attribute matrix and turns rows or maps into tuples
 * through a reflectively bound creation method, by default its own createNewTupleMethod. Column
 * metadata is read by index or, through getColumnIndex, by case-insensitive name, while
 * table-level operations go to the SchemaManager's query factory. After construction,
 * linkForeignTables replaces stored foreign table names with entity objects, which needs every
 * referenced table known to the manager.
 */
package ca.mcgill.mcb.bias.datasources.sql;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * GenericEntity represents a table in the Database. Basically,
 * it is just a wrapper around SchemaManager that deals explicitly
 * with one table.
 */ 

public class SimpleGenericEntity implements GenericEntity{
    private SchemaManager m_sm;
    /**
     * Method invoked by createNewTuple on createNewTupleSource; the constructor binds it to
     * createNewTupleMethod on this entity.
     */
    private Method createNewTuple;
    private Object createNewTupleSource;
    private Logger log;

    int m_no_attributes;
    int m_no_primarykeys;
    String m_table_name;
    /**
     * Rows are properties such as ATTR_NAME or IS_PRIMARY_KEY and columns are table columns; loops
     * run to m_no_attributes, not the array width.
     */
    protected Object m_att[][];

    /**
     * The current row is turned into a column map first, and true is passed for both sync and
     * exist.
     */
    public GenericTuple createNewTuple(SchemaManager sm,ResultSet rs) throws SQLException, EntityException {
	return createNewTuple(sm, SimpleGenericTuple.resultSetToMap(this,rs),
                              true,
                              true);
    }

    public GenericTuple createNewTuple(SchemaManager sm, Map map,
                                       boolean sync, boolean exist) {
        try {
            // The argument array must match the bound method's parameters: SchemaManager, Map and
            // two booleans unboxed from the Boolean wrappers. Reflection failures and exceptions
            // thrown by the method itself, such as EntityException, are logged and give null.
            return (GenericTuple)createNewTuple.invoke(createNewTupleSource,
                                                       new Object[] {sm,map,
                                                                     new Boolean(sync),
                                                                     new Boolean(exist)
                                                       });
        } catch (IllegalArgumentException e) {
            log.error("GenericEntity "+getTableName()+
                      " createTupleMethod did accept the arguments (Map,boolean,boolean). Returning null for this tuple.",e);
        } catch (IllegalAccessException e) {
            log.error("GenericEntity "+getTableName()+
                      "createTupleMethod could not be accessed. Returning null",e);
        } catch (InvocationTargetException e) {
            log.error("GenericEntity "+getTableName()+
                      "createTupleMethod threw an exception.",e);
        }
        return null;
    }

    /**
     * Default target of the reflective call; sm is not used and the tuple gets this entity.
     */
    public GenericTuple createNewTupleMethod(SchemaManager sm, Map map,
                                                   boolean sync, boolean exist) throws SQLException, EntityException{
	return new SimpleGenericTuple(this, map, sync, exist);
    }

    public GenericTuple createNewTuple(SchemaManager sm, Map map){
        return createNewTuple(sm,map,true,true);
    }

    public int getNoAttributes(){ return m_no_attributes; }
    public int getNoPrimaryKeys(){ return m_no_primarykeys; }
    public String getTableName(){ return m_table_name; }
    public String getDisplayTableName() {
        // if the underlying schema didn't allow for a displayable
        // table name, then just return the name used within the
        // scheme.
        return getTableName();
    }
    
    // Looks up a column by its scheme name, ignoring case; an unknown
    // name gives an EntityException.
    public int getColumnIndex(String name) throws EntityException {
        // Linear scan; if two columns match, the first wins. For example, "ID" finds the column
        // "id".
        for(int i = 0; i < getNoAttributes(); i++){
            if(name.equalsIgnoreCase(getName(i)))
                return i;
        }
        throw new EntityException("Invalid column name");
    }

    public SchemaManager getSchemaManager(){return m_sm;}
    public String getName(int index){ return (String)m_att[ATTR_NAME][index]; }
    
    public String getDisplayName(int index) {
        // if the underlying data source didn't provide a displayable
        // name for the column then just return the name that
        // was used for it in the scheme. 
        return getName(index);
    }
    
    public RelType getType(int index){ return (RelType)m_att[ATTR_TYPE][index]; }
    /**
     * The flag rows hold Boolean objects; a null entry would throw on unboxing.
     */
    public boolean isPrimaryKey(int index){ return ((Boolean)m_att[IS_PRIMARY_KEY][index]).booleanValue(); }
    public boolean isForeignKey(int index){ return ((Boolean)m_att[IS_FOREIGN_KEY][index]).booleanValue(); }
    public String getIndex(int index){ return (String)m_att[HAS_INDEX][index]; }
    public GenericEntity getForeignTableReference(int index){ return (GenericEntity)m_att[FOREIGN_TABLE_REFERENCE][index]; }

    public boolean isValidType(int index, Object obj){
        // Null is accepted only for non-key columns. Otherwise the value must be an instance of
        // the column's Java type, e.g. an Integer for a RelInt column, where a Long is refused.
        if(obj == null){
            if(!isPrimaryKey(index)){
                return true;
            }
            return false;
        }
        RelType type = getType(index);
        if(type.getJavaType() == null) System.out.println("javatype is null at index "+index+" type "+type);
        return type.getJavaType().isInstance(obj);
    }

    public String getForeignKeyReference(int index){ return (String)m_att[FOREIGN_KEY_REFERENCE][index]; }
    public RelType getType(String name)throws EntityException {
        return getType(getColumnIndex(name));
    }
    public boolean isPrimaryKey(String name)throws EntityException {
        return isPrimaryKey(getColumnIndex(name));
    }
    public boolean isForeignKey(String name)throws EntityException {
        return isForeignKey(getColumnIndex(name));
    }
    public GenericEntity getForeignTableReference(String name)throws EntityException {
        return getForeignTableReference(getColumnIndex(name));
    }
    public String getForeignKeyReference(String name)throws EntityException {
        return getForeignKeyReference(getColumnIndex(name));
    }
    public String getIndex(String name) throws EntityException {
        return getIndex(getColumnIndex(name));
    }

    /**
     * RelIntAutoIncrement extends RelInt, so auto-increment columns count as numbers too.
     */
    public boolean isNumber(int index){return (getType(index) instanceof RelInt);}
    public boolean isDate(int index){return (getType(index) instanceof RelDate);}
    public boolean isDouble(int index){return (getType(index) instanceof RelDouble);}
    public boolean isBoolean(int index){return (getType(index) instanceof RelBoolean);}
    public boolean isVarchar(int index){return (getType(index) instanceof RelString);}

    //constructs a table from its attribute data.
    public SimpleGenericEntity(SchemaManager sm,int no_attributes,String table_name,Object att[][]) throws EntityException {
	m_sm = sm;
	// Must run before the check below, since it counts the primary keys.
	loadTableInfo(no_attributes,table_name,att);
        log = Logger.getLogger(SimpleGenericEntity.class);
        // A table needs at least one primary key column, or construction fails.
        if(m_no_primarykeys == 0) throw new EntityException("No primary keys for table "+table_name);

        // bind createNewTupleMethod on this object as the method
        // used to create tuples.
        Class here = SimpleGenericEntity.class;
        try {
            // getMethod finds only a public method whose parameter types equal CREATE_TUPLE_ARGS
            // exactly.
            Method createNewTuple = here.getMethod("createNewTupleMethod",XMLTableParser.CREATE_TUPLE_ARGS);
            setTupleCreationMethod(createNewTuple);
            setTupleCreationSource(this);
        } catch (NoSuchMethodException e) {
            // theoretically, this can't happen.
            log.error("SimpleGenericEntity doesn't have createNewTupleMethod.",e);
        }
        
    }

    public boolean isCurrent(){
	throw new NoSuchMethodError("This method has not been implemented yet.");
    }

    public void createTable() throws SQLException{
	// Table operations hand this entity to the manager's query factory.
	m_sm.getQueryFactory().createTable(this);
    }

    public String showCreateTable() throws SQLException {
	return m_sm.getQueryFactory().createTableString(this);
    }

    public void dropTable() throws SQLException{
	m_sm.getQueryFactory().dropTable(this);
    }

    public void trashTable() throws SQLException{
	m_sm.getQueryFactory().deleteFromTable(this);
    }

    public int getNextID(String s) throws EntityException{
	// The column name is resolved first, so an unknown name throws EntityException before any
	// query.
	return m_sm.getQueryFactory().getNextID(this, getColumnIndex(s));
    }

    public int getNextID(){
	return m_sm.getQueryFactory().getNextID(this);
    }

    /**
     * Resolves the referenced table of each foreign key through the
     * SchemaManager, so all tables must be known before calling this.
     */
    public void linkForeignTables() throws EntityException {
	for (int i = 0; i < getNoAttributes(); i++){
	    if (((Boolean)m_att[IS_FOREIGN_KEY][i]).booleanValue()){
		// The name in FOREIGN_TABLE_NAME is looked up and the entity is stored in
		// FOREIGN_TABLE_REFERENCE, which getForeignTableReference returns. If getEntity throws
		// EntityException for an unknown name, the loop stops with earlier columns already linked.
		m_att[FOREIGN_TABLE_REFERENCE][i] = m_sm.getEntity((String)m_att[FOREIGN_TABLE_NAME][i]);
		log.debug("Linked " + ((GenericEntity)m_att[FOREIGN_TABLE_REFERENCE][i]).getTableName() + " to table " + getTableName() + " at position " + i);
	    }
	}
    }

    /**
     * Changes only the count that bounds every column loop; the matrix and the primary key count
     * are left as they are.
     */
    public void setNoAttributes(int noAttributes){
	m_no_attributes=noAttributes;
    }

    public void loadTableInfo(int no_attributes,String table_name,Object att[][]){
        m_no_attributes = no_attributes;
        m_table_name = table_name;
        // The matrix is kept by reference, not copied.
        m_att = att;
        m_no_primarykeys = 0;
        // Counts the true IS_PRIMARY_KEY flags; for example, flags true, false, true give 2.
        for(int i=0;i<no_attributes;i++){
            if(((Boolean)att[IS_PRIMARY_KEY][i]).booleanValue()) m_no_primarykeys++;
        }
    }


    public int compareTo(Object o){
	if(o instanceof GenericEntity){
	    GenericEntity other = (GenericEntity)o;
	    // Entities of the same manager instance are ordered by table name; otherwise they are
	    // ordered by the managers' toString, so table-name order such as "a" before "b" holds only
	    // within one manager.
	    if(getSchemaManager() == other.getSchemaManager()){
		return getTableName().compareTo(other.getTableName());
	    } else {
		return getSchemaManager().toString().compareTo(other.getSchemaManager().toString());
	    }
	} else {
	    // Any argument that is not a GenericEntity throws ClassCastException.
	    throw new ClassCastException("Cannot cast object "+o+" to GenericEntity.");
	}
    }

    //Raw attribute table, indexed by [property][column].
    public Object[][] getAttributeInformation() {
        // Returns the live array, so changes made through it alter this entity.
        return m_att;
    }

    public Method getTupleCreationMethod() {return createNewTuple;}
    /**
     * Replacing the method and source lets another object build tuples; the method must accept the
     * four arguments that createNewTuple passes.
     */
    public void setTupleCreationMethod(Method method) {createNewTuple = method;}
    public Object getTupleCreationSource() {return createNewTupleSource;}
    public void setTupleCreationSource(Object source) {createNewTupleSource = source;}

}
