package ca.mcgill.mcb.bias.datasources.sql;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Provides the main interface used to interact with the database. It builds
 * the SQL statements for entities and tuples and runs them through the
 * underlying {@link SqlQueries}.
 * 
 * For all normal purposes, please use an instance of {@link SchemaManager}.
 */

public class QueryFactory 
{

  private SqlQueries queries; 

  private SchemaManager sm; 

  private static Logger logger; 

  private boolean sync = false;
  

  public static final String TABLE_TYPE = "InnoDB";

  public QueryFactory(SchemaManager sm, SqlQueries queries) 
  {    
    this.queries = queries;    
    this.sm = sm; 
    logger = Logger.getLogger(getClass().getName()); 
  }

  /**
   * Runs a create table statement on the query store.
   * 
   * @param table the table to create
   * @throws SQLException if an error happens during the creation
   */
  public void createTable(GenericEntity table) throws SQLException 
  {
    String query = createTableString(table); 
    logger.info(query);
    queries.query(query);
  }

  /**
   * Writes the executable code to create this table in a (My) SQL database.
   * 
   * @param table the table to create
   * @return a String representing the SQL statement to create that table
   */
  public String createTableString(GenericEntity table) throws SQLException 
  {
    int noAttributes = table.getNoAttributes();

    // Create table statement
    StringBuffer stmt = new StringBuffer("CREATE TABLE IF NOT EXISTS "); 
    
    stmt.append(table.getTableName() + " (");
    
    int i; 
    //attributes
    for(i=0; i<noAttributes; i++)
    {
      stmt.append(table.getName(i) + " " + table.getType(i).getSQLType());
      if(table.isPrimaryKey(i))
      {
        stmt.append(" NOT NULL");
      }
      stmt.append(","); 
    }

    //foreign key constraints
    for(i=0; i < noAttributes; i++)
    {
      if(table.isForeignKey(i)) 
      {
        stmt.append(" FOREIGN KEY (" + table.getName(i) + ") REFERENCES "); 
        String temp = table.getForeignTableReference(i).getTableName(); 
        stmt.append(temp + "("); 
        temp = table.getForeignKeyReference(i); 
        stmt.append(temp + "),");        
      }
    }

    //primary keys
    stmt.append(" PRIMARY KEY (");
    for(i=0; i<noAttributes; i++) 
    {
      if (table.isPrimaryKey(i)) 
      {
        stmt.append(table.getName(i)); 
        stmt.append(",");
      }
    }
    stmt.deleteCharAt(stmt.length()-1); 
    stmt.append(")"); 
    stmt.append(","); 

    // indexes: foreign keys and "Y" columns get an index, "F" columns a
    // fulltext key, "N" columns nothing
    for(i= 0; i < noAttributes; i++)
    {
      if(table.getIndex(i) == null || 
          !table.getIndex(i).equalsIgnoreCase("N") || 
          table.isForeignKey(i))  
      { 
        if ("Y".equalsIgnoreCase(table.getIndex(i)) || table.isForeignKey(i))
        {
          stmt.append(" INDEX (" + table.getName(i) + ")");
          stmt.append(",");        
        }
        else if ("F".equalsIgnoreCase(table.getIndex(i)))
        {
          stmt.append(" FULLTEXT KEY (" + table.getName(i) + ")");
          stmt.append(",");
        }
      }
    }
    stmt.deleteCharAt(stmt.length()-1); 
    stmt.append(")");
    
    
    stmt.append(" ENGINE=" + TABLE_TYPE + ";"); 
 
    return stmt.toString();
  } // end createTableString

  /**
   * Deletes the table from the underlying database.
   *     
   * @param table the table to remove
   * @throws SQLException if an error happens during the deletion
   */
  public void dropTable(GenericEntity table) throws SQLException 
  {
  	logger.warn("dropping table " + table.getTableName());
    queries.query("DROP TABLE IF EXISTS " + table.getTableName()); 
  }
  
  /**
   * Deletes all values of this table.  
   *     
   * @param table the table to empty
   * @throws SQLException if an error happens during the deletion
   */
  public void deleteFromTable(GenericEntity table) throws SQLException 
  {
    logger.warn("emptying table " + table.getTableName());
    queries.query("DELETE FROM " + table.getTableName());
  }
  
  /**
   * Deletes the tuple in the database which has the same primary key as the 
   * argument.   
   * @param tuple the tuple representing a row in the database and telling 
   * which other row to remove from the database (based on the primary key)
   * @throws SQLException if an error happens during the deletion
   */
  public void deleteTuple(GenericTuple tuple) throws SQLException
  {
    logger.info("removing tuple from table " + tuple.getTable().getTableName());
    queries.query("DELETE FROM " + tuple.getTable().getTableName() + " " + 
      wherePKMatch_string(tuple));
  }
  
  /**
   * Adds a foreign key constraint for the given column of the table. On
   * MySQL, an index on that column is added first.
   * 
   * @param table the table holding the foreign key
   * @param key the column number of the foreign key
   * @throws SQLException if an error happens while altering the table
   */
  public void addForeignKeyConstraint(GenericEntity table, int key) throws SQLException
  {
    String t1 = table.getTableName();
    String t2 = table.getName(key);
    
    String query = "ALTER TABLE " + t1 +
                   " ADD CONSTRAINT FK" + t1 + "_" + t2 + 
                   " FOREIGN KEY ("+ t2 + ")" +
                   " REFERENCES `" + table.getForeignTableReference(key).getTableName() + 
                   "`(`" + table.getForeignKeyReference(key) + "`)";
    
    if (queries instanceof MySqlQueries)
    {
      String addIndex = "alter table " + t1 + " add index (`" + t2 + "`)";
      logger.info(addIndex);
      
      queries.query(addIndex);
    }
    
    logger.debug(query);
    queries.query(query);
  }
 
  /**
   * Gets the next ID for the single PK of this table.
   * 
   * Inserting your tuples with a single primary key allows to be very general
   * at this point.  In fact, the primary key of a table does <b>not</b> have to
   * be increasing in number (and in many applications you would prefer to have 
   * it different), but if the next number does not exist, you could overwrite 
   * existing values.
   * This only works for tables with a single integer primary key (although
   * not necessarily auto-increment); otherwise Integer.MIN_VALUE + 1 is
   * returned.
   * @param table the table to find the ID for
   * @return the next valid ID to use
   */
  public int getNextID(GenericEntity table) 
  {
    String colName="";
    int i = getSingleIntPrimaryKey(table);
    if (i == -1) 
    {
      logger.warn("cannot give ID for table " + table.getTableName() +
                  ", see QueryFactory.getNextID() javadoc for details");
      return Integer.MIN_VALUE + 1;
    }
    
    return getNextID(table, i);
  }
  
  /**
   * Fetches the primary key of a table if it is unique.
   * @param table the table to search for PKs
   * @return the column number of that PK, or -1 if there isn't only one.
   */
  public int getSingleIntPrimaryKey(GenericEntity table) 
  {
    int i = 0;
    for(i = 0;i < table.getNoAttributes() &&
            (!table.isPrimaryKey(i) || 
             !(table.getType(i) instanceof RelInt || 
               table.getType(i) instanceof RelIntAutoIncrement)); 
          i++);

    //i is now a primary key that has its correct order
    if (table.getNoPrimaryKeys() != 1 || i == table.getNoAttributes()) return -1;
    return i;
  }
  
  /**
   * Fetches the next available value in a certain column of a table.
   * If the column given is not an Int, this method will return -0x7FFFFFFF (one
   * above the minimum int value in Java). If the column holds no value yet,
   * 1 is returned.
   * @param table the table to get the new value from
   * @param columnNumber the number of the column with the values
   * @return a new valid number for that column
   */
  public int getNextID(GenericEntity table, int columnNumber) 
  {
    String colName = table.getName(columnNumber);
    if (!(table.getType(columnNumber) instanceof RelInt)) 
      return Integer.MIN_VALUE + 1;

    String query = "SELECT MAX(" + colName + ") from " + table.getTableName();
    
    int answer;
    try 
    {
      ResultSet rs = queries.query(query);
      rs.next();
      answer = RelInt.getInt(rs,1);
      if(answer == Integer.MIN_VALUE + 1) answer = 1;
      else answer++;
    } 
    catch (SQLException e) 
    {
      logger.error("error getting next ID", e);
      return Integer.MIN_VALUE+1;
    }
    return answer;
  } // end getNextID
 
  public void syncTuple(GenericTuple tuple) throws SQLException 
  {
    String query; 
    if (tuple.doesExist()) 
    {
      query = updateDB_string(tuple);
    } else 
    {
      query = insertDB_string(tuple);
    }

    logger.debug("syncing tuple: " + query);
    queries.query(query); 
  }

  /**
   * Writes the SQL statement UPDATE in MySQL code to copy the data inside this
   * tuple to the database. The tuple does not need to exist in the database
   * already, as long as a row exists with the same primary key.
   * 
   * @return the String to update the database with new values.
   */
  private String updateDB_string(GenericTuple tuple)
  {
    boolean[] isLocal = tuple.getIsLocal();
    StringBuffer stmt = new StringBuffer(); 
    
    GenericEntity table = tuple.getTable(); 
    stmt.append("UPDATE " + table.getTableName() + " SET ");
    for(int i = 0; i < table.getNoAttributes(); i++)
    {
      if(isLocal[i])
      {
        try 
        {
          stmt.append(table.getName(i) + "=" + tuple.toSQLString(i) + ","); 
        } catch (Exception e) 
        {
          e.printStackTrace();  
        } 
      }
    }
    stmt.deleteCharAt(stmt.length()-1); 
    stmt.append(wherePKMatch_string(tuple)); 

    return stmt.toString(); 
  }

  /**
   * Gives the MySQL statement to copy this tuple to the database
   */
  private String insertDB_string(GenericTuple tuple) 
  {         
    StringBuffer stmt = new StringBuffer(); 
    boolean[] isLocal = tuple.getIsLocal();  
    GenericEntity table = tuple.getTable(); 
    stmt.append("INSERT INTO " + table.getTableName()); 
    stmt.append("("); 
    for(int i=0; i<table.getNoAttributes(); i++)
    {
      if(isLocal[i])
        stmt.append(table.getName(i) + ","); 
    }                          
    stmt.deleteCharAt(stmt.length()-1); 
    stmt.append(") "); 
    stmt.append(" VALUES ("); 
    for(int i=0; i<table.getNoAttributes(); i++)
    {
      if(isLocal[i])
      {
        try {
          stmt.append(tuple.toSQLString(i) + ",");
        } 
        catch (Exception e) {throw new IllegalArgumentException("cannot convert column " + table.getName(i), e);}
      }
    } 
    stmt.deleteCharAt(stmt.length()-1); 
    stmt.append(")");       
       
    return stmt.toString(); 
  }

  /**
   * Returns the object representing this attribute from the database. 
   * Returns a java.lang object of the type appropriate for the tuple
   * requested.
   * 
   * If there is no row matching this GenericTuple, we throw an exception. 
   * 
   * @param index the attribute to get a value from
   * @return the value of this attribute from the database
   * @throws SQLException if an error happens connecting to the database
   * @throws EntityException if it cannot find a tuple matching the one 
   * requested.   
   */
  public Object getAttribute(GenericTuple tuple, int index) throws SQLException, EntityException
  {
    StringBuffer stmt = new StringBuffer(); 
    GenericEntity table = tuple.getTable(); 
    stmt.append("select " + table.getName(index) + " from " + 
                 table.getTableName() + " " + wherePKMatch_string(tuple)); 
    
    ResultSet rs = queries.query(stmt.toString());
    if(!rs.first()) { throw new EntityException
      ("This value is not present locally, and this tuple does not match " +
       "any row in the database"); } 
    RelType t = table.getType(index); 
    return t.extractValue(rs, 1); 
  }

  /**
   * Writes the MySQL code to create the WHERE clause with the primary key
   * fields found in this tuple.
   * 
   * @return the WHERE clause matching the primary key of this tuple
   */
  static String wherePKMatch_string(GenericTuple r) 
  {
    StringBuffer stmt = new StringBuffer(); 
    stmt.append(" WHERE ("); 
    boolean first = true;
    for(int i =0; i < r.getTable().getNoAttributes(); i++)
    {
      if(r.getTable().isPrimaryKey(i))
      {
        if(!first)
          stmt.append(" AND "); 
        first = false;
        stmt.append(r.getTable().getName(i)); 
        stmt.append("=");
        stmt.append("'"); 
        try{
          stmt.append(String.valueOf(r.getPrimaryKey(i))
              .replace("\\", "\\\\").replace("'", "\\'"));
        }catch (EntityException e) {throw new IllegalStateException("primary key value unavailable", e);}; 
        stmt.append("'"); 
      }
    } 
    stmt.append(")"); 
    return stmt.toString(); 
  }

  /**
   * Method to extract the referenced tuples of this tuple, where foreignKey
   * is the column of origin referencing the foreign table.
   */
  public ArrayList getForeignTuples(GenericTuple origin, int foreignKey) 
  {
    GenericEntity foreignTable =
      origin.getTable().getForeignTableReference(foreignKey);
    
    StringBuffer stmt = new StringBuffer("SELECT ");
    
    String foreignTableName = foreignTable.getTableName();
    try 
    {
      stmt.append(foreignTableName + ".* from ");
      stmt.append(foreignTableName);
      stmt.append(" where " + foreignTableName + "." + 
        origin.getTable().getForeignKeyReference(foreignKey));
      stmt.append("=" + origin.toSQLString(foreignKey)); 
      
      ResultSet rs = queries.query(stmt.toString());
      
      ArrayList answer = new ArrayList();
      while (rs.next())
      {
        answer.add(foreignTable.createNewTuple(sm,rs));
      }
      return answer;
    } 
    catch (Exception e)
    {
      logger.error("error getting foreign tuples", e);
      return null;
    }
  } // end getForeignTuples()

  /**
   * This method returns the tuple matching those attributes in the database,
   * or creates it if it doesn't exist. If more than one match exists, an 
   * exception is thrown.
   * 
   * @param target the table matching our table
   * @param values the entries used to find the tuple.
   * 
   * @return the already-existing tuple matching <code> values </code> in 
   * the database, or a newly created one.
   * 
   * @throws IllegalArgumentException if
   * <ul>
   * <li> this method is not called with a GenericEntity built with a single
   * integer primary key (we couldn't know which was the new value for the
   * tuple to create)
   * <li> the call with the given values could return more than one tuple
   * <li> the field <code> values </code> already contains a value for the 
   * primary key of this entity.
   * </ul>
   * 
   * @throws SQLException if the underlying database throws an error.
   */
  public GenericTuple getTupleOrCreateIt(GenericEntity target, Map values, boolean sync)
    throws IllegalArgumentException, SQLException, EntityException
  {
    // If we get more than 1 tuple, this method's usage was wrong.
    List maybe = getTuples(target, true, (List) null, values, (List) null,
                           -1, -1);
    if (maybe == null)
      throw new SQLException("could not search table " + target.getTableName());
    
    if (maybe.size() > 1)
      throw new IllegalArgumentException("More than 1 tuple returned by " +
          "getTupleorCreateIt.");
    
    // Here there is only one or zero tuple
    if (maybe.size() == 1)
      return (GenericTuple)maybe.get(0);
    
    // Here, maybe.size() == 0, so it makes sense that we have to create it.
    
    // First, find the primary key, and validate the arguments.
    int primaryKey = getSingleIntPrimaryKey(target);
    
    if (primaryKey == -1)
      throw new IllegalArgumentException("getTupleOrCreateIt only works with " +
          "GenericEntity with a single integer primary key, which is not " +
          "the case with " + target.getTableName());
    
    if (values.containsKey(primaryKey) || 
        values.containsKey(target.getName(primaryKey)))
      throw new IllegalArgumentException("the value Map in getTupleOrCreateIt" +
          " must not contain any values for the primary key [" + 
          target.getTableName() + ":" + primaryKey + "(" + 
          target.getName(primaryKey) + ") contains " +
          values.get(primaryKey) + "/" + 
          values.get(target.getName(primaryKey)) + "].");
    
    // Here, we've checked that the PK is there, and that the values are right.
    // We now can create the tuple.
    int nextId = getNextID(target);
    if (nextId == Integer.MIN_VALUE + 1)
      throw new SQLException("could not get next ID for " + target.getTableName());
    values.put(primaryKey, nextId);
    return target.createNewTuple(sm,values,sync,false);
  } // end getTupleOrCreateIt()
 
  /**
   * This method finds or creates the set of which <code> members </code> are
   * part of. Its integer ID is then returned.
   * @param members the list of tuples which should be members of that set 
   * (must all point to it, and only to it)
   * @param setEntity the GenericEntity of the tables set, which follows 
   * the Entity criteria defined by {@link #isEntityASet(GenericEntity, boolean)}
   * @return the integer ID of the set members are in
   * @throws IllegalArgumentException if <code> members </code> is null or
   * empty, if <code> setEntity </code> doesn't fit the criteria to be one, or
   * if not exactly one of its fields points to the members' table.
   * @throws EntityException 
   * @throws SQLException 
   */
  public int getSetTupleOrCreateIt(List<? extends GenericTuple> members,
                                   GenericEntity setEntity, boolean sync) 
    throws IllegalArgumentException, SQLException, EntityException
  {
    boolean[] isFK = new boolean[2];
    Map<Integer, Integer> matching = new HashMap<Integer, Integer>(1);
    //Criteria checks
    isEntityASet(setEntity, true);
    
    if (members == null || members.size() == 0)
      throw new IllegalArgumentException("No set to be created, the list " +
          "of members is null or empty.");
    
    //Finding which table is referenced by both members and setEntity
    GenericEntity memberTable = members.get(0).getTable();
    int PK_member = getSingleIntPrimaryKey(memberTable);
    
    for (int i = 0; i < isFK.length; i++)
    {
      isFK[i] = setEntity.isForeignKey(i) &&
                setEntity.getForeignTableReference(i).equals(memberTable);
    }
    
    //if both atributes ARE foreign keys, there is a problem.
    if (isFK[0] && isFK[1])
      throw new IllegalArgumentException("Invalid set, both fields in " +
          setEntity.getTableName() + " are foreign keys pointing to " +
          memberTable.getTableName() + ". There should be one.");
    
    if (!isFK[0] && !isFK[1])
      throw new IllegalArgumentException("Invalid set, none of the fields in " +
          setEntity.getTableName() + " are foreign keys pointing to " +
          memberTable.getTableName() + ". There should be one.");
    
    // Searching for which tuple matches this set
    GeneralQueryStore gqs = (GeneralQueryStore)
      sm.getQueryStore(GeneralQueryStore.class);
    
    int setId = gqs.getCandidateSet(members, setEntity, isFK[0]);
    
    if (setId != -1) return setId;
    
    setId = getNextID(setEntity, isFK[0] ? 1 : 0);
    
    // Creating the tuples
    for (GenericTuple tuple : members)
    {
      matching.clear();
      matching.put( isFK[0] ? 1 : 0,setId);
      matching.put(!isFK[0] ? 1 : 0, 
                   (Integer)tuple.getValue(PK_member));
      new SimpleGenericTuple(setEntity, matching, sync, false);
    }
    
    return setId;
  }
  
  /**
   * Tests if a GenericEntity can be used as a set, by these criteria:
   *  - both columns are primary keys
   *  - both columns are Integers
   * @param setEntity the entity to analyse
   * @param throwsError if true, throws the error instead of returning false,
   * with a message describing the problem found
   * @return true if <code>setEntity</code> matches criteria, false if
   * <code>throwsError</code> is false and something isn't right.
   * @throws IllegalArgumentException if <code>throwsError</code> is true and
   * <code>setEntity</code> doesn't match criteria
   */
  private boolean isEntityASet(GenericEntity setEntity, boolean throwsError)
  {
    String message = null;
    if (setEntity.getNoPrimaryKeys() != 2 || setEntity.getNoAttributes() != 2)
      message = "GenericEntity " + setEntity.getTableName() + " doesn't fit "
              + "critera for a set Entity. It has " 
              + setEntity.getNoAttributes() + " attributes and " +
                setEntity.getNoPrimaryKeys() + " primary keys " +
                "(both should be 2)";
    
    if (message == null)
    {
      for (int i = 0; i < setEntity.getNoAttributes(); i++)
      {
        if (!(setEntity.getType(i) instanceof RelInt))
          message = "All values of a setEntity must be integers, column " + 
               setEntity.getName(i) + " has type " + 
               setEntity.getType(i).getJavaType();
      }
    }
    
    if (message == null) return true;
    
    // We have a problem
    
    if (throwsError)
      throw new IllegalArgumentException(message);
    
    return false;
  } // end isEntityASet()
  
  /**
   * Small method converting an Object[] to a Map interface, with its indexes
   * being the key.
   * @param obj the array to map
   * @return the Map version of <code>obj</code>
   */
  public Map<Integer, Object> objectArrayToMap(Object[] obj)
  {
    Map<Integer, Object> map = new HashMap<Integer, Object>();
    
    for (int i = 0; i < obj.length; i++)
      map.put(i, obj[i]);
    
    return map;
  }
  
  /**
   * Same method than the other one, but fetches it from an array of Objects
   * instead of a Map. The value at the position of the primary key is
   * ignored.
   * @param target the table to search for the matching tuple
   * @param values the objects to put in a value map
   * @return an already-existing GenericTuple from this table if one is
   * matching, if not a newly created one.
   * @throws IllegalArgumentException if the underlying entity has no single
   * integer primary key or if more than one tuple matches.
   * @throws EntityException 
   * @throws SQLException 
   */
  public GenericTuple getTupleOrCreateIt(GenericEntity target, Object[] values, 
                                         boolean sync)
    throws IllegalArgumentException, SQLException, EntityException
  {
    Map<Integer, Object> matches = objectArrayToMap(values);
    matches.remove(getSingleIntPrimaryKey(target));
    return getTupleOrCreateIt(target, matches, sync); 
  }
  
  /**
   * This gets a list of tuples matching a value in this table. If a field cannot
   * return multiple tuples, and this is a constraint for you, please
   * use getTupleOrCreateIt().
   *          
   * @param target the table containing the data.
   * @param matchingKey the row number to match <code> value </code> to.
   * @param value the value the field should match
   * @return a List of all the tuples in table whose column <code> 
   * matchingField </code> matches <code> value </code>
   */
  public ArrayList<? extends GenericTuple> getTuples(GenericEntity target,
                                      int matchingKey, 
                                      Object value)
  {
    HashMap map = new HashMap(1);
    map.put(new Integer(matchingKey), value);
    return getTuples(target, false, null, map, null);
  }
  
  /**
   * This gets a list of tuples matching a value in this table. If a field cannot
   * return multiple tuples, and this is a constraint for you, please
   * use getTupleOrCreateIt().
   *          
   * @param target the table containing the data.
   * @param matchingKey the row number to match <code> value </code> to.
   * @param value the value the field should match
   * @param orderBy the list of fields to order the resulting set with.
   * @return a List of all the tuples in table whose column <code> 
   * matchingField </code> matches <code> value </code>, ordered by the values
   * returned by <code> orderBy </code>
   */
  public ArrayList<? extends GenericTuple> getTuples(GenericEntity target,
                     int matchingKey, Object value, List orderBy)
  {
    HashMap map = new HashMap(1);
    map.put(new Integer(matchingKey), value);
    return getTuples(target, false, null, map, orderBy);
  }
  
  /**
   * This gets a list of tuples matching a value in this table. If a field cannot
   * return multiple tuples, and this is a constraint for you, please
   * use getTupleOrCreateIt().
   *          
   * @param target the table containing the data.
   * @param matchingKey the row name to match <code> value </code> to
   * @param value the value the field should match
   * @param orderBy the list of fields to order the resulting set with.
   * @return a List of all the tuples in the table whose column <code> 
   * matchingField </code> matches <code> value </code>.
   */
  public ArrayList<? extends GenericTuple> getTuples(GenericEntity target,
                                      String matchingKey, 
                                      Object value,
                                      List orderBy)
  {
    HashMap map = new HashMap(1);
    map.put(matchingKey, value);
    return getTuples(target, false, null, map, orderBy);
  }
  
  
  /**
   * This gets a list of tuples matching a value in this table. If a field cannot
   * return multiple tuples, and this is a constraint for you, please
   * use getTupleOrCreateIt().
   *          
   * @param target the table containing the data.
   * @param distinct whether the query returns only distinct lines.
   * @param matchingKey the row number to match <code> value </code> to.
   * @param value the value the field should match
   * @return a List of all the tuples in the table whose column <code> 
   * matchingField </code> matches <code> value </code>. 
   */
  public ArrayList<? extends GenericTuple> getTuples(GenericEntity target,
                                      boolean distinct, 
                                      int matchingKey, 
                                      Object value)
  {
    HashMap map = new HashMap(1);
    map.put(new Integer(matchingKey), value);
    return getTuples(target, distinct, null, map, null);
  } 
  
  /**
   * This gets a list of tuples matching the map given.
   *          
   * @param target the table containing the data.
   * @param map the map containing, in the keys, the indexes (or names)
   * of the columns to match, and in the values the objects to fit with the 
   * column
   * @return a List of all the tuples in the table matching the map.
   */
  public ArrayList<? extends GenericTuple> getTuples(GenericEntity target,
                                      Map map)
  {
    return getTuples(target, false, null, map, null);
  }  
  
  /**
   * This gets a list of tuples matching a value in this table. If a field cannot
   * return multiple tuples, and this is a constraint for you, please
   * use getTupleOrCreateIt().
   *          
   * @param target the table containing the data.
   * @param distinct whether the query returns only distinct lines.
   * @param returning the table columns which we want to return, or null for *.
   * Can be a List of String and/or Integer.
   * @param matches the map containing, in the keys, the indexes (or names)
   * of the columns to match, and in the values the objects to fit with the 
   * column.
   * @return a List of all the tuples in the table matching 
   * <code> matches </code>. 
   */
  public ArrayList<? extends GenericTuple> getTuples(GenericEntity target,
                                      boolean distinct, 
                                      List returning,
                                      Map matches,
                                      List orderBy)
  {
    return getTuples(target, distinct, returning, matches, orderBy, -1, 0);
  }
    
  
  /**
   * This gets a list of tuples matching a value in this table. If a field cannot
   * return multiple tuples, and this is a constraint for you, please
   * use getTupleOrCreateIt().
   *          
   * @param target the table containing the data.
   * @param distinct whether the query returns only distinct lines.
   * @param returning the table columns which we want to return, or null for *.
   * Can be a List of String and/or Integer.
   * @param matches the map containing, in the keys, the indexes (or names)
   * of the columns to match, and in the values the objects to fit with the 
   * column.
   * @param limit the maximum number of rows returned. If a value smaller than
   * 1 is given, no maximum is applied.
   * @param startLimit the first value to return (0 starts from the beginning)
   * @return a List of all the tuples in the table matching 
   * <code> matches </code>. 
   */
  public ArrayList<? extends GenericTuple> getTuples(GenericEntity target,
                                      boolean distinct, 
                                      List returning,
                                      Map matches,
                                      List orderBy,
                                      int limit,
                                      int startLimit)
  {    
    try
    {
      ResultSet rs = getResultSet(target, distinct, returning,
                                  matches, orderBy,
                                  limit, startLimit);
      if (rs == null) return null;
      
      ArrayList answer = new ArrayList();
      
      while (rs.next())
      {
        if (returning != null && returning.size() != 0)
        {
          Map map = new HashMap(returning.size());
          for (int i = 1; i <= returning.size(); i++) 
          {
            Integer columnNumber = null;
            
            if (returning.get(i-1) instanceof Integer)
              columnNumber = (Integer)returning.get(i-1);
            
            else if (returning.get(i-1) instanceof String)
              columnNumber = 
                new Integer(target.getColumnIndex((String)returning.get(i-1)));
            
            map.put(columnNumber, 
                    target.getType(columnNumber.intValue()).extractValue(rs, i));
            
          }
          
          answer.add(target.createNewTuple(sm,map,sync,true));
        }
        else answer.add(target.createNewTuple(sm,rs));
      }

      return answer;
    }
    catch (Exception e)
    {
      logger.error("while getting tuples", e);
      return null;
    }
  } 
  
  /**
   * This method maps a ResultSet to a Map interface compatible with 
   * SimpleGenericTuple. Columns are matched by name; if a name cannot be
   * matched, the column is assumed to be at the same position as in the
   * target entity.
   * @param rs the ResultSet to map.
   * @param target the entity which created that resultset
   * @return a Map with integers pointing to the correct value in this ResultSet
   * taking into account the type of object.
   * @throws SQLException if the underlying database faces an issue, or if
   * the fetching of column names fails.
   */
  public static Map<Integer, Object> resultSetToMap(ResultSet rs, GenericEntity target)
    throws SQLException
  {
    ResultSetMetaData md = rs.getMetaData();
    int noCol = md.getColumnCount();
    Map<Integer, Object> map = new HashMap<Integer, Object>(noCol);
    
    for (int i = 0; i < noCol; i++)
    {
      int colNumber = -1;
      String colName = md.getColumnName(i+1);
      
      //The column name may be qualified, eg. Table42.rowA ; we only want
      //the column name
      
      if (colName.lastIndexOf('.') != -1)
        colName = colName.substring(colName.lastIndexOf('.')+1);
      
      //There are two cases: ResultSetMetaData gives you this at index i (which
      //is also that for target), or not.
      //If not, we have to search for this entry.
      
      if (target.getName(i).equalsIgnoreCase(colName))
        colNumber = i;
      
      for (int j = 0; j < target.getNoAttributes(); j++)
        if (target.getName(j).equalsIgnoreCase(colName))
          colNumber = j;
      
      if (colNumber == -1)
      {
        logger.warn("Couldn't match name. Assuming we're keeping the same " +
                    "position, but we could be wrong.");
        colNumber = i; //Sketchy time, here.
      }
      
      map.put(colNumber, target.getType(colNumber).extractValue(rs, i+1)); 
    }
    return map;
  }
  
  /**
   * Returns one object for table by its column.
   * This method is like getTuples(), but faster (doesn't create any Tuple object).
   * Intended for stringEntities and case-specific cases!
   */
  public ArrayList getList(GenericEntity target,
      boolean distinct,  // TODO: not finished, should be cleaned
      String  returning, 
      Map     matches, 
      boolean ordered) {
	  
	  try {
		  int columnNumber = target.getColumnIndex(returning);
          List orderBy=null;
          if(ordered){
        	  orderBy = new ArrayList(1);
        	  orderBy.add(returning);
          }
          List returning2 = new ArrayList(1);
          returning2.add(returning);
		  ResultSet rs = getResultSet(target, distinct, returning2, matches, orderBy, 0 , 0);
		  if (rs == null) return null;
			  
		  ArrayList answer = new ArrayList();	  
	      while (rs.next()) {
	    	 answer.add(target.getType(columnNumber).extractValue(rs, 1));
	      }	  
	      return answer;
	  } catch (Exception e){
		  e.printStackTrace();
		  return null;
	  }
  }
  
  /**
   * Returns count of rows matching criteria!
   * This method is like getTuples(), but faster (doesn't create any Tuple object).
   * If returning is null or zero length then * is used. 
   */ 
  public int getCount(GenericEntity target,
      boolean distinct,  // TODO: not finished, should be cleaned
      List returning, 
      Map matches) {
	  try {
		  ResultSet rs = getCountResultSet(target, distinct, returning,
                                  matches);

		  if (rs == null) return -1;
		  if(!rs.first()) return -1;
		  
	      return rs.getInt(1);

	  } catch (Exception e){
		  e.printStackTrace();
		  return -1;
	  }
  }	  
  
  
  /**
   * This method returns a ResultSet open on a connection to the database
   * server.
   * 
   * <b>Warning:</b> the Strings returned in the Array inside the Tuple are 
   * copies. If you modify them you will not see those changes in the database
   * next time you reload this table.
   * @param distinct true if the query should return only distinct rows
   * @param target the table to match
   * @param returning an optional List of Integers and/or Strings representing 
   * the columns to output. If null, all values are returned.
   * @param matches the optional list of matching columns (keys) and 
   * values (values of this HashMap) to fit tuples to output. If the map is null,
   * or if matches.size() == 0, the whole table is returned
   * @param orderBy the optional list of criteria (as Integers and/or Strings)
   * to consider in the ordering of the result set. If <code> null </code> or
   * empty, no sorting is performed.
   * @param limit the maximum number of rows, ignored if smaller than 1
   * @param startLimit the first row to return
   * @return a ResultSet object, or null if an error occurred.
   */
  private ResultSet getResultSet(GenericEntity target,
                                 boolean distinct, 
                                 List returning,
                                 Map matches,
                                 List orderBy,
                                 int limit,
                                 int startLimit)
  { 
    if (!areColumns(target, returning, false) ||
        !areColumns(target, matches == null ? null : matches.keySet(), false) ||
        !areColumns(target, orderBy, true))
      return null;
    
    StringBuffer stmt = new StringBuffer("SELECT ");
    String matchingTableName = "`" + target.getTableName() + "`"; 
    
    try 
    {  
      if (distinct) stmt.append("DISTINCT ");
      
      //return
      if(returning != null && returning.size() != 0) 
      {
        Iterator i = returning.iterator();
        while (i.hasNext()) 
        { 
          Object columnName = i.next();
          String name;
          if(columnName instanceof Integer) 
          {
            name = target.getName((Integer)columnName);
          }
          else if (columnName instanceof String)
            name = (String)columnName;
          else throw new IllegalArgumentException
            ("the List returning must only contain Integer and String objects");
          
          stmt.append(matchingTableName + "." + name + " ,"); 
        }
        stmt.deleteCharAt(stmt.length()-1); 
      }
      else
      {
        stmt.append(matchingTableName + ".* "); 
      } 
      
      //from
      stmt.append("from " + matchingTableName + " "); 
      
      //where
      if(matches != null && matches.size() != 0) 
      {
        stmt.append("where "); 
        Iterator i = matches.keySet().iterator(); 
        while(i.hasNext()) 
        {
          Object key   = i.next(); 
          Object value = matches.get(key); 
          String keyName;
          
          if(key instanceof Integer) 
          {
            keyName = target.getName((Integer)key);
          }
          else if (key instanceof String)
            keyName = (String)key;
          else throw new IllegalArgumentException
            ("the keys in matches must only contain Integer and String objects");                  
           
          stmt.append(matchingTableName + "." + keyName + "=" + 
                       toSQLString(value) + " and ");         
        }
        stmt.delete(stmt.length()-4, stmt.length());         
      } 
      //ordered by
      if(orderBy != null && orderBy.size() != 0 ) //orderby
      {
        stmt.append("order by ") ; 
        Iterator iterator = orderBy.iterator(); 
        while( iterator.hasNext())
        {
          Object column = iterator.next(); 
          String columnName; 
          if(column instanceof Integer)
            columnName = target.getName((Integer) column); 
          else if (column instanceof String)
            columnName = (String)column;
          else throw new IllegalArgumentException
           ("the List orderBy must only contain Integer and String objects");
          
          stmt.append(matchingTableName + "." + columnName + 
                      ", "); 
        }
        stmt.deleteCharAt(stmt.length()-2); 
      }
      
      //end of statement
      if (limit > 0)
      {
        stmt.append("limit " + startLimit + ", " + limit);
        
        if (startLimit < 0)
          throw new IllegalArgumentException("Startlimit cannot be smaller " +
          		"than 0");
      }
      
      String answer = stmt.toString(); 
      logger.debug("getting ResultSet:" + answer);
      return queries.query(stmt.toString()); 
      
    } catch (Exception e)
    {
      logger.error("Error getting result set", e);
      return null; 
    }         
  } // end getResultSet()
  
/**
   * This method returns a ResultSet holding the count of matching rows.
   */
  private ResultSet getCountResultSet(GenericEntity target,
                                 boolean distinct, 
                                 List returning,
                                 Map matches)
  {
    if (!areColumns(target, returning, false) ||
        !areColumns(target, matches == null ? null : matches.keySet(), false))
      return null;
    
    StringBuffer stmt = new StringBuffer("SELECT ");
    String matchingTableName = "`" + target.getTableName() + "`"; 
    
    try 
    { 
      stmt.append("COUNT(");
      if (distinct && returning != null && returning.size() != 0)
        stmt.append("DISTINCT ");
      
      //return
      if(returning != null && returning.size() != 0) 
      {
        Iterator i = returning.iterator();
        while (i.hasNext()) 
        { 
          Object columnName = i.next();
          String name;
          if(columnName instanceof Integer) 
          {
            name = target.getName((Integer)columnName);
          }
          else if (columnName instanceof String)
            name = (String)columnName;
          else throw new IllegalArgumentException
            ("the List returning must only contain Integer and String objects");
          
          stmt.append(matchingTableName + "." + name + " ,"); 
        }
        stmt.deleteCharAt(stmt.length()-1); 
      }
      else
      {
        stmt.append("* "); 
      } 
      stmt.append(") ");
      //from
      stmt.append("from " + matchingTableName + " "); 
      
      //where
      if(matches != null && matches.size() != 0) 
      {
        stmt.append("where "); 
        Iterator i = matches.keySet().iterator(); 
        while(i.hasNext()) 
        {
          Object key   = i.next(); 
          Object value = matches.get(key); 
          String keyName;
          
          if(key instanceof Integer) 
          {
            keyName = target.getName((Integer)key);
          }
          else if (key instanceof String)
            keyName = (String)key;
          else throw new IllegalArgumentException
            ("the keys in matches must only contain Integer and String objects");                  
           
          stmt.append(matchingTableName + "." + keyName + "=" + 
                       toSQLString(value) + " and ");         
        }
        stmt.delete(stmt.length()-4, stmt.length());         
      } 
      
      
      logger.debug("getting ResultSet:" + stmt);
      return queries.query(stmt.toString()); 
      
    } catch (Exception e)
    {
      logger.error("Error getting count result set", e);
      return null; 
    }         
  } // end getCountResultSet()
  
  /**
   * Checks that every String in <code>columns</code> names a column of
   * <code>target</code>. When <code>ordering</code> is true, a trailing
   * ASC or DESC is allowed after the column name.
   */
  private static boolean areColumns(GenericEntity target, Collection columns,
                                    boolean ordering)
  {
    if (columns == null) return true;
    for (Object column : columns)
    {
      if (!(column instanceof String)) continue;
      String name = ((String) column).trim();
      if (ordering)
      {
        int space = name.lastIndexOf(' ');
        if (space != -1)
        {
          String direction = name.substring(space + 1);
          if (direction.equalsIgnoreCase("ASC") ||
              direction.equalsIgnoreCase("DESC"))
            name = name.substring(0, space).trim();
        }
      }
      boolean found = false;
      for (int j = 0; j < target.getNoAttributes() && !found; j++)
        found = target.getName(j).equalsIgnoreCase(name);
      if (!found)
      {
        logger.error("unknown column " + column + " in table " +
                     target.getTableName());
        return false;
      }
    }
    return true;
  }
  

  
  /**
	 *  Sanitizes the Object to be used in an SQL query.    
	 */
	protected static String toSQLString(Object value) throws EntityException,
			SQLException
	{
		if (value instanceof Boolean)
		{
			if (((Boolean) value).booleanValue())
				return new Integer(1).toString();
			else
				return new Integer(0).toString();
		} else
		{
			String str = value.toString();
			StringBuffer rep = new StringBuffer();
			rep.append("'");
			for (int i = 0; i < str.length(); i++)
			{
				if (str.charAt(i) == '\'' || str.charAt(i) == '\\')
				{
					rep.append('\\');
				}
				rep.append(str.charAt(i));
			}
			rep.append("'");
			return rep.toString();
		}
	}

}
