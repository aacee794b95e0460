/*
 * Collects GenericEntity objects, groups them by the sub-package of their class under
 * DATASOURCE_PACKAGE, and writes them as one XML document to the stream given at construction.
 * Entities are added with addEntity or addEntities before writeXML runs. writeXML asks
 * orderEntities for a name-sorted map from category to sorted entity list. It then writes one
 * category element per key and the table2XML output for each entity, whose column child elements
 * are named by getAttributeInfoNames. Because writeXML closes the stream, each writer produces one
 * document, which XMLTableParser can read back into entities.
 */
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
 *
 * XMLSchemaWriter is used to create an XML representation of the internal database
 * from <GenericEntities>.
 *
 */
public class XMLSchemaWriter {
    
    private BufferedWriter out;
    /**
     * Raw set, so an entity that was already added is not stored twice and addEntity then returns
     * false; output order comes from orderEntities, not from insertion order.
     */
    private Set entities = new HashSet();
    /**
     * Static but assigned in each constructor, so the static helpers orderEntities and getCategory
     * rely on some instance having been constructed first.
     */
    private static Logger logger;
    public static final String DATASOURCE_PACKAGE = "ca.mcgill.mcb.bias.datasources";
    
    /**
     * Leaves out unset; writeXML writes through out, so only instances built with the stream
     * constructor can produce output.
     */
    public XMLSchemaWriter() {
        logger = Logger.getLogger(this.getClass());
    }
    
    public XMLSchemaWriter(OutputStream os){
        out = new BufferedWriter(new OutputStreamWriter(os));
        logger = Logger.getLogger(this.getClass());
    }
    
    public boolean addEntity(GenericEntity entity){
        return entities.add(entity);
    }
    
    public void addEntities(SchemaManager sm){
        GenericEntity[] allEntities = sm.getAllEntities();
        for(int i = 0; i < allEntities.length; i ++){
            addEntity(allEntities[i]);
        }
    }
    
    /**
     * The writer is closed in the finally block whether or not writing succeeds, so a second call
     * on the same instance fails with an IOException.
     */
    public void writeXML() throws IllegalArgumentException, IOException, SQLException, IllegalAccessException{
        SortedMap categories = orderEntities(entities);
        Iterator categoryIterator = categories.keySet().iterator();
        Iterator entityIterator;
        logger.info("creating XML");
        try {
        out.write("<?xml version=\"1.0\" ?>\n<schemas>\n");
        while(categoryIterator.hasNext()){
            String categoryName = (String) categoryIterator.next();
            List aCategory = (List) categories.get(categoryName);
            out.write("<category name=\""+categoryName+"\">\n");
            entityIterator = aCategory.iterator();
            while(entityIterator.hasNext()){
                out.write(table2XML((GenericEntity)entityIterator.next()));
            }
            out.write("</category>\n");
        }
        out.write("</schemas>");
        out.flush();
        } finally {
            out.close();
        }
    }
    
    /**
     * A TreeMap keyed by category name makes categories come out in alphabetical string order.
     * Each entity list is then sorted with Collections.sort, which uses the entities' natural
     * ordering and throws ClassCastException if they are not mutually comparable.
     */
    private static SortedMap orderEntities(Set entities){
        SortedMap categories = new TreeMap();
        Iterator iterator = entities.iterator();
        GenericEntity current;
        String currentCategory;
        List aCategory;
        logger.debug("ordering categories");
        while(iterator.hasNext()){
            current = (GenericEntity) iterator.next();
            currentCategory = getCategory(current);
            if(categories.containsKey(currentCategory)){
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
            Collections.sort((List)iterator.next());
        }
        return categories;
    }
    
    /**
     *
     * Returns the category (String) of the current entity, currently
     * based on the equality of an entity class's package name with 
     * XMLSchemaWriter.DATASOURCE_PACKAGE constant. If the two are not the same,
     * an error is thrown.
     *
     */
    private static String getCategory(GenericEntity entity){
        String packageName = entity.getClass().getPackage().getName();
        if(!packageName.startsWith(DATASOURCE_PACKAGE)){
            //this shouldn't normally happen
            logger.error("Default datasource location does not match location" +
                         " of GenericEntity classes.");
            throw new Error("Default datasource location does not match location" +
                         " of GenericEntity classes.");
        }
        // Drops the prefix and the dot after it, then turns the remaining dots into underscores: a
        // class in package ca.mcgill.mcb.bias.datasources.foo.bar gets category foo_bar.
        packageName = packageName.substring(DATASOURCE_PACKAGE.length()+1);
        packageName = packageName.replace('.','_');
        logger.debug(entity.getTableName()+" is in category "+packageName);
        return packageName;
    }
    
    public String table2XML(GenericEntity entity) throws SQLException, IllegalArgumentException, IllegalAccessException {
        StringBuffer buffer = new StringBuffer();
        List attributeInfoNames = getAttributeInfoNames();
        logger.debug("table2XML: " + entity.getTableName());
        // The tag carries the table name. A tupleClass attribute is added only when a class named
        // as the entity class plus Tuple exists and is a GenericTuple, so entity class x.Gene
        // leads to a check for x.GeneTuple.
        buffer.append("<GenericEntity name=\"" + entity.getTableName() + "\"");
        try {
            String tupleClassName = entity.getClass().getName() + "Tuple";
            Class tupleClass = Class.forName(tupleClassName);
            if(GenericTuple.class.isAssignableFrom(tupleClass)){
                buffer.append(" tupleClass=\"" + tupleClassName + "\"");
            }
        } catch (ClassNotFoundException e) {
            //no tuple class for this entity, so no tupleClass attribute
        }
        buffer.append(">\n");
        // Writes one column element per attribute i; attributeInfo is indexed [kind][column], so
        // the inner loop walks every kind j down column i.
        for(int i = 0; i < entity.getNoAttributes(); i ++) {
            buffer.append("<column>\n");
            
            Object[][] attributeInfo = entity.getAttributeInformation();
            
            logger.debug("attributeInfo[" + attributeInfo.length + "][" + attributeInfo[0].length + "]");
            for(int j = 0; j < GenericEntity.NO_ATTRIBUTE_DATA; j ++) {
                String value;
                // RelType values are written through the entity's own getType(i).getXMLType(),
                // GenericEntity references as their table name, and null as the literal text null;
                // anything else uses toString.
                if(attributeInfo[j][i] instanceof RelType){
                    value = entity.getType(i).getXMLType();
                } else if(attributeInfo[j][i] instanceof GenericEntity){
                    value = ((GenericEntity)attributeInfo[j][i]).getTableName();
                } else if(attributeInfo[j][i] == null){
                    value = "null";
                } else {
                    value = attributeInfo[j][i].toString();
                }
                // Element names are the GenericEntity constant names from getAttributeInfoNames,
                // which XMLTableParser.buildColumn matches as literal strings when reading the
                // file back.
                buffer.append("\t<" + attributeInfoNames.get(j) + ">" + value + "</" + attributeInfoNames.get(j) +">\n");
            }
            
            buffer.append("</column>\n");
        }
        buffer.append("</GenericEntity>\n");
        return buffer.toString();
    }
    
    public static List getAttributeInfoNames() throws IllegalArgumentException, IllegalAccessException {
        List names = new ArrayList(GenericEntity.NO_ATTRIBUTE_DATA);
        Field[] fields = GenericEntity.class.getDeclaredFields();
        // For each index i, finds the public static int field of GenericEntity whose value is i
        // and stores its name at position i, so if a constant FOO holds 2, names.get(2) is FOO.
        for(int i = 0; i < GenericEntity.NO_ATTRIBUTE_DATA; i ++){
            for(int j = 0; j < fields.length; j ++){
                if(fields[j].getType().equals(int.class) && 
                        fields[j].getInt(null) == i &&
                        Modifier.isStatic(fields[j].getModifiers()) && 
                        Modifier.isPublic(fields[j].getModifiers())){
                    names.add(i,fields[j].getName());
                }
            }
        }
        return names;
    }
    
    public static void main(String[] args) {
        try {
            BasicConfigurator.configure();
            Logger logger = Logger.getLogger(XMLSchemaWriter.class);
            logger.setLevel(Level.INFO);
            // Writes tables.xml in the working directory. With four or more arguments, they are
            // passed to MySqlQueries as host, user, password and database; otherwise empty strings
            // are passed.
            File output = new File("tables.xml");
            logger.info(output.getAbsolutePath());
            output.createNewFile();
            
            String host,user,password,database;
            host = "";
            user = "";
            password = "";
            database = "";
            if(args.length >= 4){ host = args[0]; user = args[1]; password = args[2]; database = args[3]; }
            
            System.out.println("Deprecated. If you really want to use it, change the host,user,password,database values hardcoded above.");
            MySqlQueries queries = new MySqlQueries(host,user,password,database);
            SimpleSchemaManager sm = new SimpleSchemaManager(queries);
            XMLSchemaWriter xml = new XMLSchemaWriter(new FileOutputStream(output));
            xml.addEntities(sm);
            xml.writeXML();
        } catch (Exception e){
            e.printStackTrace();
        }
        
    }
}
