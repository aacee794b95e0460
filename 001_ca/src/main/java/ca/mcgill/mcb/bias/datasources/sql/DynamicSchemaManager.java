/*
 * Builds the schema at construction by asking a MySQL database for its tables and columns. Each
 * column's reported type and key are turned into the attribute layout that hand-written entities
 * use, and each table is wrapped in a MySqlEntity. Errors while reading or building a table are
 * printed and then skipped, so the entity list may be partial. No column is ever marked as a
 * foreign key.
 */
package ca.mcgill.mcb.bias.datasources.sql;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * SQL implementation of a {@link ca.mcgill.mcb.bias.datasources.sql.SchemaManager}
 * that builds its entities from the tables found in the database.
 */
public class DynamicSchemaManager extends AbstractSchemaManager implements SchemaManager {
	
    
	public DynamicSchemaManager(SqlQueries queries) {
		super();
		
		m_queries=queries;
		m_query_factory=new QueryFactory(this,m_queries);
		if(queries==null){
			throw new IllegalArgumentException("queries must not be null for the DynamicSchemaManager");
		}
		populateEntities();
	}

	public void populateEntities() {
		
		// For any other SqlQueries nothing is built, and m_all_entities keeps its current value,
		// which is null right after construction.
		if(m_queries instanceof MySqlQueries) {
			Vector<GenericEntity> entitiesVector = new Vector<GenericEntity>();
			try {
				Vector<String> tablesVector = new Vector<String>();
				ResultSet tablesSet = m_queries.query("SHOW TABLES");
				while(tablesSet.next())
					tablesVector.add(tablesSet.getString(1));
				for(int i = 0; i < tablesVector.size(); i++) {
					// Embedded backticks are doubled so that the table name stays one quoted
					// identifier.
					ResultSet fieldsSet = m_queries.query("SHOW COLUMNS FROM `"+String.valueOf(tablesVector.get(i)).replace("`", "``")+"`");
					ResultSetMetaData fieldsSetMetaData = fieldsSet.getMetaData();
					Vector<Object[]> fieldVector = new Vector<Object[]>();
					while(fieldsSet.next()) {
						// one slot per attribute row used by MySqlEntity
						Object[] fieldValues = new Object[GenericEntity.NO_ATTRIBUTE_DATA];
						// SHOW COLUMNS reports Field, Type, Null, Key, Default and Extra, and only
						// positions 1, 2 and 4 are read.
						for(int j = 1; j <= fieldsSetMetaData.getColumnCount(); j++) {
							String tmpFieldString = fieldsSet.getString(j);
							// column 1: field name
							if(j==1) {
								fieldValues[GenericEntity.ATTR_NAME] = tmpFieldString;
							}
							// column 2: field type
							if(j==2) {
								// The type checks are independent ifs, so the last matching prefix
								// wins, and a type that matches none leaves ATTR_TYPE null. For
								// example, "date" also matches "datetime".
								if(tmpFieldString.startsWith("tinyint") || tmpFieldString.startsWith("smallint") || tmpFieldString.startsWith("bit") || tmpFieldString.startsWith("mediumint") || tmpFieldString.startsWith("int") || tmpFieldString.startsWith("integer") || tmpFieldString.startsWith("bigint"))
									fieldValues[GenericEntity.ATTR_TYPE] = new RelInt();
								if(tmpFieldString.startsWith("real") || tmpFieldString.startsWith("double") || tmpFieldString.startsWith("float") || tmpFieldString.startsWith("decimal") || tmpFieldString.startsWith("numeric"))
									fieldValues[GenericEntity.ATTR_TYPE] = new RelDouble();
								// "varchar(255)" splits on punctuation into "varchar" and "255",
								// which gives a length of 255.
								if(tmpFieldString.startsWith("char") || tmpFieldString.startsWith("varchar"))
									fieldValues[GenericEntity.ATTR_TYPE] = new RelString(Integer.valueOf(tmpFieldString.split("\\p{Punct}")[1]), this);
								if(tmpFieldString.startsWith("tinyblob") || tmpFieldString.startsWith("tinytext"))
									fieldValues[GenericEntity.ATTR_TYPE] = new RelString(RelString.TINY, this);
								if(tmpFieldString.startsWith("blob") || tmpFieldString.startsWith("text"))
									fieldValues[GenericEntity.ATTR_TYPE] = new RelString(RelString.TEXT, this);
								if(tmpFieldString.startsWith("mediumblob") || tmpFieldString.startsWith("mediumtext"))
									fieldValues[GenericEntity.ATTR_TYPE] = new RelString(RelString.MEDIUMTEXT, this);
								if(tmpFieldString.startsWith("longblob") || tmpFieldString.startsWith("longtext"))
									fieldValues[GenericEntity.ATTR_TYPE] = new RelString(RelString.LONGTEXT, this);
								if(tmpFieldString.startsWith("date") || tmpFieldString.startsWith("time") || tmpFieldString.startsWith("timestamp") || tmpFieldString.startsWith("datetime"))
									fieldValues[GenericEntity.ATTR_TYPE] = new RelDate();
								// For enum('a','b'), the text after "enum(" is split on commas
								// into 'a' and 'b'). The part between the first two quotes of each
								// token becomes a value.
								if(tmpFieldString.startsWith("enum") || tmpFieldString.startsWith("set")) {
									StringTokenizer enumTokenizer;
									if(tmpFieldString.startsWith("set"))
											enumTokenizer = new StringTokenizer(tmpFieldString.split("set\\(")[1],",");
									else
										enumTokenizer = new StringTokenizer(tmpFieldString.split("enum\\(")[1],",");
									String[] enumArray = new String[enumTokenizer.countTokens()];
									for(int k = 0; enumTokenizer.hasMoreTokens(); k++)
										try {
											enumArray[k] = enumTokenizer.nextToken().split("'")[1];	//duplicate entries possible	
										} catch(ArrayIndexOutOfBoundsException e) {
											// A token with nothing between its quotes, such as '',
											// has no index 1, so it becomes an empty value.
											enumArray[k] = new String();
										}
									fieldValues[GenericEntity.ATTR_TYPE] = new RelEnum(enumArray);
								}
							}
							// column 4: key
							if(j==4) {
								// Only PRI marks a column as primary key and indexed. UNI, MUL and
								// empty keys all give "n".
								if(tmpFieldString.startsWith("PRI")) {
									fieldValues[GenericEntity.IS_PRIMARY_KEY] = new Boolean(true);
									fieldValues[GenericEntity.HAS_INDEX] = "y";
								} else {
									fieldValues[GenericEntity.IS_PRIMARY_KEY] = new Boolean(false);
									fieldValues[GenericEntity.HAS_INDEX] = "n";
								}
							}
							// These defaults are written for every field, whatever SHOW COLUMNS
							// reports.
							fieldValues[GenericEntity.IS_FOREIGN_KEY] = new Boolean(false);
							fieldValues[GenericEntity.FOREIGN_TABLE_REFERENCE] = null;
							fieldValues[GenericEntity.FOREIGN_KEY_REFERENCE] = null;
							fieldValues[GenericEntity.FOREIGN_TABLE_NAME] = null;
						}
						fieldVector.add(fieldValues);	
					}
					
					// Transposes the per-field rows into the [attribute data][attribute] layout
					// that MySqlEntity takes. For example, three fields give a NO_ATTRIBUTE_DATA
					// by 3 array.
					Object [][] fieldAttributes = new Object[GenericEntity.NO_ATTRIBUTE_DATA][fieldVector.size()];
					for(int j = 0; j < fieldVector.size(); j++)
						for(int k = 0; k < GenericEntity.NO_ATTRIBUTE_DATA; k++)
							fieldAttributes[k][j] = fieldVector.get(j)[k];
					
					try {
						MySqlEntity toAdd = new MySqlEntity(this, fieldVector.size(), String.valueOf(tablesVector.get(i)), fieldAttributes);
						entitiesVector.add(toAdd);
					} catch (Exception e) {
						// A table whose entity cannot be built is left out, and later tables are
						// still processed.
						e.printStackTrace();
					}
				}
			} catch (SQLException e) {
				// A database error stops the scan, but the entities built before it are kept
				// below.
				e.printStackTrace();
			}
			// The zero-length array only sets the element type, and toArray allocates an array of
			// the right size.
			m_all_entities = new GenericEntity[0];
			m_all_entities = entitiesVector.toArray(m_all_entities);
		}
	}

	/**
	 * In DynamicSchemaManager, *ALL* entities are created by populateEntities(),
	 * so this method returns null.
	 */
	public GenericEntity createEntity(){
		// WARNING: setEntities or registerEntity expect fully-made entities
		return null;
	}
	
	/**
	 * Appends an entity linked to this SchemaManager to the managed entities.
	 */
	private void registerEntity(GenericEntity entity){
		// Arrays.asList gives a fixed-size list, so the entries are copied into an ArrayList
		// before appending. m_all_entities must be non-null here.
		if (entity.getSchemaManager() != this) throw new IllegalArgumentException("Only Entity linked to this SM can be registered");
		List<GenericEntity> entities = new ArrayList<GenericEntity>(Arrays.asList(m_all_entities));
		entities.add(entity);
		// The list is one longer than m_all_entities, so toArray returns a new array instead of
		// filling the old one.
		m_all_entities = (entities).toArray(m_all_entities);
	}
}
