/*
 * Reads database connection settings from a DOM document whose root element holds db_connections
 * elements, each containing connection elements. parsePrefFile turns every connection into a
 * DBConnectionPreference through buildConnection and maps them by name. parseHibernatePrefFile
 * looks up one connection by name and hands it to setHibernateProperties, which turns its
 * properties into Hibernate settings for MySQL. Element names are matched ignoring case, but
 * property names from the name attribute must match the constants exactly, since they are HashMap
 * keys. main configures log4j and runs parsePrefFile on the file named by its first argument.
 */
package ca.mcgill.mcb.bias.client;

import ca.mcgill.mcb.bias.client.Preferences.DBConnectionPreference;
import ca.mcgill.mcb.bias.libraries.XMLParsing;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XMLPreferenceParser.java
 *
 * Parses database connection preferences from an XML preferences document.
 *
 */
public class XMLPreferenceParser {

    /**
     * Keys of property entries, read from each property element's name attribute; NAME is also the
     * element that holds a connection's name.
     */
    public static final String DRIVER = "driver";
    public static final String URL = "url";
    public static final String USER = "user";
    public static final String PASSWORD = "password";
    public static final String DATABASE = "database";
    public static final String HOST = "host";
    public static final String PORT = "port";
    public static final String CLASSFILE  = "classfile";
    public static final String PROPERTIES = "properties";
    public static final String NAME = "name";
    public static final String SCHEMA = "schema";

    /**
     * Element names for the connection list and for one connection inside it.
     */
    public static final String CONNECTIONS = "db_connections";
    public static final String A_CONNECTION = "connection";


    public static void main(String[] args) throws Exception {
    			
		// Sets up console logging so the parse results are visible when run from the command line.
		BasicConfigurator.configure();
		
        if (args.length == 0) {
            System.out.println("usage: java XMLPreferenceParser <file_name.xml>");
            return;
        }
           
        XMLPreferenceParser parser = new XMLPreferenceParser();
        // The returned map is discarded; running this only produces the log output.
        parser.parsePrefFile(XMLParsing.buildDocument(new FileInputStream(new File(args[0]))));

    }



    private Logger log = org.apache.log4j.Logger.getLogger(XMLPreferenceParser.class);

	public Map parsePrefFile(Document document){
	
		// Walks the children of the document's first node, which is expected to be the root
		// element, and searches every db_connections element among them.
		NodeList children = document.getFirstChild().getChildNodes();
		Map conn = new HashMap();
		
		for (int i = 0; i < children.getLength() ; i++){
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equalsIgnoreCase(CONNECTIONS)) {
				NodeList connChildren = child.getChildNodes();
				for (int j = 0; j < connChildren.getLength(); j++) {
					child = connChildren.item(j);
					if (child.getNodeType()==Node.ELEMENT_NODE && child.getNodeName().equalsIgnoreCase(A_CONNECTION)){
						DBConnectionPreference pref = buildConnection(child);
						// A later connection with the same name replaces the earlier one, and a
						// connection without a name element is stored under a null key.
						conn.put(pref.getName(),pref);						
					}
				}
            }
        }
		log.info("Parsed " + conn.size() + " connections");
		log.debug("finished basic parsing");
		return conn ;
	}	
	
	public Properties parseHibernatePrefFile(Document document, String conn_name){
	
		Properties props = null;

		NodeList children = document.getFirstChild().getChildNodes();
		log.debug ("got " + children.getLength() + " children");
		for (int i = 0; i < children.getLength() ; i++){
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE ) log.debug("found main element " + child.getNodeName());
			// Text and other non-element nodes carry names such as #text, so they never match here
			// even without a node-type check.
			if (child.getNodeName().equalsIgnoreCase(CONNECTIONS)) {
				log.debug("found connections children");
				NodeList connChildren = child.getChildNodes();
				for (int j = 0; j < connChildren.getLength(); j++) {
					child = connChildren.item(j);
					if (child.getNodeType()==Node.ELEMENT_NODE && child.getNodeName().equalsIgnoreCase(A_CONNECTION)){
						// Reads the content of the connection's second child node; when whitespace
						// text comes before the first element, that node is the first element, so
						// the name element must come first in each connection.
						String name = XMLParsing.getContent(child.getChildNodes().item(1));
						log.debug("found a connection named: " + name);
						if (name.equalsIgnoreCase(conn_name)) {
							log.debug("found matching connection name");
							props = setHibernateProperties(child);
							// Leaves only the inner loop: the first match within a db_connections
							// element wins, but a match in a later db_connections element replaces
							// props.
							break;
						}						
					}
				}
            }
        }
		// props stays null when no connection matches
		log.info("Parsed " + (props == null ? 0 : props.size()) + " properties from " + conn_name);	
	return props ;
	}	
	
	/**
	 * Collects every property element of every properties child into one map, with later
	 * duplicates overwriting earlier ones, then builds the Hibernate settings from a fixed set of
	 * keys.
	 */
	public Properties setHibernateProperties(Node document){
		
		NodeList children = document.getChildNodes();
		Properties props = new Properties();
		HashMap propertyMap = new HashMap();
		String host=null,dbName=null,userName=null,password=null,schema=null,driver=null;
		Integer port = null;
		
			
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				if (child.getNodeName().equalsIgnoreCase(PROPERTIES)) {
					NodeList properties = child.getChildNodes();
					log.debug("found " + properties.getLength() + " properties in node " + child.getNodeName());
					for (int j = 0; j < properties.getLength(); j++) {
						Node property = properties.item(j);
						if (property.getNodeType() == Node.ELEMENT_NODE) {
							NamedNodeMap attributes = property.getAttributes();
							// A property element without a name attribute makes getNamedItem
							// return null and throws NullPointerException.
							String propertyName = attributes.getNamedItem(NAME).getNodeValue();
							propertyMap.put(propertyName,XMLParsing.getContent(property));
							log.debug("found property: " + propertyName + " value: "
									+ (PASSWORD.equalsIgnoreCase(propertyName) ? "****" : XMLParsing.getContent(property)));
						}
					}
					log.debug(propertyMap.size() + " properties in connection.");
				} else {
					log.debug("passing node " + child.getNodeName());
				}
			}
        	}
			
			// Build hibernate properties
			if (propertyMap.containsKey(DRIVER)) {driver = (String)propertyMap.get(DRIVER);}
			if (propertyMap.containsKey(HOST)) {host = (String)propertyMap.get(HOST);}
			if (propertyMap.containsKey(DATABASE)) {dbName = (String)propertyMap.get(DATABASE);}
			// A port that is not an integer throws NumberFormatException out of this method.
			if (propertyMap.containsKey(PORT)) {port = Integer.valueOf((String)propertyMap.get(PORT));}
			if (propertyMap.containsKey(USER)) {userName = (String)propertyMap.get(USER);}
			if (propertyMap.containsKey(PASSWORD)) {password = (String)propertyMap.get(PASSWORD);}
			if (propertyMap.containsKey(SCHEMA)) {schema = (String)propertyMap.get(SCHEMA);}
			
			// Properties rejects null values, so a connection lacking a driver, user or password
			// throws NullPointerException on one of these calls.
			props.setProperty("hibernate.connection.driver_class",driver);
			props.setProperty("hibernate.connection.url","jdbc:mysql://" + host + (port == null ? "" : ":" + port) + "/" + dbName);
			props.setProperty("hibernate.connection.username",userName);
			props.setProperty("hibernate.connection.password",password);
			props.setProperty("hibernate.dialect","org.hibernate.dialect.MySQLDialect");
			
			return props;
	}
	
	/**
	 * Collects properties the same way as setHibernateProperties and also reads the connection's
	 * name and classfile elements; absent keys leave their values null instead of failing.
	 */
	public DBConnectionPreference buildConnection(Node document){
	
		NodeList children = document.getChildNodes();
		DBConnectionPreference pref = null;
		Class queriesClass = null;
		String name=null,host=null,dbName=null,userName=null,password=null,schema=null,driver=null;
		Integer port = null;
		HashMap propertyMap = new HashMap();

		log.debug("Parsing connection from " + document.getNodeName() );
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				if (child.getNodeName().equalsIgnoreCase(CLASSFILE)) {
					log.debug("Classfile found");
					try {
						// Loads the class by its fully qualified name; if it cannot be found, the
						// error is logged and the preference is built with a null class.
						queriesClass = Class.forName(XMLParsing.getContent(child));
					} catch (ClassNotFoundException e) {
						log.error("Could not find class " + XMLParsing.getContent(child) + ". Incorrect value in XML file or bias build incomplete",e);
						queriesClass = null;
					}
				}
				if (child.getNodeName().equalsIgnoreCase(NAME)) {
					name = XMLParsing.getContent(child);
				}
				if (child.getNodeName().equalsIgnoreCase(PROPERTIES)){
					 NodeList properties = child.getChildNodes();
					 for (int j = 0 ; j < properties.getLength(); j++ ) {
					 	Node property = properties.item(j);
					 	if (property.getNodeType() == Node.ELEMENT_NODE){
					 		NamedNodeMap attributes = property.getAttributes();
							String propertyName = attributes.getNamedItem(NAME).getNodeValue();
							propertyMap.put(propertyName,XMLParsing.getContent(property));
					 		log.debug("found property: " + propertyName + " value: "
					 				+ (PASSWORD.equalsIgnoreCase(propertyName) ? "****" : XMLParsing.getContent(property)));
						} 
					}
					log.debug(propertyMap.size() + " properties in connection."); 
				}
			}
        }			
			if (propertyMap.containsKey(HOST)) {host = (String)propertyMap.get(HOST);}
			if (propertyMap.containsKey(DATABASE)) {dbName = (String)propertyMap.get(DATABASE);}
			// Only the port is converted, so only it can fail here, throwing NumberFormatException
			// for a value that is not an integer.
			if (propertyMap.containsKey(PORT)) {port = Integer.valueOf((String)propertyMap.get(PORT));}
			if (propertyMap.containsKey(USER)) {userName = (String)propertyMap.get(USER);}
			if (propertyMap.containsKey(PASSWORD)) {password = (String)propertyMap.get(PASSWORD);}
			if (propertyMap.containsKey(SCHEMA)) {schema = (String)propertyMap.get(SCHEMA);}
			if (propertyMap.containsKey(DRIVER)) {driver = (String)propertyMap.get(DRIVER);}
			
			pref = new DBConnectionPreference(name,host,port,dbName,userName,password,queriesClass,driver,schema);
	return pref;	
	}
}
