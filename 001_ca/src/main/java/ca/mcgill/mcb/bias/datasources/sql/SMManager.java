/*
 * Keeps a process-wide map from names to SchemaManagers and offers factories for the dynamic and
 * simple kinds; a manager is found only after one of the registerSM calls has stored it. Loading
 * the class builds an XMLTableParser and checks that tables.xml is on the classpath, logging an
 * error when it is missing.
 */
package ca.mcgill.mcb.bias.datasources.sql;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public final class SMManager {
    /**
     * A later registration under the same name replaces the earlier manager.
     */
    private static Map nameToSM = new HashMap();
    static Logger log = Logger.getLogger(SMManager.class);

    static {
	// make an instance of XMLTableParser, discarding the reference.
        new XMLTableParser();
        
        InputStream tableStream = SMManager.class.getClassLoader().getResourceAsStream("ca/mcgill/mcb/bias/datasources/sql/tables.xml");
        if(tableStream == null) 
            log.error("Could not locate tables.xml. This probably means that your bias.jar is corrupt or incorrectly built.");
        else {
            try {
                // The stream is opened only to test that the resource is present, so it is closed
                // at once.
                tableStream.close();
            } catch (IOException e) {
                log.warn("Could not close tables.xml stream", e);
            }
        }
    }

    public static SchemaManager createDynamicSchemaManager(SqlQueries queries){
	//this will create a new instance of the DynamicSchemaManager
	return new DynamicSchemaManager(queries);
    }
    
    public static SchemaManager createSimpleSchemaManager(SqlQueries queries) {
	// An EntityException from the constructor is logged and turns into a null result, so callers
	// must test for null.
	try {
	    return new SimpleSchemaManager(queries);
	} catch (EntityException e) {
	    log.error("To be fixed, shouldn't be calling error here", e);
	    return null;
	}
    }

    public static Iterator iterator() {
	return nameToSM.values().iterator();
    }
    
    public static void registerSM(SchemaManager sm){
	SMManager.registerSM(sm.getName(), sm);
    }

    public static void registerSM(String name, SchemaManager sm){
	nameToSM.put(name, sm);
    }
    
    public static SchemaManager unRegisterSM(String name){
	if(SMManager.containsSM(name))
	    return (SchemaManager) nameToSM.remove(name);
	else
	    return null;
    }
    
    public static boolean containsSM(String name){
	return nameToSM.containsKey(name);
    }
    
    public static SchemaManager getSchemaManager(String name){
	return (SchemaManager) nameToSM.get(name);
    }
}
