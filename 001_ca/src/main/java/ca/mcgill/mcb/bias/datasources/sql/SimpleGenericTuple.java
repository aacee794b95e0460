package ca.mcgill.mcb.bias.datasources.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * One row of a GenericEntity, with values stored by attribute position. m_isLocal[i] marks whether
 * position i has been loaded; positions that are not local are fetched from the database on first
 * read and then kept.
 */
public class SimpleGenericTuple implements GenericTuple {

 private GenericEntity m_table;
 private boolean m_synced;
 private boolean m_exists;
 private Object[] m_values;

 // if false conservatively synchronize value.
 private boolean[] m_isLocal;


 protected static Logger log;
 
 public GenericEntity getTable(){
  return m_table;
 }

 public SchemaManager getSM(){
  return m_table.getSchemaManager();
 }

 public boolean isSynced(){
  return m_synced;
 }

 
 // call checkIfExists() instead
 public boolean doesExist(){
  return m_exists;
 }

 /**
  * Counts rows that match this tuple's primary-key values. Zero matches and more than one match
  * both leave m_exists false; more than one is also logged as fatal.
  */
 public boolean checkIfExists(){
        // can afford to take a little more time to make sure that there is only one match
  QueryFactory qf = getTable().getSchemaManager().getQueryFactory();
  int count = qf.getCount(getTable(),true,null,createIDMap());
  if(count > 1){
   log.fatal(""+count+" tuples with same primary key");
  }
  m_exists = (count == 1);
  return m_exists;
 }
                                                                                                                          
 public boolean[] getIsLocal(){
  return m_isLocal;
 }

 // hack to allow constructing tuples from resultsets
 public static Map resultSetToMap(GenericEntity table, ResultSet rs) throws SQLException {
  Map answer = new HashMap();
  for(int i=0;i<table.getNoAttributes();i++){
   RelType t = table.getType(i);
   Object value = t.extractValue(rs,i+1);
   answer.put(new Integer(i),value);
  }
  return answer;
 }

 private void constructFromRS(ResultSet rs) throws SQLException,EntityException{
  m_exists = true;
  for(int i=0;i<getTable().getNoAttributes();i++){
   getTable().getType(i).getSQLType();
   RelType t = getTable().getType(i);
   Object newvalue = t.extractValue(rs,i+1);
   m_values[i] = newvalue;
   m_isLocal[i] = true;
  }
 }


 public SimpleGenericTuple(GenericEntity table,ResultSet rs,boolean synced) throws SQLException,EntityException {
  // Passes exists as true, so this constructor never syncs, even when synced is true.
  this(table,resultSetToMap(table,rs),synced,true);
 }

 private SimpleGenericTuple(GenericEntity table, boolean synced){
  m_table = table;
  m_synced = synced;

  // Every position starts as null and not local.
  m_values = new Object[table.getNoAttributes()];
  m_isLocal = new boolean[table.getNoAttributes()];
  Arrays.fill(m_isLocal,false);

  // The logger is static but is assigned by each constructor that runs this code. The no-argument
  // constructor does not assign it.
  log = Logger.getLogger(SimpleGenericTuple.class);

 }


 /**
  * @param v_values A map keyed by Integers and or Strings (attribute name). Those are checked for validity.
  *       duplicate and conflicting attributes (by value and by name) raise EntityExceptions
  *
  */
 public SimpleGenericTuple(GenericEntity table,Map v_values,boolean synced,boolean exists) throws SQLException,EntityException {
  this(table,synced);

  m_exists = exists;

  // This is the caller's own map, not a copy. Name keys found here are also added under their
  // Integer position, so the caller's map changes.
  Map values = v_values;
  // CHECK THE COMPLETENESS AND SYNTAX OF THE VALUES
  for(int i=0;i<table.getNoAttributes();i++){
   Integer attribute = new Integer(i);

   // A value given under both the name and the position must be equal under equals(), or an
   // EntityException is thrown.
   if(values.containsKey(table.getName(i))){
    if(!values.containsKey(attribute)){
     values.put(attribute,values.get(table.getName(i)));
    }
    else if(!values.get(attribute).equals(values.get(table.getName(i)))){
     throw new EntityException("There is a duplicate and conflicting"+
                               "mapping for the attribute "+
			       table.getName(i));
					 
    }
   }
   // Attributes missing from the map stay non-local and are fetched later. The one exception is a
   // primary key that is not RelIntAutoIncrement: a missing one throws.
   if(values.containsKey(attribute)){
    if(!getTable().isValidType(i,values.get(attribute))){
     throw new EntityException("Argument "+i+" ("+getTable().getName(i)+") "+
                            "has incorrect type in tuple construction "+
                                values.get(attribute).getClass().getName()+
                                " but should be "+
                                getTable().getType(i).getJavaType());
    }
    m_isLocal[i]= true;
    m_values[i] = values.get(attribute);
   } 
   else if(table.isPrimaryKey(i) && (!(table.getType(i) instanceof RelIntAutoIncrement))){
    throw new EntityException("A primary key has no value: "+table.getName(i)+ " for table "+
                               table.getTableName());
   }
   System.out.flush();
  }

  // A synced tuple that is not yet in the database is written at the end of construction.
  if(isSynced() && !m_exists){
   sync();
  }

 }

 /**
   Builds a tuple from positional values.
 */
 public SimpleGenericTuple(GenericEntity table,Object[] values,boolean synced,boolean exists) throws SQLException,EntityException {
  this(table,synced);
  m_exists = exists;

  // The array must hold exactly one entry per attribute. Every entry, null included, must pass
  // isValidType.
  if(values.length != m_values.length){
   throw new EntityException("SQL row value array of incorrect size\n needed: "+m_values.length+
                             ", found: "+values.length);
  }
  for(int i=0;i<table.getNoAttributes();i++){
   if(!getTable().isValidType(i,values[i])){
    throw new EntityException("Argument "+i+" has incorrect type in tuple construction "+
                                          ((values[i] == null)?"NULL":values[i].getClass().getName())+
                                          " but should be "+
                                      table.getType(i).getJavaType());
   }
   m_values[i] = values[i];
   m_isLocal[i]= true;
  }
  if(isSynced() && !m_exists){
   sync();
  }

 }



 /**
   Builds a tuple from its primary keys and syncs it if it does not exist yet.
   @param values values in positional arrays
 */
 public SimpleGenericTuple(GenericEntity table,Object[] values,boolean synced) throws SQLException,EntityException {
  // Exists is passed as false, so when synced is true the delegated constructor has already called
  // sync(). The check below syncs a second time only if the row still cannot be found by its key.
  this(table,createIDMaps(table,values),synced,false);
  if((!checkIfExists()) && synced){
   sync();
  }
 }

 /**
  * Note the argument order: the id comes first and the position second. The two-argument name
  * overload takes the name first.
  */
 protected static Map createIDMap(int id,int position) {
  HashMap m = new HashMap(1);
  m.put(new Integer(position),new Integer(id));
  return m;
 }


 protected static Map createIDMap(String name, int id){
  HashMap m = new HashMap(1);
  m.put(name,new Integer(id));
  return m;
 }

 /**
  * Keyed by column name. Reading a key that is not local queries the database. If that read fails,
  * the error is logged and thrown on as a RuntimeException.
  */
 protected Map createIDMap(){
  HashMap m = new HashMap();
  GenericEntity table = getTable();
  // we use names so as to be as insensitive as possible to a change
  // in the table structure
  for(int i=0;i<table.getNoAttributes();i++){
   if(table.isPrimaryKey(i)){
    try {
     m.put(table.getName(i), getValue(i));
    } catch (SQLException e) {
    // this better never happen;
    log.fatal("Primary Key "+table.getName(i)+" in table "+table.getTableName()+
              " is not local and could not be"+
              " fetched. This is NEVER supposed to happen, as you"+
              "shouldn't be able to create the tuple without all "+
              "primary keys.",e);
    throw new RuntimeException(e);
    } catch (EntityException e) {
    // this better never happen;
    log.fatal("Primary Key "+table.getName(i)+" in table "+table.getTableName()+
              " is not local and could not be"+
              " fetched. This is NEVER supposed to happen, as you"+
              "shouldn't be able to create the tuple without all "+
              "primary keys.",e);
    throw new RuntimeException(e);
    }
   }
  }
  return m;
 }

 /**
  * IDs is indexed by attribute position, not by primary-key order. Entries at positions that are
  * not primary keys are ignored. The array must reach the last primary-key position.
  */
 protected static Map createIDMaps(GenericEntity table,Object[] IDs){
  HashMap m = new HashMap();
  for(int i=0;i<table.getNoAttributes();i++){
   if(table.isPrimaryKey(i)){
    m.put(table.getName(i),IDs[i]);
   }
  }
  return m;
 }

 public Object getValue(int index) throws SQLException, EntityException {
  if(!m_isLocal[index]){
   QueryFactory qf = getTable().getSchemaManager().getQueryFactory();
   // The fetched value goes through setValue_nosync, so the same type and primary-key checks apply
   // as for a caller's write.
   Object value = qf.getAttribute(this,index);
   setValue_nosync(index,value);
   m_isLocal[index] = true;
  }
  return getAllValues()[index];
 }

 public Object getDisplayValue(int index) throws SQLException,EntityException{
  return getValue(index);
 }

 /**
  * The value is cast to Integer. If the SQLException path is taken, an EntityException is thrown
  * instead.
  */
 public Integer getPrimaryKeyObject(int primary_key_index) throws EntityException {
  if(!getTable().isPrimaryKey(primary_key_index)){
   throw new EntityException("Not a primary key");
  }
  try {
  return (Integer) getValue(primary_key_index);
  } catch (SQLException e) {
    // should never happen...
   e.printStackTrace();
   throw new EntityException("Primary key "+getTable().getName(primary_key_index)+" could not be fetched: "+e.getMessage());
  }
 }

 public Integer getPrimaryKeyObject(String primary_key_name) throws EntityException{
  return getPrimaryKeyObject(getTable().getColumnIndex(primary_key_name));
 }

 public int getPrimaryKey(int primary_key_index) throws EntityException {
  return getPrimaryKeyObject(primary_key_index).intValue();
 }

 public int getPrimaryKey(String primary_key_name) throws EntityException {
  return getPrimaryKeyObject(primary_key_name).intValue();
 }

 /**
  * Primary keys cannot be set. On a synced tuple, every setValue writes the tuple to the database
  * immediately.
  */
 public void setValue(int index,Object obj) throws SQLException, EntityException {
  setValue_nosync(index,obj);
  if(!m_isLocal[index]){
   m_isLocal[index] = true;
  }
  if(isSynced()){
   sync();
  }
 }


 public Object getValue(String name) throws EntityException,SQLException{
  return getValue(getTable().getColumnIndex(name));
 }

 public void setValue(String name, Object obj) throws EntityException,SQLException{
  setValue(getTable().getColumnIndex(name),obj);
 }

 
 public GenericTuple resolveForeignTuple(GenericEntity foreigntable) throws EntityException,SQLException {
  int no_foreign_keys = foreigntable.getNoPrimaryKeys();
  Object[] primary_keys = new Object[foreigntable.getNoAttributes()];
  int j=0;
  for(int i=0;i<getTable().getNoAttributes();i++){
   if(getTable().isForeignKey(i) && (getTable().getForeignTableReference(i) == foreigntable)){
    // Foreign-key values are collected in this table's attribute order and placed at the foreign
    // table's primary-key positions in order, since createIDMaps reads them by attribute position.
    while(!foreigntable.isPrimaryKey(j)){
     j++;
    }
    primary_keys[j] = getValue(i);
    j++;
   }
  }
  return foreigntable.createNewTuple(foreigntable.getSchemaManager(),createIDMaps(foreigntable,primary_keys),false,true);
 }

 public void sync() throws SQLException {
  QueryFactory qf = getTable().getSchemaManager().getQueryFactory();
  qf.syncTuple(this);
  // After syncTuple returns, the row is treated as present.
  m_exists = true;
 }



 public String prettyPrint(int i){
  StringBuffer s = new StringBuffer();
  try{
   s.append(m_table.getName(i));
   s.append("\t:\t"+getValue(i));
  }
  catch(Exception e){
   // Any failure, including a failed database read, yields the text "NULL".
   e.printStackTrace();
   return "NULL";
  }
  return s.toString();
 }

 // hack to enable using arrays internally
 private Object[] getAllValues(){
  return m_values;
 }

 private void setValue_nosync(int index,Object obj) throws EntityException {
  if(getTable().isPrimaryKey(index)){
   throw new EntityException("Cannot change primary key");
  }
  if(!getTable().isValidType(index,obj)){
   throw new EntityException("Type error casting to SQL table");
  }
  getAllValues()[index] = obj;
  m_isLocal[index] = true;
 }



 public String toSQLString(int i) throws EntityException, SQLException {
  // we use this convention in SQL queries by default
  if(getValue(i) == null){
   return "NULL";
  }
  return toSQLString(getValue(i));
 }

 /**
  * Booleans become unquoted 1 or 0, and NaN doubles and RelInt.NULL become NULL. Everything else, numbers
  * included, is quoted: 3 becomes '3'.
  */
 protected static String toSQLString(Object oo_value) throws EntityException, SQLException {
  // we use this convention in SQL queries by default
  if(oo_value instanceof Boolean){
   if(((Boolean)oo_value).booleanValue() ){
    return new Integer(1).toString();
   }
   return new Integer(0).toString();
  }
  // NaN doubles are stored as NULL
  if(oo_value instanceof Double){
   if(((Double)oo_value).isNaN()){
    return "NULL";
   }
  }
  // as is the value RelInt reads for NULL
  if(oo_value instanceof Integer && ((Integer)oo_value).intValue() == RelInt.NULL){
   return "NULL";
  }



  // Example: O'Brien becomes 'O\'Brien', and a\b becomes 'a\\b'.
  String str = oo_value.toString();
  StringBuffer rep = new StringBuffer();
  rep.append("'");
  for(int i=0;i<str.length();i++){
   // escape quotes and backslashes so the value cannot leave the literal
   if(str.charAt(i) == '\'' || str.charAt(i) == '\\'){
    rep.append('\\');
   }
   rep.append(str.charAt(i));
  }
  rep.append("'");
  return rep.toString();

 }




 /**
  * Leaves every field null, including the value arrays.
  */
 public SimpleGenericTuple() {
 }

 /**
  * Two tuples are equal when they share the schema manager, the table and the primary-key values;
  * other attributes are ignored. This may read keys from the database. Any database or entity
  * error makes the result false.
  */
 @Override
 public boolean equals(Object obj){
  if(! (obj instanceof GenericTuple)){
   return false;
  }
  GenericTuple other = (GenericTuple) obj;
  if(!other.getSM().equals(getSM()) || !other.getTable().equals(getTable())){
   return false;
  }
  try {
   for(int i=0;i<getTable().getNoAttributes();i++){
    if(getTable().isPrimaryKey(i)){
     if(!other.getValue(i).equals(getValue(i))){
      return false;
     }
    }
   }
  } catch (SQLException e) {
   log.error("database problem while checking equality... I'm stumped.");
   return false;
  } catch (EntityException e) {
   log.error("EntityException while checking equality... I'm stumped.");
   return false;
  }
  return true;
 }


}
