package ca.mcgill.mcb.bias.client.Preferences;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.SMManager;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SqlQueries;
import ca.mcgill.mcb.bias.datasources.sql.XMLTableParser;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * <p>A <code>Preference</code> which represents a <i>connection</i> to a 
 * database over a given <code>TCP/IP</code> network, using a given 
 * <code>SQLQueries</code> class.</p>
 */
public class DBConnectionPreference extends SimplePreferencesContainer {

	private Preference connectionName;
	private Preference host;
	private Preference port;
	private Preference dbName;
	private Preference userName;
	private Preference password;
	private Preference queriesClass;
	private Preference driver;
	private Preference isConnected;
	private Preference schema;
	/**
	 * log4j logger
	 */
	static Logger log;
	private SqlQueries queries;

	/**
	 * A <code>DBConnectionPreference</code> can be created for a 
	 * <code>SQLQueries</code> subclass over a valid <code>TCP/IP</code>
	 * network by passing in a a <code>SQLQueries</code> class, the 
	 * host name, port, database name, user name and password. To use the
	 * default port, set <code>port</code> to <code>null</code>. <code>userName</code> and 
	 * <code>password</code> are allowed to be null for connections to a locally 
	 * hosted database.
	 */
	public DBConnectionPreference(String name, String host, Integer port,
			String dbName, String userName, String password, Class queriesClass, String driver, String schema) {
		super(name);

		// Every instance assigns the same class logger to this static field. It is set before any
		// child preference that logs through it is created.
		log = Logger.getLogger(DBConnectionPreference.class);

		Double dPort;

		if (port != null) {
			dPort = new Double(port.doubleValue());
		} else {
			dPort = null;
		}

		this.schema = new SimplePreference("Schema file",
            "Location of the XML schema file. Automatic detection if null.", 
            false, Preference.STRING, schema, schema);
		add(this.schema);
		
		// The flag always starts as false. A connection opens only when this preference is later
		// set to true.
		isConnected = new ConnectedPreference(false, this);
		add(isConnected);
		

		connectionName = new SimplePreference("Connection Name",
				"The name of this connection", true, Preference.STRING, name,
				name);
		add(connectionName);

		this.host = new SimplePreference("Host Name",
				"host name of the database server", false, Preference.STRING,
				host, host);
		add(this.host);

		// Ports are limited to the range 1 to 65535. A null port means the driver default.
		this.port = new SimplePreference("port number",
				"port to which to connect to the database, set null to use default",
				Preference.INTEGER, port, port, new Double(1), new Double(
						65535));
		add(this.port);

		this.dbName = new SimplePreference("database name",
				"name of the database to connect to", false,
				Preference.STRING, dbName, dbName);
		add(this.dbName);

		this.userName = new SimplePreference("user name",
				"user name to use to connect to the database", false,
				Preference.STRING, userName, userName);
		add(this.userName);

		this.password = new SimplePreference("password",
				"password to use to connect to the database", false,
				Preference.STRING, password, password);
		add(this.password);

		this.queriesClass = new QueriesClassPref(queriesClass);
		add(this.queriesClass);

		this.driver = new SimplePreference("driver",
				"driver to use to connect to database", false,
				Preference.STRING, driver, driver);
		add(this.driver);

	}

	/**
	 * Connects to the database
	 */
	public void connect() throws NoSuchMethodException,
			InstantiationException, IllegalAccessException,
			InvocationTargetException {
		
		// A null location skips the XML parser and uses the dynamic schema manager below.
		String schemaLocation = this.schema.getValueAsString();

		log.debug("Connecting database: " + this.getName());

		SchemaManager sm = null;

		// create a sql query object.
		if (this.queries == null)
			this.createSqlQueries();
		
		if(schemaLocation != null){
			try{
				// The location is resolved as a classpath resource through this class's loader,
				// not as a file path.
				ClassLoader loader = DBConnectionPreference.class.getClassLoader();
				log.info("building SchemaManager from " + loader.getResource(schemaLocation));
				sm = XMLTableParser.getSchemaManager(loader.getResourceAsStream(schemaLocation), this.queries);
			} catch(EntityException e){
				// A schema that does not match, or a failed access, falls back to the dynamic
				// manager. Other exceptions reach the caller.
				log.error("Entities in schemaLocation " + schemaLocation + " do not match. using DynamicSchemaManager.", e);
			} catch(IllegalAccessException e){
				log.error("illegal access exception while creating SchemaManager, using DynamicSchemaManager.", e);
			}
		}
		
		if(sm == null){
			sm = SMManager.createDynamicSchemaManager(this.queries);
		}
		
		// note that we do this even if the above fails.
		SMManager.registerSM(this.getName(), sm);

	}

	/**
	 * Disconnects from the database
	 */
	public void disconnect() {

		log.info("Disconnecting from connection " + this.getName());

		// Only the queries reference is dropped. Because isConnected() is derived from it, this
		// alone switches the connection to inactive.
		this.queries = null;

	}

	/**
	 * Returns true if the connection is active
	 */
	public boolean isConnected() {
		// This is derived from whether a queries object exists, not from the stored flag. Calling
		// getQueries() therefore also makes this true.
		return queries != null;
	}

	/**
	 * returns the SQLQueryObject for this connection. Creates one if 
     * needed.
	 */
	public SqlQueries getQueries() throws NoSuchMethodException,
			InstantiationException, IllegalAccessException,
			InvocationTargetException {

		// create a sql query object.
		if (this.queries == null)
			this.createSqlQueries();

		return this.queries;

	}

	/**
	 * Returns the connection name
	 */
	public String getName() {
		return connectionName.getValueAsString();
	}

	/**
	 * Returns the port number of the connection, or 0 when it is null (the default port)
	 */
	public int getPort() {
		return port.getValue() == null ? 0 : ((Integer) port.getValue()).intValue();
	}

	/**
	 * Returns the name of the database to connect to
	 */
	public String getDatabaseName() {
		return dbName.getValueAsString();
	}

	/**
	 * Returns the user name for the connection
	 */
	public String getUserName() {
		return userName.getValueAsString();
	}

	/**
	 * Returns the password for the connection
	 */
	public String getPassword() {
		return password.getValueAsString();
	}

	/**
	 * Returns the host for the connection
	 */
	public String getHost() {
		return host.getValueAsString();
	}

	/**
	 * Returns the driver for the connection
	 */
	public String getDriver() {
		return driver.getValueAsString();
	}

	/**
	 * Returns the properties for use by the Hibernate <code>Configuration</code>
	 * object of this connection.
	 */
	public Properties getHibernateProperties() {

		Properties answer = new Properties();

		Class dbType = (Class) queriesClass.getValue();

		try {

			// get driver property name
			if (getDriver() != null)
				answer
						.setProperty("hibernate.connection.driver_class",
								this.getDriver());

			// set 'url' property name.
			answer.setProperty("hibernate.connection.url", "jdbc:"
					+ dbType.getField("DB_TYPE").get(null) + "://"
					+ this.getHost()
					+ (port.getValue() != null ? ":" + this.getPort() : "")
					+ "/" + this.getDatabaseName());

			// set 'username' property name
			if (this.getUserName() != null)
				answer.setProperty("hibernate.connection.username",
						this.getUserName());

			// set 'password' property name
			if (this.getPassword() != null)
				answer.setProperty("hibernate.connection.password",
						this.getPassword());

			// set the dialect.
			answer.setProperty("hibernate.dialect", (String) dbType.getField(
					"DIALECT").get(null));

		} catch (NoSuchFieldException e) {
			// A missing or non-public field is logged, and the properties set so far are still
			// returned.
			log.error("this shouldn't happen, class " + dbType.getName()
					+ " doesn't have the right fields.", e);
		} catch (IllegalAccessException e) {
			log
					.error("this shouldn't happen, class "
							+ dbType.getName()
							+ " doesn't have the right fields with public access.",
							e);
		}

		return answer;
	}

	/**
	 * Creates and loads a new SqlQueries property from driver, port, host,
	 * dbName, userName and password
	 */
	private void createSqlQueries() throws NoSuchMethodException,
			InstantiationException, IllegalAccessException,
			InvocationTargetException {

		// The queries class needs a public constructor taking exactly one DBConnectionPreference.
		// It receives this object so it can read the host, port, user and other settings.
		Class dbType = (Class) queriesClass.getValue();

		Class[] parameters = new Class[1];
		parameters[0] = DBConnectionPreference.class;

		Object[] initargs = new Object[parameters.length];

		// TODO move to constructior with only Preferences object.
		initargs[0] = this;

		log.debug("Creating queries for " + userName.getValue() + "@"
				+ host.getValue() + ":" + dbName.getValue());

		Constructor constructor = dbType.getConstructor(parameters);

		// If the constructor itself throws, its exception arrives wrapped in
		// InvocationTargetException.
		queries = (SqlQueries) constructor.newInstance(initargs);
	}

	/*****************************************************************************
	 * Class representing a prefernce of whether the this connection is
	 * connected or not.
	 * <p>
	 * A call to <code>setValue(...)</code> with this preference <i>must</i>
	 * call <code>super.setValue(...)</code> after calling
	 * <code>parent.disconnect()</code> or <code>parent.connect()</code>.
	 */
	class ConnectedPreference extends SimplePreference {

		/**
		 * The connection whose connect and disconnect this flag drives.
		 */
		private DBConnectionPreference parent;
		
		public ConnectedPreference(boolean value, DBConnectionPreference parent){
			super("Is connection active", "True if this connection is active, false otherwise",
					true, Preference.BOOLEAN, new Boolean(false), new Boolean(false));

			this.parent = parent;

		}
		
		/**
		 * @see ca.mcgill.mcb.bias.client.Preferences.SimplePreference#setValue(java.lang.Object)
		 */
		public boolean setValue(Object value){
			
			log.debug("changing isConnectedValue: " + value);
			
			// The stored flag changes only after the parent's state has changed. Asking for the
			// state the connection is already in returns false.
			if(this.isLegal(value)){
				
				log.debug("legal value");
				
				boolean newValue = ((Boolean) value).booleanValue();
				
				if(newValue){
					
					if(parent.isConnected()){
						log.warn("already connected!?!");
						return false;
					}
					
					
					log.debug("connecting");
					
					try{
						parent.connect();
						// This is stored only after connect() returned normally, so the flag
						// always matches a successful connection.
						super.setValue(value);
						return true;
					} catch (Exception e){
						// Any failure, including reflection errors while building the queries
						// object, is logged and leaves the flag unchanged.
						log.error("Could not connect to database.", e);
						return false;
					}			
					
				} else {
					
					if(parent.isConnected()){
						parent.disconnect();
						super.setValue(value);
						return true;
					} else {
						return false;
					}
					
				}
				
			} else {
				return false;
			}
			
		}
		
	}
	
	/**
	 * <code>Preference</code> implementation for the class representing the 
	 * SQLQueries object for this connection.
	 */
	class QueriesClassPref extends SimplePreference {

		/**
		 * Holds the message from the most recent failed check. It is not cleared when a later
		 * check succeeds.
		 */
		private String lastError = null;

		public QueriesClassPref(Class queriesClass) {
			super("DB type",
					"Type of database to connect to", true, Preference.OTHER,
					queriesClass, queriesClass);
		}

		/**
		 * Requires that <code>value</code> be either a <code>Class</code>
		 * object representing a subclass of <code>SQLQueries</code> or a
		 * <code>String</code> that is the package and class name of a class
		 * that is subclass of <code>SQLQueries</code>.
		 */
		public boolean isLegal(Object value) {
			if (value instanceof String) {

				Class classObj;

				try {
					// Loads and initialises the named class, so its static initialisers run here.
					classObj = Class.forName((String) value);
				} catch (ClassNotFoundException e) {
					lastError = value
							+ " does not represent a valid class name or the named class is not part of the path.";
					return false;
				}

				if (!SqlQueries.class.isAssignableFrom(classObj)) {
					lastError = classObj.getName()
							+ " does not represent a subclass of ca.mcgill.mcb.bias.datasources.sql.SqlQueries.";
					return false;
				}

				return true;

			} else if (value instanceof Class) {
				Class classObj = (Class) value;

				if (!SqlQueries.class.isAssignableFrom(classObj)) {

					lastError = classObj.getName()
							+ " does not represent a subclass of ca.mcgill.mcb.bias.datasources.sql.SqlQueries.";
					return false;
				}

				return true;
			} else {
				// A null value produces the message "null must be a Class or a String object."
				lastError = value
						+ " must be a Class or a String object.";
				return false;
			}
		}

		public String getError() {
			return lastError;
		}
	}

}
