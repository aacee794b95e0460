package ca.mcgill.mcb.bias.client;

import ca.mcgill.mcb.bias.client.Preferences.DBConnectionPreference;
import ca.mcgill.mcb.bias.client.Preferences.Preference;
import ca.mcgill.mcb.bias.client.Preferences.PreferenceChooserDialog;
import ca.mcgill.mcb.bias.client.Preferences.PreferencesContainer;
import ca.mcgill.mcb.bias.client.Preferences.SimplePreferencesContainer;
import ca.mcgill.mcb.bias.datasources.sql.SMManager;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.libraries.XMLParsing;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.SortedSet;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.ensembl.driver.ConfigurationException;
import org.ensembl.driver.Driver;
import org.ensembl.driver.DriverManager;
import org.hibernate.HibernateException;
import org.hibernate.MappingException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

/**
 * Keeps one Hibernate SessionFactory and one Session per connection name. The static methods act
 * on a single shared instance.
 */
public class BiasCore{
	
	// statics to make BC emulate a singleton
	private static BiasCore staticBC = null;
	/**
	 * Static methods delegate to staticBC only while this is true. Every constructor call
	 * overwrites it, whichever instance made the call.
	 */
	private static boolean useStaticBiasCore = true;
	
		/**
		 * Map of litterals to hibernate sessions. 
		 */
		private Map<String, Session> sessionMap = new HashMap<String, Session>();

    // Default values
	/**
	 * Default preference file. 
	 * This defines the database connections and schemas. 
	 */
	public static final String PREFERENCE_FILE = "preferences.xml";
	/**
	 * Default litteral. 
	 */
	public static final String DEFAULT = "default";
	
	// end Default values
	
    //Logger
    Logger log;
    /* log4j properties file. */
	public static final String LOG4J_PROPERTIES = "log4j.bias.properties";    
    
    /**
     * Directory where the hibernate Mapping files are located. 
     */
    public final static String HIBERNATE_DIR = "hibernate/";

    /**
     * Map that retain the various SessionFactory for the different databases we can connect to. 
     */
    private Map<String, SessionFactory> sessionFactoryMap = new HashMap<String, SessionFactory>();

    /**
     * The Hibernate Configuration each SessionFactory was built from, by database name.
     */
    private Map<String, Configuration> configurationMap = new HashMap<String, Configuration>();    
    
    PreferenceChooserDialog prefChooser;
  
    /** root logger */
    Logger rootLogger;	 
    
	/**
	 * The preferences container. This one is the one that is displayed if 
	 * the user wants to make changes to the preferences (as opposed to runtime).
	 */
	private PreferencesContainer thePreferencesContainer;   
	


	/**
	 * Constructor using the default preference file, allowing static calls.
	 */
	public BiasCore() {
		this(PREFERENCE_FILE, true);
	}
	
	public BiasCore(String prefFile, boolean staticCallsAllowed) {
		XMLPreferenceParser parser = new XMLPreferenceParser();		
		
		Map connections = null;
		// This is a static flag, so building an instance with false also disables static calls for
		// the instance that was registered earlier.
		useStaticBiasCore = staticCallsAllowed; 
		
		rootLogger = Logger.getRootLogger();
	    log = Logger.getLogger(BiasCore.class);		
		
		// log4j is configured from this classpath file. If the file is missing or unreadable, it
		// falls back to BasicConfigurator.
		InputStream log4jPrefStream = BiasCore.class.getClassLoader().getResourceAsStream(LOG4J_PROPERTIES); 
		if ( log4jPrefStream != null) {
			Properties log4jProperties = new Properties(); 
			try {
				log4jProperties.load(log4jPrefStream);
				PropertyConfigurator.configure(log4jProperties);
			}catch (IOException e) {
				BasicConfigurator.configure() ;
				log.error("An error occured while reading file " + LOG4J_PROPERTIES + ". The BasicConfigurator has been loaded", e);
			}finally {
				try { log4jPrefStream.close(); } catch (IOException ioe) { }
			}
		}else {
			// no properties found, we will load the BasicConfigurator (which prints to the console) 
			BasicConfigurator.configure();
		}

	    log.debug("Initializing Bias Core.");
		
		// Loading preferences
		InputStream prefStream = BiasCore.class.getClassLoader().getResourceAsStream(prefFile);
		if (prefStream != null) {
			log.debug("Read preference file: " + prefFile);
			connections = parser.parsePrefFile(XMLParsing.buildDocument(prefStream));
		} else {
			log.error("Could not read preference file " + prefFile + 
					". Default values will be loaded and database connections will have to be defined."); 
		}
		
		// Building the Preference Container with times and the such
		thePreferencesContainer = new SimplePreferencesContainer("Bias Main");		
	    
	    // Adding base connection preferences.
	    if (connections != null) {
	    	thePreferencesContainer.addAll(connections.values());
	    }
	    // The most recent instance built with static calls allowed becomes the target of every
	    // static method.
	    if (useStaticBiasCore) {
	    	if (staticBC != null) {
	    		log.warn("Overwriting previous static BiasCore. There should not be a need more" +
	    				" than one BiasCore to be instantiated.");
	    	}
	    	staticBC = this;
	    }
    }
    
    /**
     * This constructor disables static calls. Username and password are set after putAll, so they
     * override the same keys coming from app_properties.
     */
    public BiasCore(String prefFile, String username, String password, String db, Properties app_properties) {
    	this(prefFile, false);
    	Properties additional = new Properties();
    	if (app_properties != null){
    		additional.putAll(app_properties);
    	}
    	additional.setProperty("hibernate.connection.username", username);
    	additional.setProperty("hibernate.connection.password", password);
    	connectToDatabase(db, additional);
	}
        
    /**
     * A null name maps to DEFAULT. A connection is made only if SMManager has no entry for the
     * name and the preference is a DBConnectionPreference.
     */
    public SchemaManager connectToDatabase(String name) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException{
    	if (name == null) {
    		name = DEFAULT;
    	}
    	// connect to the database if needed 
    	if (!SMManager.containsSM(name)) {
    		PreferencesContainer dbconn = getPreferences().getPreferencesContainer(name);
    		if (dbconn instanceof DBConnectionPreference) {
    			((DBConnectionPreference) dbconn).connect();
    		}else {
    			log.debug("not a DBConnectionPreference instance");
    		}
    	}else {
    		log.debug("SMM contains name");
    	}
    	// get the SM
    	return SMManager.getSchemaManager(name);
    }
    
	public Session connectToDatabase(String name, Properties additional_props) throws HibernateException {
		SessionFactory sf;
		try {
			sf  = initHibernate(name, additional_props);
		}catch (HibernateException he) {
			log.error("Could not initialize hibernate. Can't create the session, returning HibernateException.", he);
			throw he;
		}
		// Storing the new factory closes any previous factory registered under the same name.
		setSessionFactory(name, sf);
		Session s = sf.openSession();
		setSession2(name, s);
		// The new session also becomes the default, so getSession() with no name returns it.
		setDefaultSession2(s);
		return getDefaultSession();
	}
    
	/**
	 * Loads and initialize Hibernate. 
	 * @param name The name of the database whose properties will be used. 
	 * @param additional_props Properties to be added
	 * @return the SessionFactory
	 */
	private SessionFactory initHibernate (String name, Properties additional_props) {
   		Properties props = null;
   		
		// this one is the one that will be used to create the db. (opposed to if the one used is the mapped clone).
		PreferencesContainer dbconn = getPreferences().getPreferencesContainer(name);
		if (dbconn != null && dbconn instanceof DBConnectionPreference) {
			props = ((DBConnectionPreference) dbconn).getHibernateProperties();
		}else {
			log.error("Could not find connection properties for name " + name);
		}
			
		// hibernate.dtd must be available in the CLASSPATH when the constructor is called.
		String[] xmlFiles = new String[] {
			"BCFG.hbm.xml",
			"bio.hbm.xml",
			"bio.alignment.hbm.xml",
			"bio.genetic.hbm.xml",
			"bio.protDNA.hbm.xml",
			"hera.hbm.xml",
			"GO.hbm.xml",
			"lit.hbm.xml",
			"common.hbm.xml",
			"bio.homology.hbm.xml",
			"Microarray.hbm.xml",
			"random.hbm.xml",
			"sig.hbm.xml",
			"souris.hbm.xml",
			"tech.hbm.xml",
			"transfac.hbm.xml",
			"ucsc.hbm.xml",
			"ncbi.hbm.xml",
			"ebi.hbm.xml",
			"bio.orthology.hbm.xml",
			"Mythic.hbm.xml"};
		
		
		// Testing the connection to the db
		Configuration cfg = null;
		
		if (additional_props != null){
			props.putAll(additional_props);
		}
		// Builds a throwaway factory and commits an empty transaction to check the connection
		// before loading mappings. A failure here escapes as a HibernateException.
		Configuration test_cfg = new Configuration();
		test_cfg = test_cfg.setProperties(props);
		SessionFactory test_sf = test_cfg.buildSessionFactory();
		Session test_s = test_sf.openSession();
		Transaction test_tx = test_s.beginTransaction();
		test_tx.commit();
		test_s.close();
		test_sf.close();
		
		try {
			cfg = getHibernateConfiguration(props, xmlFiles);
		} catch (MappingException me) {
			me.printStackTrace();
			throw me;
		}
		configurationMap.put(name, cfg);
		return cfg.buildSessionFactory();
	}
	private Configuration getHibernateConfiguration(Properties props, String[] xmlFiles) {
		// hibernate.dtd must be available in the CLASSPATH when the constructor is called.
		ClassLoader cl = BiasCore.class.getClassLoader() ;
		
		Configuration cfg = new Configuration();
		
		// The hibernate directory URL serves as the system id, so relative references inside the
		// mapping files resolve against it.
		String hibernateSystemId = cl.getResource(BiasCore.HIBERNATE_DIR).toString();
		// load hibernate properties.
		cfg = cfg.setProperties(props);
		// load mapping files...
		for (String xml : xmlFiles) {
			// Mapping files are added in the order of xmlFiles.
			InputStream is = cl.getResourceAsStream(BiasCore.HIBERNATE_DIR + xml);
			cfg = cfg.addDocument(XMLParsing.buildDocument(is, hibernateSystemId));
		}
		return cfg;
	}
	
	/**
	 * Makes sure that calling static methods is allowed
	 */
	private static void callingStatic() throws IllegalStateException{
		// Both checks throw IllegalStateException. Static calls must be allowed, and an instance
		// must already exist.
		if (!useStaticBiasCore) {
			throw new IllegalStateException("Calling static BiasCore methods is not allowed." +
					" Please contact the person in charge of this application or website."); 
		}
		if (staticBC == null) {
			throw new IllegalStateException("Calling static BiasCore methods is not allowed" +
					" before any BiasCore has been instantiated.");
		}
	}
	
	private SessionFactory getSessionFactory(String dbname) {
		if (!sessionFactoryMap.containsKey(dbname)) {
			return null;
		}
		return sessionFactoryMap.get(dbname);
	}
	
	private void setSessionFactory(String dname, SessionFactory sf) {
		SessionFactory tmp;
		tmp = sessionFactoryMap.put(dname, sf);
		if (tmp != null) {
			tmp.close();
		}
	}
	
	 	/**
	 	 * Each static method calls callingStatic first, then delegates to the matching instance
	 	 * method ending in 2.
	 	 */
	 	public static Session getNewSession(String dbname) {
		    callingStatic();
	    	return staticBC.getNewSession2(dbname);
 	 	}
	 	public Session getNewSession2(String dbname){
		    SessionFactory sf = getSessionFactory(dbname);
		    if (sf == null) {
		    	return null;
		    }
		    try {
			    // This always opens a fresh session. The session it replaces is closed, and the
			    // new one becomes the default.
			    Session tmp = sessionMap.put(dbname, sf.openSession());
			    if (tmp!= null){
			    	tmp.close();
			    }
			    setDefaultSession2(getSession2(dbname));
			} catch (HibernateException e) {
				log.error(e);
				return null;
			}
		    return sessionMap.get(dbname);
	   }
	   public static Session justGetOpenedSession(String dbname) {
		    callingStatic();
	    	return staticBC.justGetOpenedSession2(dbname);
		}
	   public Session justGetOpenedSession2(String dbname) {
		try {
			if (!sessionMap.containsKey(dbname)){
				return null;
			}
			// A closed session yields null here, with no reopening. getSession2 reopens instead.
			if (!sessionMap.get(dbname).isOpen()){
				return null;
			}
			return sessionMap.get(dbname);
		} catch (HibernateException e) {
			log.error(e);
			return sessionMap.get(dbname);
		}
	   }
	   
	   public static Session getSession(String dbname) {
		    callingStatic();
	    	return staticBC.getSession2(dbname);
		}
	   public Session getSession2(String dbname) {
		   // note: it is possible for session to be null. (where null means nothing is open. the object may not be null)
		try {
			if (!sessionMap.containsKey(dbname)){
				return null;
			}
			if (sessionMap.get(dbname).isOpen()){
				return sessionMap.get(dbname);
			}else {
				
				// A closed session is replaced by one opened from the stored factory, and that new
				// session becomes the default.
				setSession2(dbname, getSessionFactory(dbname).openSession());
				//				 sets it to default now that it's been active a first time.
				setDefaultSession2(getSession2(dbname));
				return sessionMap.get(dbname);
			}
		} catch (HibernateException e) {
			log.error(e);
			return sessionMap.get(dbname);
		}
	}
	public static Session getSession() {
	    callingStatic();
    	return staticBC.getDefaultSession();
	}
	private Session getDefaultSession() {
	    // note: it is possible for session to be null. (where null means nothing is open. the object may not be null)
	    
		Session s = sessionMap.get(DEFAULT);
		if (s == null){
			return null;
		}
		
		if (s.isOpen()) {
			return s;
		}else {
		    // The session is reopened from the closed one's own factory. Only the DEFAULT entry is
		    // replaced; any named entry still holds the closed session.
		    s = s.getSessionFactory().openSession();
		    sessionMap.put(DEFAULT, s);
		    return s;
		}
	}
	
	
	/**
	 * Adds a new session to the sessions Map and makes it the default session. 
	 * A previous session stored under this name {@code name} is left as it is.
	 * @param s A new Hibernate session. It can be opened or closed. 
	 */
	public static void setSession(String name, Session s) {
	    callingStatic();
    	staticBC.setSession2(name, s);
	}	
	public void setSession2(String name, Session s) {
		sessionMap.put(name, s);
		// Setting a session always makes it the default as well.
		setDefaultSession2(s);
	}	
	protected static void setDefaultSession(Session s){
	    callingStatic();
    	staticBC.setDefaultSession2(s);
	}
	protected void setDefaultSession2(Session s){
		// DEFAULT is a key in the same map as named sessions. A connection called "default" and
		// the default pointer are therefore the same entry.
		sessionMap.put(DEFAULT, s);
	}


    public List<DBConnectionPreference> getAvailableConnections() {
    	SortedSet<PreferencesContainer> prefs = getPreferences().getPreferencesContainer();
    	
    	List<DBConnectionPreference> answer = new ArrayList<DBConnectionPreference>();
    	// only keeps the ones that are DBConnectionPreference.
    	for (PreferencesContainer o : prefs) {
    		// Preference containers of other kinds are skipped.
    		if (o instanceof DBConnectionPreference) {
    			answer.add((DBConnectionPreference) o);
    		}
    	}
    	return answer;
    }

	public Driver getEnsemblDriver(String ensDbName) {
		if(ensDbName == null) {
    		return null;
		}
		PreferencesContainer dbconn = getPreferences().getPreferencesContainer(ensDbName);
		
		if (dbconn == null) {
			return null;
		}
		// The keys must match these exact spellings, including the capitalised "Host Name".
		Preference database = dbconn.getPreference("database name");
		Preference user = dbconn.getPreference("user name");
		Preference host = dbconn.getPreference("Host Name");
		
		// Making the properties...
		Properties props = new Properties();
		props.setProperty("database", database.getValueAsString()); 
		log.info(database.getValueAsString());
		props.setProperty("user", user.getValueAsString()); 
		log.info(user.getValueAsString());
		props.setProperty("host", host.getValueAsString()); 
		log.info(host.getValueAsString());
		
		try {
			return DriverManager.load(props);
		} catch (ConfigurationException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public Driver getEnsemblComparaDriver(String ensDbName) {
		if(ensDbName == null) {
    		return null;
		}
		PreferencesContainer dbconn = getPreferences().getPreferencesContainer(ensDbName);
		
		if (dbconn == null) {
			return null;
		}
		Preference database = dbconn.getPreference("database name");
		Preference user = dbconn.getPreference("user name");
		Preference host = dbconn.getPreference("Host Name");
		
		// Making the properties...
		Properties props = new Properties();
		props.setProperty("database", database.getValueAsString()); 
		log.info(database.getValueAsString());
		props.setProperty("user", user.getValueAsString()); 
		log.info(user.getValueAsString());
		props.setProperty("host", host.getValueAsString()); 
		log.info(host.getValueAsString());
		
		// This extra driver class is the only difference from getEnsemblDriver.
		props.setProperty("ensembl_driver", "org.ensembl.driver.plugin.compara.ComparaMySQLDriver");

		try {
			return DriverManager.load(props);
		} catch (ConfigurationException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the Hibernate Configuration of the database <code>name</code>, or null before it is connected.
	 */
	public Configuration getConfiguration(String name) {
		return configurationMap.get(name);
	}

	   /**
	    * Returns the container built in the constructor. It is never replaced afterwards.
	    */
	   public PreferencesContainer getPreferences() {
		return thePreferencesContainer;
	}
	
}
