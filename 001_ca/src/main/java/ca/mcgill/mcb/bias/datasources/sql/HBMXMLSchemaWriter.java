package ca.mcgill.mcb.bias.datasources.sql;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This class converts the GenericEntity objects into *.xml files, which can then be used by HBM to map
 * the persistence model.  A few important notes about this class are below:
 * <p>
 * If this software is used to reverse engineer an existing database schema into HBM map xml documents,
 * it is important to note that filenames which will be generated will be overwritten.  So only use this
 * class for this purpose if you are sure that no session class files with the exact names already exist.
 * </p>
 * <p>
 * The amount of multiple mapped columns (discussed in <br/>
 * http://www.hibernate.org/hib_docs/reference/en/html/mapping-types.html)<br/>
 * has to be limited.  If a column is referenced by more than one classes, using multiple mappings will
 * result in unpredictable behaviour in these classes.  See section:<br/>
 * http://www.hibernate.org/hib_docs/reference/en/html/manipulatingdata-transitive.html<br/>
 * </p>
 */
public  class HBMXMLSchemaWriter{

	/**
	 * Reassigned for every category file in writeXML and closed after that file is written.
	 */
	private BufferedWriter out;
	/**
	 * Duplicates are detected through the entities' equals and hashCode.
	 */
	private Set entities = new HashSet();
	/**
	 * Static, but only assigned when an instance is constructed. The static helpers orderEntities
	 * and getCategory log through it, so a writer must exist before they run.
	 */
	private static Logger logger;
	public static final String DATASOURCE_PACKAGE = "ca.mcgill.mcb.bias.datasources";
	/**
	 * Assigned only in main. addEntities and the foreign table lookup in table2XML both
	 * dereference it, so it must be set before either runs.
	 */
	private static SchemaManager sm;

	public HBMXMLSchemaWriter(){
		logger = Logger.getLogger(getClass());
	}

	/**
	 * The stream is not kept; writeXML always writes to files of its own.
	 */
	public HBMXMLSchemaWriter(OutputStream os){
		logger = Logger.getLogger(getClass());
	}

	/**
	 * Add an entity to the set of tables for which xml will be generated.  Because of the use of a Set,
	 * it is not possible to add the same entity twice.
	 */
	public boolean addEntity(GenericEntity entity){
		return entities.add(entity);
	}

	/**
	 * Adds all entities known to the schema manager.
	 */
	public void addEntities(){
		GenericEntity[] allEntities = sm.getAllEntities();
		for (int i = 0; i < allEntities.length; i++) {
			addEntity(allEntities[i]);
		}
	}

	/**
	 * Writes one .hbm.xml mapping file per package category of the added entities.
	 */
	public void writeXML() throws IllegalArgumentException, IOException, SQLException, IllegalAccessException{
		// TreeMap keys make the files come out in package name order. Within each file, entities
		// follow their compareTo order.
		SortedMap categories = orderEntities(entities);
		Iterator categoryIterator = categories.keySet().iterator();
		List aCategory;
		String categoryName;
		GenericEntity anEntity;
		File output;
		logger.info("creating XML");
		while(categoryIterator.hasNext()){
			categoryName = (String) categoryIterator.next();
			aCategory = (List) categories.get(categoryName);
			// The file is named after the package, for example
			// "ca.mcgill.mcb.bias.datasources.x.hbm.xml", in the working directory. If the file
			// already exists, createNewFile returns false and FileOutputStream truncates it.
			output = new File(categoryName+".hbm.xml");
			output.createNewFile();
			logger.info(output.getAbsolutePath());
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(output)));
			try {
			// The header uses the Hibernate 2.0 mapping DTD.
			out.write("<?xml version=\"1.0\" ?> \n <!DOCTYPE hibernate-mapping PUBLIC \"-//Hibernate/Hibernate Mapping DTD 2.0//EN\" \n \"http://hibernate.sourceforge.net/hibernate-mapping-2.0.dtd\">\n");
			out.write("<hibernate-mapping package=\""+categoryName+"\">\n\n");
			Iterator entityIterator = aCategory.iterator();
			while(entityIterator.hasNext()){
				anEntity = (GenericEntity) entityIterator.next();
				out.write(table2XML(anEntity, categoryName));
			}
			out.write("\n</hibernate-mapping>");
			out.flush();
			} finally {
				out.close();
			}
		}
	}

		/**
	 * A convenience method. Creates a new SortedMap with categories as key and a sorted List as value.
	 * Urges GenericEntity objects to be placed accordingly to their natural Ordering (the Comparable interface).
	 */
	private static SortedMap orderEntities(Set entities){
		SortedMap categories = new TreeMap();
		Iterator iterator = entities.iterator();
		List aCategory;
		GenericEntity current;
		String currentCategory;
		logger.debug("ordering categories");
		while(iterator.hasNext()){
			current = (GenericEntity) iterator.next();
			currentCategory = getCategory(current);
			if (categories.containsKey(currentCategory)){
				aCategory = (List) categories.get(currentCategory);
				aCategory.add(current);
			} else {
				aCategory = new ArrayList();
				aCategory.add(current);
				categories.put(currentCategory,aCategory);
			}
		}
		iterator = categories.values().iterator();
		while(iterator.hasNext()){
			// Sorting relies on GenericEntity being Comparable; entities that cannot be compared
			// to one another make this throw.
			Collections.sort((List) iterator.next());
		}
		return categories;
	}

	/**
	 * The category is the full package name of the entity's class. A package outside
	 * DATASOURCE_PACKAGE throws an Error, which main's catch of Exception does not catch.
	 */
	private static String getCategory(GenericEntity entity){
		String packageName = entity.getClass().getPackage().getName();
		if (!packageName.startsWith(DATASOURCE_PACKAGE)) {
			logger.error("Default datasource location does not match location of GenericEntity classes.");
			throw new Error ("Default datasource location does not match location of GenericEntity classes.");
		}
		logger.debug(entity.getTableName() + " is in category " + packageName);
		return packageName;
	}

	/**
	 * This function gets the appropriate XML given an entity.
	 */
	public String table2XML(GenericEntity entity, String packagename) throws SQLException, IllegalArgumentException, IllegalAccessException{
		StringBuffer buffer = new StringBuffer();
		List attributeInfoNames = getAttributeInfoNames();
		String className = "";
		String tableName = "";
		int primKeyCount = 0;
		String name = "";
		String type = "";
		boolean isprimary = false;
		boolean isforeign = false;
		String foreignname = "";
		String foreigntable = "";
		String booleanType = ca.mcgill.mcb.bias.datasources.sql.RelBoolean.class.getName();
		String dateType = ca.mcgill.mcb.bias.datasources.sql.RelDate.class.getName();
		String doubleType = ca.mcgill.mcb.bias.datasources.sql.RelDouble.class.getName();
		String enumType = ca.mcgill.mcb.bias.datasources.sql.RelEnum.class.getName();
		String autoIncrementType = ca.mcgill.mcb.bias.datasources.sql.RelIntAutoIncrement.class.getName();
		String integerType = ca.mcgill.mcb.bias.datasources.sql.RelInt.class.getName();
		String stringType = ca.mcgill.mcb.bias.datasources.sql.RelString.class.getName();
		tableName = entity.getTableName();
		logger.debug("table2XML: " + tableName);
		try{
			buffer.append("<class ");
			className = entity.getClass().getName();
			// The +1 skips the dot, so package "a.b" and class "a.b.Taxon" give "Taxon".
			className = className.substring(packagename.length()+1);
			buffer.append(" name=\""+className+"\" table=\""+tableName+"\">\n");
		} catch (Exception e){
			
		}
		Object[][] attributeInfo;
		String value;
		// The outer loop is over columns and the inner loop over kinds. The per-column variables
		// are declared outside both loops, so any variable not reassigned for a column keeps the
		// previous column's value.
		for (int i = 0; i < entity.getNoAttributes(); i++) {
			attributeInfo = entity.getAttributeInformation();
			logger.debug("attributeInfo["+attributeInfo.length+"]["+attributeInfo[0].length+"]");
			for (int j = 0; j < GenericEntity.NO_ATTRIBUTE_DATA; j++) {
				// Cells are rendered as strings: a type through getXMLType, an entity as its table
				// name, and null as "null".
				if (attributeInfo[j][i] instanceof RelType){
					value = entity.getType(i).getXMLType();
				} else if (attributeInfo[j][i] instanceof GenericEntity){
					value = ((GenericEntity) attributeInfo[j][i]).getTableName();
				} else if (attributeInfo[j][i] == null) {
					value = "null";
				} else {
					value = attributeInfo[j][i].toString();
				}

				// Dispatch is by constant name, so renaming a GenericEntity constant silently
				// skips its row. Kind order matters: IS_FOREIGN_KEY (3) is read before the
				// reference rows (4 and 5) are tested.
				if (attributeInfoNames.get(j).equals("ATTR_NAME")){
					name = value;
					continue;
				} else if (attributeInfoNames.get(j).equals("ATTR_TYPE")){
					type = value;
					// Matching is by substring of the fully qualified class name, so a value
					// containing the RelIntAutoIncrement name also contains the RelInt name and
					// becomes "integer".
					if (type.contains(stringType)){
						type = "string";
					} else if (type.contains(integerType)){
						type = "integer";
					} else if (type.contains(booleanType)){
						type = "boolean";
					} else if (type.contains(doubleType)){
						type = "double";
					} else if (type.contains(dateType)){
						type = "date";
					} else if (type.contains(enumType)){
						logger.info("no enum case for key " + name + " in class " + className);
						type = "enum";
					} else {
						logger.info("no type " + type + " recognized for key " + name + " in class " + className);
					}
					continue;
				} else if (attributeInfoNames.get(j).equals("IS_PRIMARY_KEY")){
					// Any value other than "true" or "false" leaves isprimary as it was.
					if (value.equals("true")) {
						isprimary = true;
					} else if (value.equals("false")) {
						isprimary = false;
					}
					continue;
				} else if (attributeInfoNames.get(j).equals("IS_FOREIGN_KEY")){
					if (value.equals("true")) {
						isforeign = true;
					} else if (value.equals("false")) {
						isforeign = false;
					}
				}
				if (isforeign){	
					if (attributeInfoNames.get(j).equals("FOREIGN_TABLE_REFERENCE")){
						// error possible.  not sure it will work
						try{
							// value is a table name here, and the mapping needs that table's
							// entity class name. If the lookup fails, the table cannot be
							// mapped and an exception is thrown.
							foreigntable = sm.getEntity(value).getClass().getName();
							continue;
						} catch (EntityException ee) {
							throw new IllegalArgumentException("No entity found for foreign table " + value + " in class " + className, ee);
						}
					} else if (attributeInfoNames.get(j).equals("FOREIGN_KEY_REFERENCE")){
						foreignname = value;
					}
				}
			}
			// Primary and foreign gives prim-one-to-one; primary only gives an id with a hilo
			// generator; foreign only gives one-to-one; otherwise the column becomes a plain
			// property.
			if (isprimary) {
				if (isforeign){
					primKeyCount++;
					buffer.append("<prim-one-to-one name=\""+name+"\"\n"+" class=\""+foreigntable+"\"\n property-ref=\""+foreignname+"\"\n/>\n\n");
								} else {
					primKeyCount++;
					buffer.append("<id name=\""+name+"\" column=\""+name+"\" type=\""+type+"\">\n <generator class=\"hilo\"/>\n</id>\n\n");
				}
			} else if (isforeign) {
				buffer.append("<one-to-one name=\""+name+"\"\n"+" class=\""+foreigntable+"\"\n property-ref=\""+foreignname+"\"\n/>\n\n");
			}	else {
				buffer.append("<property name=\""+name+"\"\n"+" column=\""+name+"\"\n type=\""+type+"\"\n/>\n\n");
			}
		}
		// Two or more key columns cannot be expressed by the elements above, so a marker is left
		// for manual editing.
		if (primKeyCount > 1){
			buffer.append("<!--ADD COMPOSITE KEYS-->\n");
		}
		buffer.append("</class>\n\n");
		return buffer.toString();
	}

	
	/**
	 * Get the names of the public static int fields of GenericEntity, ordered by their value.
	 */
	public static List getAttributeInfoNames() throws IllegalArgumentException, IllegalAccessException{
		// The capacity argument does not set the size. add(i, ...) needs exactly one field for
		// each value 0 to 7, met in order; a gap throws IndexOutOfBoundsException.
		List names = new ArrayList(GenericEntity.NO_ATTRIBUTE_DATA);
		Field[] fields = GenericEntity.class.getDeclaredFields();
		for (int i = 0; i < GenericEntity.NO_ATTRIBUTE_DATA; i++) {
			for (int j = 0; j < fields.length; j++) {
				if (fields[j].getType().equals(Integer.TYPE)){
					// Interface fields are implicitly public static final, so getInt(null) reads
					// them without an instance.
					if (fields[j].getInt(null) == i) {
						if (Modifier.isStatic(fields[j].getModifiers()) && Modifier.isPublic(fields[j].getModifiers())){
							names.add(i,fields[j].getName());
						}
					}
				}
			}
		}
		return names;
	}	
	
	/**
	 * Writes the mapping files for all entities of the schema.
	 * The connection values are hardcoded below.
	 */
	public static void main(String[] args) {
		try{
			BasicConfigurator.configure();
			Logger logger =  Logger.getLogger(HBMXMLSchemaWriter.class);
			logger.setLevel(Level.INFO);
			String host = "";
			String user = "";
			String password = "";
			String database = "";
			if(args.length >= 4){ host = args[0]; user = args[1]; password = args[2]; database = args[3]; }
			System.out.println("Deprecated. If you really want to use it, change the host,user,password,database values hardcoded above.");		
			MySqlQueries queries = new MySqlQueries(host,user,password,database);
			// sm must be set before addEntities, which reads it.
			sm =  new SimpleSchemaManager(queries);
			HBMXMLSchemaWriter xml = new HBMXMLSchemaWriter();
			xml.addEntities();
			xml.writeXML();
		} catch (Exception e) {
				e.printStackTrace();
		}
	}
}
