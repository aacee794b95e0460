/*
 * Reads the XML written by XMLSchemaWriter and turns it into a SimpleSchemaManager that holds one
 * SimpleGenericEntity per GenericEntity element. buildSchemaManager calls getEntities, which
 * passes each category element to buildCategory. buildCategory calls buildEntity for each entity,
 * and buildEntity calls buildColumn for each column. Column rows are then transposed into the
 * per-kind layout that the entity constructor takes. Column types are resolved through the RelType
 * instances from getRelTypes and their parseXMLType method, and an optional tupleClass attribute
 * is bound through setTupleClassMethod. All entities are set on the manager before linkEntities is
 * called.
 */
package ca.mcgill.mcb.bias.datasources.sql;

import ca.mcgill.mcb.bias.libraries.XMLParsing;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XMLTableParser builds a SchemaManager from an XML Document.
 *
 */
public class XMLTableParser extends DefaultHandler{

    static Logger log = Logger.getLogger(XMLTableParser.class);
    
    /**
     * Attribute read from both category and GenericEntity elements to get their names.
     */
    public static final String NAME = "name";
    /**
     * Optional GenericEntity attribute holding either a class name or Class#method.
     */
    public static final String TUPLE_CLASS = "tupleClass";
    public static final String DEFAULT_CREATE_TUPLE_METHOD_NAME = "createNewTuple";
    /**
     * Parameter types the tuple creation method must declare, in this order; getMethod matches
     * them exactly.
     */
    public static final Class[] CREATE_TUPLE_ARGS = new Class[] 
                                        {SchemaManager.class,Map.class,boolean.class,boolean.class};


    public static void main (String args[]) throws Exception {
        if (args.length == 0){
            System.out.println ("usage: java XMLTableParser <file_name.xml>");
            return;
        }


        try {
            String host,user,password,database;
            host = "";
            user = "";
            password = "";
            database = "";
            // args[0] is the XML file. Only when there are at least five arguments are arguments 1
            // to 4 used as connection values; otherwise MySqlQueries gets empty strings. Any
            // exception is logged and not rethrown.
            if(args.length >= 5){ host = args[1]; user = args[2]; password = args[3]; database = args[4]; }
            
            System.out.println("Deprecated. If you really want to use it, change the host,user,password,database values hardcoded above.");
            SqlQueries queries = new MySqlQueries(host,user,password,database);
            buildSchemaManager(XMLParsing.buildDocument(new FileInputStream(new File(args[0]))),queries);
        } catch (Exception e) {
            log.error(e);
        }

    }

    /**
     *  Builds schema from inputStream.
     *  @see #buildSchemaManager(Document, SqlQueries)
     *  @see ca.mcgill.mcb.bias.libraries.XMLParsing#buildDocument(InputStream)
     */    
    public static SchemaManager getSchemaManager(InputStream input, SqlQueries queries) throws EntityException, IllegalAccessException{
        return buildSchemaManager(XMLParsing.buildDocument(input),queries);
    }

    /**
     * Builds schema manager from document.
     * @see #getSchemaManager(InputStream, SqlQueries)
     */
    public static SchemaManager buildSchemaManager(Document document, SqlQueries queries) throws IllegalArgumentException, EntityException, IllegalAccessException{
        // Creates a new manager for each document; entities and columns are built against it, and
        // it is passed to parseXMLType while columns are read.
        SchemaManager sm = new SimpleSchemaManager(queries);
        GenericEntity[] allEntitiesArray = getEntities(document, sm);
        log.debug("Setting "+allEntitiesArray.length+" to SchemaManager.");
        sm.setEntities(allEntitiesArray);
        sm.linkEntities();
        return sm;
    }

    /**
     * gets entities from inputStream.
     * @see #getEntities(Document, SchemaManager)
     * @see #buildCategory(Node, SchemaManager)
     * @see ca.mcgill.mcb.bias.libraries.XMLParsing#buildDocument(InputStream)
     */
    public static GenericEntity[] getEntities(InputStream input, SchemaManager sm) throws IllegalArgumentException, EntityException, IllegalAccessException {
        // Parses the stream with XMLParsing.buildDocument and delegates to the Document overload.
        return getEntities(XMLParsing.buildDocument(input),sm);
    }

    /**
     * builds entities from document
     * <br/>Cycles through all the root's children nodes, skipping #text nodes.
     * @see #getEntities(InputStream, SchemaManager)
     */    
    public static GenericEntity[] getEntities(Document document, SchemaManager sm) throws IllegalArgumentException, EntityException, IllegalAccessException {
        // Uses the document element as the root, so nodes placed before the root are not taken.
        NodeList children = document.getDocumentElement().getChildNodes(); //the root's children are the categories.
        int length,i;
        List allEntities = new ArrayList();
        GenericEntity[] allEntitiesArray = new GenericEntity[0];
        List categoryEntities;
        length = children.getLength();
        log.debug("Got "+length+" children from root.");
        Node child;
        for(i = 0; i< length;i++){
            child = children.item(i);
            // Whitespace text between category elements is skipped; each category's entities are
            // appended in document order.
            if(child.getNodeType() == Node.ELEMENT_NODE){ //pass over non-element nodes
                categoryEntities = buildCategory(child,sm);
                allEntities.addAll(categoryEntities);
            }
        }
        // toArray with a zero-length typed array returns a GenericEntity[] sized to the list.
        allEntitiesArray = (GenericEntity[]) allEntities.toArray(allEntitiesArray);
        return allEntitiesArray;
    }

    /**
     * builds one category and returns list of GenericEntities for that category.
     */    
    static List buildCategory(Node category, SchemaManager sm) throws IllegalArgumentException, EntityException, IllegalAccessException {
        NodeList children = category.getChildNodes();
        int length,i;
        GenericEntity built;
        List entities = new ArrayList();
        length = children.getLength();
        Node child;
        NamedNodeMap attr = category.getAttributes();
        // The category name is used only for the debug log, so the built entities carry no record
        // of their category. A category element without a name attribute makes getNamedItem return
        // null and fails here.
        String name = attr.getNamedItem(NAME).getNodeValue();
        log.debug("Got "+length+" children from category "+name);
        for(i = 0; i< length;i++){
            child = children.item(i);
            if(child.getNodeType() == Node.ELEMENT_NODE){ //pass over non-element nodes
                built = buildEntity(child,sm);
                entities.add(built);
            }
        }
        log.debug("created "+entities.size()+" GenericEntities.");
        return entities;
    }

    static void setTupleClassMethod(GenericEntity ge, String tupleClassName) throws ClassNotFoundException, InstantiationException, SecurityException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        //this is to allow some specific methods in a class, to instantiate
        //a tuple.
        int poundIndex = tupleClassName.indexOf('#');
        Class tupleClass;
        Method createTuple;
        Object source = null;
        String methodName;
        // Splits off the optional method suffix: x.GeneTuple#make gives class x.GeneTuple and
        // method make, while x.GeneTuple alone uses createNewTuple.
        if(poundIndex != -1){
            methodName = tupleClassName.substring(poundIndex+1);
            tupleClassName = tupleClassName.substring(0,poundIndex);
        } else {
            methodName = DEFAULT_CREATE_TUPLE_METHOD_NAME;
        }
        try {
            tupleClass = Class.forName(tupleClassName);
        } catch(ClassNotFoundException e){
            log.error("Class "+tupleClassName+" not found. This is most likely an error in tables.xml file.");
            return;
        }
        // getMethod finds only public methods, inherited ones included, whose parameters are
        // exactly CREATE_TUPLE_ARGS; otherwise NoSuchMethodException goes to the caller.
        createTuple = tupleClass.getMethod(methodName,CREATE_TUPLE_ARGS);
        log.debug("Setting method "+tupleClassName+"#"+methodName+" to entity "+ge.getTableName());
        // A static method is later invoked with a null source; an instance method needs a
        // receiver, which is created here through the no-argument constructor.
        if(!Modifier.isStatic(createTuple.getModifiers())){
            source = tupleClass.newInstance();
        }
        // Method and source are set only after every lookup has succeeded, so a failure before
        // this point leaves the entity unchanged.
        ge.setTupleCreationMethod(createTuple);
        ge.setTupleCreationSource(source);
    }

    /**
     * builds one entity with all of its columns
     * <br/>processes the columns of this GenericEntity,
     * extracting the table name, and the number of columns in the entity.
     */    
    static GenericEntity buildEntity(Node entity, SchemaManager sm) throws EntityException, IllegalArgumentException, IllegalAccessException{
        NodeList children = entity.getChildNodes();
        int length = children.getLength();
        NamedNodeMap attr = entity.getAttributes();
        String tupleClass = null;
        Object[][] att = null;
        //length also counts the #text nodes created by the XML parser,
        //so columns counts the element nodes actually read.
        att = new Object[length][GenericEntity.NO_ATTRIBUTE_DATA];
        int columns = 0;
        Node child;
        String name = attr.getNamedItem(NAME).getNodeValue();
        // (length-1)/2 assumes that text nodes alternate with elements; for seven children it logs
        // 3.
        log.debug("Building entity "+ name+" of "+(length-1)/2+" columns.");
        GenericEntity built;
        for(int i = 0; i< length;i++){
            child = children.item(i);
            if(child.getNodeType() == Node.ELEMENT_NODE){ //pass over non-element nodes
                log.debug("Element node has # "+i+","+columns);
                att[columns] = buildColumn(child,sm); //eliminate #text nodes.
                // A column that buildColumn rejects abandons the whole entity, and null is
                // returned before any SimpleGenericEntity is made.
                if(att[columns] == null){
                    //the attribute could not be set...
                    return null;
                }
                columns++;
            }
        }
        // After transposing, the array is 8 x length, but only the first columns attribute
        // slots are used as columns.
        built = new SimpleGenericEntity(sm,columns,name,transpose(att));
        if(attr.getNamedItem(TUPLE_CLASS) != null){
            tupleClass = attr.getNamedItem(TUPLE_CLASS).getNodeValue();
        }
        // Each tuple-binding failure below is only logged; the entity is still returned, without a
        // method from the tupleClass attribute.
        if(tupleClass != null){
            try {
                setTupleClassMethod(built,tupleClass);
            } catch (SecurityException e){
                // The message names the method the lookup used: the given suffix when '#' is
                // present, otherwise createNewTuple.
                if(tupleClass.indexOf('#') != -1){
                    log.error("Could not access method for "+tupleClass+" or null constructor. Using default "+DEFAULT_CREATE_TUPLE_METHOD_NAME+" method",e);
                } else {
                    log.error("Could not access method for "+tupleClass+"#"+DEFAULT_CREATE_TUPLE_METHOD_NAME+" or null constructor. Using default "+DEFAULT_CREATE_TUPLE_METHOD_NAME+" method",e);
                }
            }catch (ClassNotFoundException e){
                log.error("tuple class "+tupleClass+" was not found. using default "+DEFAULT_CREATE_TUPLE_METHOD_NAME+" method",e);
            }catch (NoSuchMethodException e){
                if(tupleClass.indexOf('#') != -1){
                    log.error("Could not find method for "+tupleClass+". Using default "+DEFAULT_CREATE_TUPLE_METHOD_NAME+" method",e);
                } else {
                    log.error("Could not find method for "+tupleClass+"#"+DEFAULT_CREATE_TUPLE_METHOD_NAME+". Using default "+DEFAULT_CREATE_TUPLE_METHOD_NAME+" method",e);
                }
            }catch (InstantiationException e){
                // Unlike the other handlers, this one prints the stack trace itself instead of
                // passing the exception to the logger.
                log.error("Could not instantiate the null constructor of "+tupleClass);
                e.printStackTrace();
            } catch (IllegalAccessException e){
                log.error("Could not access class"+tupleClass+" or its constructor."+"  Using default "+DEFAULT_CREATE_TUPLE_METHOD_NAME+" method",e);
            }
        }
        return built;
    } 

    /**
     * transposes GenericEntities attributes information big-array,
     * turning the per-column rows read from the XML into per-attribute rows.
     */    
    public static Object[][] transpose(Object[][] att){
        // The width comes from att[0], so att needs at least one row. A 3 x 2 input gives a 2 x 3
        // result, with newAtt[j][i] = att[i][j].
        Object[][] newAtt = new Object[att[0].length][att.length];
        for(int i = 0; i< att.length; i++){
            for(int j = 0; j < att[0].length; j++){
                newAtt[j][i] = att[i][j];
            }
        }
        return newAtt;
    }

    /**
     * initializes one column record from its Node in an XML Document.
     * @return the Record with Object[] whose positions are ATTR_NAME, ATTR_TYPE, IS_PRIMARY_KEY,IS_FOREIGN_KEY,FOREIGN_TABLE_REFERENCE,FOREIGN_KEY_REFERENCE,FOREIGN_TABLE_NAME,HAS_INDEX.
     * @see XMLSchemaWriter#table2XML(GenericEntity)
     */    
    static Object[] buildColumn(Node column, SchemaManager sm) throws IllegalArgumentException, IllegalAccessException {
        NodeList children = column.getChildNodes();
        int length, i;
        length = children.getLength();
        column.getAttributes();
        XMLSchemaWriter.getAttributeInfoNames();
        Object[] currentColumn = new Object[GenericEntity.NO_ATTRIBUTE_DATA];
        Node child,childContent;
        String attributeName;
        String temp="";
        RelType relType;
        StringTokenizer tk;
        // A new map of RelType instances is built for every column.
        Map allRelTypes = getRelTypes(sm);
        Class relTypeClass;
        log.debug("Building column.");
            for(i = 0; i< length;i++){
                child = children.item(i);
                if(child.getNodeType() == Node.ELEMENT_NODE){ //pass over non-element nodes
                    attributeName = child.getNodeName();
                    // The element's first child is taken as its text, so an empty element has no
                    // child and its slot is left unset.
                    childContent = child.getChildNodes().item(0);
                    if(childContent == null){
                        continue;
                    }
                    log.debug(attributeName+" child "+i+" "+childContent.getNodeValue());
                    if(attributeName.equals("ATTR_NAME")){
                        currentColumn[GenericEntity.ATTR_NAME] = childContent.getNodeValue();
                    } else if(attributeName.equals("ATTR_TYPE")){
                        // The first whitespace-separated token of the type text must equal the
                        // fully qualified class name of one of the getRelTypes instances.
                        tk = new StringTokenizer(childContent.getNodeValue());
                        
                        temp = tk.nextToken();
                        relType = (RelType) allRelTypes.get(temp);
                        if(relType == null) {
                            // For an unknown type, the class lookup only chooses which message to
                            // log; in every branch the column is rejected with null.
                            try {
                                relTypeClass = Class.forName(temp);
                                if(RelType.class.isAssignableFrom(relTypeClass)){
                                    log.error("RelType "+temp
                                        +" is not found in getRelTypes(sm) Map.");
                                } else {
                                    log.error("Class "+temp+" does not implement RelType.");
                                }
                            } catch (ClassNotFoundException e) {
                                log.error("class "+temp+" cannot be found.",e);
                            }
                            log.error("Error with "+temp+" (see previous error)."+
                                " Aborting loading this GenericEntity.");
                            return null;
                        }
                        relTypeClass = relType.getClass();
                        try {
                            // parseXMLType is looked up reflectively on the instance's class and
                            // receives the whole type text, not just the first token, plus the
                            // manager; any failure here also rejects the column.
                            Method parseXML = relTypeClass.getMethod("parseXMLType",new Class[]{String.class,SchemaManager.class});
                            currentColumn[GenericEntity.ATTR_TYPE] = parseXML.invoke(relType,new Object[]{childContent.getNodeValue(),sm});
                        } catch (Exception e){
                            log.error("Cannot invoke parseXMLType from "+relTypeClass.getName()+". Aborting parsing this object.",e);
                            return null;
                        }
                    } else if(attributeName.equals("IS_PRIMARY_KEY")){
                        // Boolean.valueOf gives true only for the text true in any letter case;
                        // anything else, including a written null, gives false.
                        currentColumn[GenericEntity.IS_PRIMARY_KEY] = Boolean.valueOf(childContent.getNodeValue());
                    } else if(attributeName.equals("IS_FOREIGN_KEY")){
                        currentColumn[GenericEntity.IS_FOREIGN_KEY] = Boolean.valueOf(childContent.getNodeValue());
                    } else if(attributeName.equals("FOREIGN_TABLE_REFERENCE")){
                        currentColumn[GenericEntity.FOREIGN_TABLE_REFERENCE] = childContent.getNodeValue();
                    } else if(attributeName.equals("FOREIGN_KEY_REFERENCE")){
                        currentColumn[GenericEntity.FOREIGN_KEY_REFERENCE] = childContent.getNodeValue();
                    } else if(attributeName.equals("FOREIGN_TABLE_NAME")){
                        currentColumn[GenericEntity.FOREIGN_TABLE_NAME] = childContent.getNodeValue();
                    } else if(attributeName.equals("HAS_INDEX")){
                        // HAS_INDEX is kept as a String, unlike the two key flags.
                        currentColumn[GenericEntity.HAS_INDEX] = childContent.getNodeValue();
                    } else {
                        // Unknown element names are logged and skipped; the column is still
                        // returned.
                        log.error("Previous column is unknown and cannot be parsed, skipping...");
                    }

                }
            }
        return currentColumn;
    }
    
    public static Map getRelTypes(SchemaManager sm){
        // Keys are fully qualified class names, matching the first token of an ATTR_TYPE value.
        // Each call creates seven new instances, some of them built with the given manager.
        Map relTypes = new HashMap();
        RelBoolean rBoolean = new RelBoolean();
        relTypes.put(rBoolean.getClass().getName(),rBoolean);
        RelDate rDate = new RelDate();
        relTypes.put(rDate.getClass().getName(),rDate);
        RelDouble rDouble = new RelDouble();
        relTypes.put(rDouble.getClass().getName(),rDouble);
        RelEnum rEnum = new RelEnum(new String[0]);
        relTypes.put(rEnum.getClass().getName(),rEnum);
        RelInt rInt = new RelInt();
        relTypes.put(rInt.getClass().getName(),rInt);
        RelIntAutoIncrement rInt2 = new RelIntAutoIncrement(sm);
        relTypes.put(rInt2.getClass().getName(),rInt2);
        RelString rString = new RelString(1,sm);
        relTypes.put(rString.getClass().getName(),rString);        
        return relTypes;
    }
}
