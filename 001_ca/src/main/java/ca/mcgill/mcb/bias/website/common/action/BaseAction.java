package ca.mcgill.mcb.bias.website.common.action;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.website.common.form.BaseForm;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.hibernate.EntityMode;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.metadata.CollectionMetadata;
import org.hibernate.type.CollectionType;
import org.hibernate.type.Type;

public class BaseAction extends Action { 
	
	private final String PREFERENCE_FILE = "preferences.web.xml";
	private final String DATABASE_NAME = "ubsbias";

    protected final boolean VERBOSE = false;
    protected final boolean DEBUG = true;
	protected final String USERNAME_KEY = "username";
    protected final String HIBERNATE_SESSION_KEY = "hibernateSession";
    protected final String HIBERNATE_CONFIG_KEY = "hibernateConfig";
    protected final String BIAS_KEY = "bias_key";
    protected final String FULLY_QUALIFIED_PATH = "ca.mcgill.mcb.bias.hibernate.";
    protected final String CLIPBOARD_KEY = "clipboard";
    protected final String BIASCORE_KEY = "bias_core";
    /**
     * Seconds, as setMaxInactiveInterval expects, so 600 is 10 minutes.
     */
    protected final int INACTIVE_INTERVAL = 600;

    /**
     * Creates a BiASCore object with the stored logon preferences. 
     * This is a session-level controller, do not create more than one
     * per web session.
     */
    protected boolean initBiasCore(HttpServletRequest request, String username, String password) throws HibernateException {
    	
    	HttpSession httpSession = request.getSession();
    	httpSession.getServletContext();
    	
    	// set timeout to 10 minutes
    	httpSession.setMaxInactiveInterval(INACTIVE_INTERVAL);
		    	
    	if (httpSession == null) return false;
    	BiasCore biasCore = null;
        Properties props = new Properties();
		// These settings are passed to BiasCore together with the preferences file.
		props.setProperty("hibernate.show_sql", "true");
		props.setProperty("hibernate.format_sql", "true");
		try
		{
			biasCore = new BiasCore(PREFERENCE_FILE, username, password, DATABASE_NAME, props); //pass extra properties
		}
		catch (HibernateException he)
		{
			throw he;
		}
		if (biasCore == null) return false;

    	// isSessionOpen and getHibernateSession look up this same key.
    	httpSession.setAttribute(BIASCORE_KEY, biasCore);
    	httpSession.setAttribute(HIBERNATE_CONFIG_KEY, biasCore.getConfiguration(DATABASE_NAME));
    	
    	System.gc();

    	return true;
    }
    
    /**
     * Detroys the BiASCore object in the web session
     */
    protected void destroyBiasCore(HttpServletRequest request) {
    	HttpSession httpSession = request.getSession();
    	if (httpSession == null) return;
    	// After removal isSessionOpen returns false and getHibernateSession returns null.
    	httpSession.removeAttribute(BIASCORE_KEY);
    	System.gc();
    }
    
    /**
     * Request a new session to the BiASCore's session factory
     */
    protected Session getHibernateSession(HttpServletRequest request) {
    	HttpSession httpSession = request.getSession();
    	if (httpSession == null) return null;
    	BiasCore biasCore = (BiasCore)httpSession.getAttribute(BIASCORE_KEY);
    	if (biasCore == null) return null;
    	// Each call opens a new Hibernate session, and the caller owns it.
    	Session hibernateSession = biasCore.getNewSession2(DATABASE_NAME);

    	// query the database now. That way we know if it worked right away
		try 
		{
			Transaction tx = hibernateSession.beginTransaction();
			tx.commit();
			
		}
		catch (HibernateException he)
		{
			he.printStackTrace();
			hibernateSession.close();
			// create issue with bias core, get rid of it.
			destroyBiasCore(request);
			return null;
			
		}
    	return hibernateSession;
    }
   
    
    /**
     * True only when a BiasCore is stored for this web session, with no check that it can still
     * reach the database.
     */
    protected boolean isSessionOpen(HttpServletRequest request) {
    	HttpSession httpSession = request.getSession();
    	if (httpSession == null) return false;
    	BiasCore biasCore = (BiasCore)httpSession.getAttribute(BIASCORE_KEY);
    	if (biasCore == null) return false;
    	return true;
    }
    
    /**
     * Retrieves the Hibernate configuration stored in the HTTP session.
     */
    protected Configuration getHibernateConfiguration(HttpServletRequest request)
    throws Exception {
        HttpSession httpSession = null;
        Configuration hibernateConfig = null;
        httpSession = request.getSession();
        if (httpSession != null)
        	hibernateConfig = (Configuration)httpSession.getAttribute(HIBERNATE_CONFIG_KEY);
        return hibernateConfig;
    }

    /**
     * Adds a Hibernate object to the Clipboard in the current HttpSession.
     * The Clipboard is a map with classes as keys, and sets of identifiers
     * as values.
     */
    protected boolean addObjectToClipboard(HttpServletRequest request, Class c, Serializable identifier) {
        HttpSession httpSession = request.getSession();
        Map<Class, Set<Serializable>> clipboardObjects = (Map<Class, Set<Serializable>>)httpSession.getAttribute(CLIPBOARD_KEY);
        if (clipboardObjects == null)
            clipboardObjects = new HashMap<Class, Set<Serializable>>();
        // Only classes in the bias hibernate package are stored. For any other class nothing is
        // written and the session gets no clipboard.
        if (classIsBiasHibernate(c)) {
            if (!clipboardObjects.containsKey(c)) {
                clipboardObjects.put(c, new HashSet<Serializable>());
            }
            // The set ignores duplicates, so adding an id that is already present returns false.
            boolean success = clipboardObjects.get(c).add(identifier);
            // Writing the map back also stores the map on the first add, when it was just created.
            httpSession.setAttribute(CLIPBOARD_KEY, clipboardObjects);
            return success;
        }
        return false;
     }

    /**
     * Removes a previously added Hibernate object from the Clipboard
     * in the current HttpSession. The Clipboard is a map with classes
     * as keys, and sets of identifiers as values.
     */
    protected boolean removeObjectFromClipboard(HttpServletRequest request, Class c, Serializable identifier) {
        HttpSession httpSession = request.getSession();
        Map<Class, Set<Object>> clipboardObjects = (Map<Class, Set<Object>>)httpSession.getAttribute(CLIPBOARD_KEY);
        // Removing the last id leaves an empty set under its class, which is why isClipboardEmpty
        // checks every set and not the map's size.
        if (clipboardObjects != null && classIsBiasHibernate(c) && clipboardObjects.containsKey(c)) {
            boolean success = clipboardObjects.get(c).remove(identifier);
            httpSession.setAttribute(CLIPBOARD_KEY, clipboardObjects);
            return success;
        }
        return false;
     }

    /**
     * Verifies if the Clipboard in the current HttpSession has any
     * Hibernate objects stored. The Clipboard is a map with classes
     * as keys, and sets of identifiers as values.
     */
    protected boolean isClipboardEmpty(HttpServletRequest request) {
        HttpSession httpSession = request.getSession();
        Map<Class, Set<Object>> clipboardObjects = (Map<Class, Set<Object>>)httpSession.getAttribute(CLIPBOARD_KEY);
        if (clipboardObjects == null)
            return true;
        // Empty only when every stored set is empty, or when there is no clipboard at all.
        Iterator<Set<Object>> clipboardSubsetsIterator = clipboardObjects.values().iterator();
        while (clipboardSubsetsIterator.hasNext()) {
            if (!clipboardSubsetsIterator.next().isEmpty())
                return false;
        }
        return true;
    }

    /**
     * Parses all the metadata stored in a Hibernate object. Based on the object "type",
     * it maps each metadata field into simple Maps to be used on the web pages.
     * 
     * @param request The HttpRequest from the client
     * @param sessionFactory The Hibernate Session Factory
     * @param object The Hibernate object
     * @param c The Class of the object
     */
    protected Map<String, Map<String, ?>> parseHibernateObjectData(HttpServletRequest request, SessionFactory sessionFactory, Object object, Class c) {

        ClassMetadata classMetadata = sessionFactory.getClassMetadata(c);
        Object[] propertyValues = null;
        // With a null object only the type maps are filled, and every value map and the identifier
        // map stay empty. propertyValues[i] lines up with propertyNames[i].
        if (object != null) propertyValues = classMetadata.getPropertyValues(object, EntityMode.POJO);

        String[] propertyNames = classMetadata.getPropertyNames();
        Type[] propertyTypes = classMetadata.getPropertyTypes();

        Map<String, Serializable> objectIdentifier = new HashMap<String, Serializable>();
        Map<String, Type> propertyTypesMap = new HashMap<String, Type>();
        Map<String, Object> propertyValuesMap = new HashMap<String, Object>();
        Map<String, Object> namedValues = new HashMap<String, Object>();
        Map<String, Type> namedTypes = new HashMap<String, Type>();
        Map<String, Object> entityValues = new HashMap<String, Object>();
        Map<String, Type> entityTypes = new HashMap<String, Type>();
        Map<String, Serializable> entityIdentifiers = new HashMap<String, Serializable>();
        Map<String, Object> collectionValues = new HashMap<String, Object>();
        Map<String, Type> collectionTypes = new HashMap<String, Type>();
        Map<String, Type> collectionElementsTypes = new HashMap<String, Type>();
        Map<String, ClassMetadata> elementClassMetadatas = new HashMap<String, ClassMetadata>();
        Map<String, Map<String, ?>> objectData = new HashMap<String, Map<String, ?>>();

        // The identifier is not among getPropertyNames, so it is kept in its own map.
        if (object != null) objectIdentifier.put(classMetadata.getIdentifierPropertyName(), 
                classMetadata.getIdentifier(object, EntityMode.POJO));

        for (int i = 0; i < propertyNames.length; i++) {
            if (object != null) propertyValuesMap.put(propertyNames[i], propertyValues[i]);
            propertyTypesMap.put(propertyNames[i], propertyTypes[i]);
            if (propertyTypes[i].isEntityType()) {
                if (object != null) {
                    entityValues.put(propertyNames[i], propertyValues[i]);
                    // entityValues keeps null references, while entityIdentifiers only gets
                    // entries for non-null ones.
                    if (propertyValues[i] != null) { // add only if object has identifier, preventing nulls from breaking identifier map!
                        ClassMetadata entityClassMetadata = sessionFactory.getClassMetadata(propertyTypes[i].getReturnedClass());
                        entityIdentifiers.put(propertyNames[i], 
                                entityClassMetadata.getIdentifier(propertyValues[i], EntityMode.POJO));    
                      
                    }
                }
                entityTypes.put(propertyNames[i], propertyTypes[i]);
            } else if (propertyTypes[i].isCollectionType()) {
                if (object != null) collectionValues.put(propertyNames[i], propertyValues[i]);
                CollectionMetadata collectionMetadata = 
                    sessionFactory.getCollectionMetadata(((CollectionType)propertyTypes[i]).getRole());
                Type elementType = collectionMetadata.getElementType();
                collectionElementsTypes.put(propertyNames[i], elementType);
                // discover element class and put its metadata in elementClassMetadatas map
                if (elementType.isEntityType()) {
                    ClassMetadata elementClassMetadata = 
                        sessionFactory.getClassMetadata(elementType.getReturnedClass().getName());
                    elementClassMetadatas.put(propertyNames[i], elementClassMetadata);    
                }
                collectionTypes.put(propertyNames[i], propertyTypes[i]);
            } else if (!propertyTypes[i].isEntityType() && !propertyTypes[i].isCollectionType()) {
                if (object != null) namedValues.put(propertyNames[i], propertyValues[i]);
                namedTypes.put(propertyNames[i], propertyTypes[i]);
            }
        }
        objectData.put("propertyValues", propertyValuesMap);
        objectData.put("propertyTypes", propertyTypesMap);
        objectData.put("objectIdentifier", objectIdentifier);
        objectData.put("namedValues", namedValues);
        objectData.put("namedTypes", namedTypes);
        objectData.put("entityValues", entityValues);
        objectData.put("entityTypes", entityTypes);
        objectData.put("entityIdentifiers", entityIdentifiers);
        objectData.put("collectionValues", collectionValues);
        objectData.put("collectionTypes", collectionTypes);
        objectData.put("collectionElementsTypes", collectionElementsTypes);
        objectData.put("elementClassMetadatas", elementClassMetadatas);
        // Pages read this request attribute when they access the property values.
        request.setAttribute("entityMode", EntityMode.POJO);
        return objectData;
    }

    protected void saveFormValuesToHibernateObject(Map<String, Map<String, ?>> objectData, 
        ClassMetadata classMetadata, Session session, ActionMessages errors,
        BaseForm baseForm, Object object) {
        
        Map<String, Type> namedTypes = (Map<String, Type>)objectData.get("namedTypes");
        Map<String, Type> entityTypes = (Map<String, Type>)objectData.get("entityTypes");
        Map<String, Type> propertyTypes = (Map<String, Type>)objectData.get("propertyTypes");

        Iterator<String> namedTypesIterator = namedTypes.keySet().iterator();
        Iterator<String> entityTypesIterator = entityTypes.keySet().iterator();
        String propertyName = "";
        Object propertyValueFromForm = null;
        // A single try covers both loops, so the first exception stops all remaining properties.
        // propertyName still holds the failing one, and the catch blocks use it for the message.
        try {
            // Named properties are applied before entity references.
            while (namedTypesIterator.hasNext()) {
                propertyName = namedTypesIterator.next();
                propertyValueFromForm = baseForm.getObjectValues(propertyName);
                Class propertyTypeClass = propertyTypes.get(propertyName).getReturnedClass();
                if ((propertyValueFromForm != null) && (!"".equals(propertyValueFromForm))) {
                    if (!propertyTypeClass.equals(String.class)) {
                        System.out.println("Returned class not string: " + propertyTypeClass.getName());
                        // Non-String values are built with the type's public constructor taking
                        // one String, for example Integer from "42". A type without such a
                        // constructor makes getConstructor throw, and the error is reported by the
                        // final catch block.
                        Constructor constructorWithSingleString = propertyTypeClass.getConstructor(String.class);
                        if (constructorWithSingleString != null) {
                            Object reconstructedPropertyValueFromForm = 
                                constructorWithSingleString.newInstance(propertyValueFromForm);
                            System.out.println("Reconstructed: " + reconstructedPropertyValueFromForm);
                            classMetadata.setPropertyValue(object, propertyName, 
                                reconstructedPropertyValueFromForm, EntityMode.POJO);
                        }
                        else {
                            errors.add(ActionMessages.GLOBAL_MESSAGE, 
                                new ActionMessage("error.cannotparseinput", 
                                    propertyValueFromForm,
                                    propertyTypes.get(propertyName).getName(), propertyName));  
                        }   
                    }
                    else {
                        classMetadata.setPropertyValue(object, propertyName, propertyValueFromForm, EntityMode.POJO);
                    }
                }
            }
            while (entityTypesIterator.hasNext()) {
                propertyName = entityTypesIterator.next();
                propertyValueFromForm = baseForm.getObjectValues(propertyName);
                Class propertyTypeClass = propertyTypes.get(propertyName).getReturnedClass();
                if ((propertyValueFromForm != null) && (!"".equals(propertyValueFromForm))) {
                    // The literal value "clear" sets the reference to null. Any other value must
                    // parse as an integer id.
                    if (((String)propertyValueFromForm).equals("clear")) { // set value to null!
                        classMetadata.setPropertyValue(object, propertyName, null, EntityMode.POJO);
                    }
                    else {
                        Integer entityId = new Integer((String)propertyValueFromForm);
                        // An id that is missing or not positive adds an error and yields null, so
                        // the reference is then set to null.
                        Object newEntityValue = getObjectByIdentifier(entityId, propertyTypeClass, session, errors);
                        classMetadata.setPropertyValue(object, propertyName, newEntityValue, EntityMode.POJO);
                    }
                }
            }   
        }

        catch (NumberFormatException nfe) {
        	nfe.printStackTrace();
            errors.add(ActionMessages.GLOBAL_MESSAGE, 
            new ActionMessage("error.cannotparseinput", 
            		propertyValueFromForm,
            		propertyTypes.get(propertyName).getName(), propertyName));   
        }
        catch (HibernateException he) {
        	he.printStackTrace();
            errors.add(ActionMessages.GLOBAL_MESSAGE, 
                    new ActionMessage("error.hibernate", he));   
        }
        catch (Exception e) {
        	e.printStackTrace();
            errors.add(ActionMessages.GLOBAL_MESSAGE, 
            new ActionMessage("error.cannotparseinput", 
            		propertyValueFromForm,
            		propertyTypes.get(propertyName).getName(), propertyName));   
        }
    }
    
    protected boolean saveValuesToHibernateObject(Map<String, Map<String, ?>> objectData, ClassMetadata classMetadata, 
            ActionMessages errors, List<String> childProperties, 
            List<String> childValues, Object object, Session session) {
        Map<String, Type> namedTypes = (Map<String, Type>)objectData.get("namedTypes");
        Map<String, Type> entityTypes = (Map<String, Type>)objectData.get("entityTypes");
        Map<String, Type> propertyTypes = (Map<String, Type>)objectData.get("propertyTypes");
        ListIterator<String> childPropertiesIterator = childProperties.listIterator();
        ListIterator<String> childValuesIterator = childValues.listIterator();
        String childPropertyName = "";
        String childValue = "";
        // Names and values are paired by position, and the loop stops at the end of the shorter
        // list. The try sits inside the loop, so one bad pair adds an error and the remaining
        // pairs are still applied.
        while (childPropertiesIterator.hasNext() && childValuesIterator.hasNext()) {
            try {
                childPropertyName = childPropertiesIterator.next();
                childValue = childValuesIterator.next();
                if ((propertyTypes.keySet().contains(childPropertyName))) {
                    Class propertyTypeClass = propertyTypes.get(childPropertyName).getReturnedClass();
                    if (namedTypes.containsKey(childPropertyName)) {
                        if (!propertyTypeClass.equals(String.class)) {
                        	System.out.println("Returned class not string: " + propertyTypeClass.getName());
                            Constructor constructorWithSingleString = propertyTypeClass.getConstructor(String.class);
                            if (constructorWithSingleString != null) {
                                Object reconstructedChildProperty = 
                                    constructorWithSingleString.newInstance(childValue);
                                System.out.println("Reconstructed: " + reconstructedChildProperty);
                                classMetadata.setPropertyValue(object, childPropertyName, 
                                    reconstructedChildProperty, EntityMode.POJO);
                            }
                            else {
                                errors.add(ActionMessages.GLOBAL_MESSAGE, 
                                		new ActionMessage("error.cannotparseinput", 
                                				childValue, propertyTypes.get(childPropertyName).getName(), childPropertyName));
                            }
                        }
                        else {
                            classMetadata.setPropertyValue(object, childPropertyName, childValue, EntityMode.POJO);
                        }
                    }
                    else if (entityTypes.containsKey(childPropertyName)) {
                        Object entityObj = 
                            getObjectByIdentifier(new Integer(childValue), propertyTypeClass, session, errors);
                        classMetadata.setPropertyValue(object, childPropertyName, entityObj, EntityMode.POJO);
                    }
                    else {   
                        errors.add(ActionMessages.GLOBAL_MESSAGE, 
                                new ActionMessage("error.cannotparseinput", 
                                        childValue,
                                        propertyTypes.get(childPropertyName).getName(), childPropertyName));
                    }
                }
                else {
                    // An unknown property name stops the loop at once, but pairs applied before it
                    // stay set on the object.
                    return false;
                }
            }
            catch (NumberFormatException nfe) {
            	System.out.println(nfe);
                errors.add(ActionMessages.GLOBAL_MESSAGE, 
                        new ActionMessage("error.wronginputtype", 
                                childPropertyName, 
                                propertyTypes.get(childPropertyName).getName(), childPropertyName));
            }
            catch (HibernateException he) {
            	System.out.println(he);
                errors.add(ActionMessages.GLOBAL_MESSAGE, 
                        new ActionMessage("error.hibernate", he));
            }
            catch (Exception e) {
            	System.out.println(e);
                errors.add(ActionMessages.GLOBAL_MESSAGE, 
                        new ActionMessage("error.cannotparseinput", 
                                childValue,
                                propertyTypes.get(childPropertyName).getName(), childPropertyName));
            }
        }
        // True even when errors were added, so callers must also check errors.
        return true;
    }

    protected ActionForward redirectToViewPage(ActionMapping mapping, HttpServletRequest request,
        ActionMessages errors, String viewPage, String defaultPage) {
        // A null view page is treated as empty, and that selects defaultPage.
        if (viewPage == null) viewPage = "";
        ActionForward actionForward = mapping.findForward(viewPage);
        // A named view page that the mapping does not know is reported and forwarded to the
        // "error" forward. Errors are saved to the request on every path.
        if (viewPage.length() > 0) {
            if (actionForward != null) {
                saveErrors(request, errors);
                return actionForward;
            }
            else {
                errors.add(ActionMessages.GLOBAL_MESSAGE, 
                        new ActionMessage("error.viewpage.invalid", viewPage));
                saveErrors(request, errors);
                return mapping.findForward("error");
            }
        }
        else {
            saveErrors(request, errors);
            return mapping.findForward(defaultPage);
        }
    }

    /** 
     * Returns a Hibernate object referenced by its identifier
     * 
     * @param identifier The unique object's id number
     * @param c The object's class
     * @param session The Hibernate Session object 
     * @param errors The ActionMessages errors object where to store error messages
     */
    protected Object getObjectByIdentifier(Integer identifier, Class c, Session session, ActionMessages errors) {
        Object object = null;
        // Only positive ids are looked up. Null, zero or a negative id adds a matching error
        // without querying, and every error path returns null.
        if (identifier != null && identifier > 0) {
            object = session.get(c, identifier);
            if (object == null) {
            		errors.add(ActionMessages.GLOBAL_MESSAGE, 
            				new ActionMessage("error.id.notfound", identifier));
            }
        }
        else if (identifier == null) {
            errors.add(ActionMessages.GLOBAL_MESSAGE, 
                    new ActionMessage("error.id.required"));
        }
        else {
            errors.add(ActionMessages.GLOBAL_MESSAGE, 
                    new ActionMessage("error.id.invalid", identifier));
        }
        return object;
    }

    /**
     * Returns a collection from a parent Hibernate POJO. Needs the
     * collection property's name and the class of the parent object
     */
    protected Collection getCollectionFromParent(Object parentObject,
    String parentProperty, SessionFactory sessionFactory, Class pc) {
        // parentProperty must be a collection property of pc, or the cast to Collection fails.
        return (Collection)sessionFactory.getClassMetadata(pc)
                .getPropertyValue(parentObject, parentProperty, EntityMode.POJO);
    }
    
    /**
     * Retrieves a list of objects that match the parameters
     * 
     * @param sortBy The parameter used to sort the list. Example:column header 
     * clicked for sorting in JSP list 
     * @param sortOrder The sort order set by the user
     * @param pageNumber The page number, used to paginate the list 
     * @param rowsPerPage The number of rows per each page
     * @param totalRows The total number of rows in the complete list
     * @param c The class of objects in this list
     * @param session The Hibernate Session
     * @param errors The ActionMessages object to store error messages
     */
    protected List getHibernateObjects(String sortBy, String sortOrder, 
            Integer pageNumber, Integer rowsPerPage, int totalRows, 
            Class c, Session session, ActionMessages errors) {
        
        // Clamps a page that starts past the end to the last page. Example: totalRows 45,
        // rowsPerPage 10 gives ceil(4.5) = 5 pages, so page 7 (60 > 45) becomes page 5. A page
        // starting exactly at totalRows, such as page 4 with 15 rows per page, passes and returns
        // an empty list.
        if ((pageNumber - 1) * rowsPerPage > totalRows) {
            errors.add(ActionMessages.GLOBAL_MESSAGE, 
                    new ActionMessage("error.list.aboverange", pageNumber, 
                            (int)Math.ceil(totalRows/(float)rowsPerPage)));
            pageNumber = new Integer(Math.max(1, (int)Math.ceil(totalRows/(float)rowsPerPage)));
        }
        else if (pageNumber <= 0) {

        	errors.add(ActionMessages.GLOBAL_MESSAGE, 
                    new ActionMessage("error.list.nonpositive", pageNumber));
            pageNumber = new Integer(1);
            
        }
        
        // only plain property paths and sort directions may reach the query
        if (sortBy == null || !sortBy.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
            sortBy = session.getSessionFactory().getClassMetadata(c).getIdentifierPropertyName();
        }
        if (sortOrder == null || !sortOrder.matches("(?i)asc|desc")) {
            sortOrder = "";
        }
        
        String queryString = "FROM " + c.getName() + " foo ORDER BY foo." + 
                sortBy + " " + 
                sortOrder;
        if (sortBy == null) {
            // A composite id has no property name: such a type lists without that order.
            queryString = "FROM " + c.getName() + " foo";
        }
		// The offset is zero-based: page 5 with 10 rows per page skips 40 rows and returns at most
		// 10.
		Query query = session.createQuery(queryString)
                .setMaxResults(rowsPerPage)
                .setFirstResult(rowsPerPage * (pageNumber - 1));

		return query.list();
    }
    
    /**
     * Sets objects and their metadata into the request attributes object.
     * 
     * @param request The HttpRequest from the client
     * @param objects The list of Hibernate objects
     * @param totalRows Number of rows from the complete list (not only what
     * is specified by the maximum rows per page)
     * @param rowsPerPage Number of rows per page, used to calculate the maximum
     * number of pages to display in a paginated list
     * @param sessionFactory The Hibernate session factory
     * @param c The class of the objects in this list
     */
    protected void setHibernateObjectsToRequest(HttpServletRequest request, List objects, 
            int totalRows, Integer rowsPerPage, SessionFactory sessionFactory, Class c) {
        
        request.setAttribute("totalRows", totalRows);
        // When rowsPerPage is zero or negative, the page count is set to totalRows. Otherwise, 45
        // rows at 10 per page gives 5 pages.
        if (rowsPerPage <= 0) {
        	request.setAttribute("maxNumberOfPages", totalRows);
        }
        else {
        	request.setAttribute("maxNumberOfPages", (int)Math.ceil(totalRows/(float)rowsPerPage));
        }
        
        request.setAttribute("objects", objects);
        
        if (objects != null && !objects.isEmpty()) {
            ListIterator objectsIterator = objects.listIterator();    
            
            Map[] allObjectsData = new Map[objects.size()];
            while (objectsIterator.hasNext()) {
                // nextIndex is read before next(), so each result lands at its own position in the
                // array.
                allObjectsData[objectsIterator.nextIndex()] = parseHibernateObjectData
                        (request, sessionFactory, objectsIterator.next(), c); 
            }
            if (allObjectsData != null) {
                request.setAttribute("allObjectsData", allObjectsData); 
                // objectData is the first object's data, so the page has one entry to read
                // property names and types from.
                request.setAttribute("objectData", allObjectsData[0]);
            }
        }
    }

    /**
     * Transform two comma delimited strings (selectedIds and entitiesToAdd) in a
     * map containing "entityName: selectedId" keys/values.
     * This is useful to show entity names inside vector lists on the web page.
     * 
     * @param request The HttpRequest from the client
     * @param form The current form that needs to be transformed
     */
    protected void setSelectedEntitiesToRequest(HttpServletRequest request, BaseForm form) {
        if (!"".equals(form.getSelectedIds()) && form.getSelectedIds() != null && 
                !"".equals(form.getEntitiesToAdd()) && form.getEntitiesToAdd() != null) {
            
            Map entities = new HashMap();
            StringTokenizer selectedIds = new StringTokenizer(form.getSelectedIds(), ",");
            StringTokenizer entitiesToAdd = new StringTokenizer(form.getEntitiesToAdd(), ",");
            // Ids and entity names are paired by position. selectedIds needs at least as many
            // tokens as entitiesToAdd, and extra ids are ignored. A repeated entity name keeps
            // only its last id.
            while (entitiesToAdd.hasMoreTokens()) {
                entities.put(entitiesToAdd.nextToken(), selectedIds.nextToken());
            }
            request.setAttribute("newEntities", entities);
        }
    }
    
    /**
     * Retrieves the class metadata from the Session object
     */
    protected ClassMetadata getClassMetadataFromSession(Session session, Class c) {
        return session.getSessionFactory().getClassMetadata(c);
    }

    /**
     * Verifies if an object is a Hibernate POJO
     */
	public boolean objIsBiasHibernate(Object obj) {
		// Matches on the class name prefix only; obj must not be null.
		return obj.getClass().getName().startsWith("ca.mcgill.mcb.bias.hibernate");
	}
	
	/**
	 * Verifies if a class is a Hibernate POJO
	 */
	public boolean classIsBiasHibernate(Class c) {
		return c.getName().startsWith("ca.mcgill.mcb.bias.hibernate");
	}
	
}
