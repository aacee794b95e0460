/*
 * Builds up, one request at a time, a selection of existing entities for a list of properties of a
 * parent type. entitiesToAdd names parent properties, and selectedIds holds the ids already chosen
 * for the first of them, matched by position. Each chosen entity is reloaded, and its data and
 * short type name are stored in request maps keyed by property name. The next unmatched property
 * must hold the form's type; the entity with the form id is loaded for it and its id is appended
 * to selectedIds. If another property follows, its type is published for the following step.
 */
package ca.mcgill.mcb.bias.website.common.action;

import ca.mcgill.mcb.bias.website.common.form.EntityAdderForm;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;

public class EntityAdderAction extends BaseAction
{
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
				 HttpServletRequest request,
				 HttpServletResponse response) {
        Session session       = null;
	SessionFactory sessionFactory = null;
	EntityAdderForm entityAdderForm = (EntityAdderForm) form;
	ActionMessages errors = new ActionMessages();
	Object object = null;
	Object parentObject = null;
	Transaction tx        = null;
	Map objectData = null;


	Map selectedEntities = new HashMap();
	Map selectedEntityTypes = new HashMap();
        Map entityObjectData = new HashMap();
	try
        {
	    // A null id list or entity list makes the tokenizer throw NullPointerException, which the
	    // generic handler sends to the error forward.
	    StringTokenizer selectedIds = new StringTokenizer(entityAdderForm.getSelectedIds(), ",");
	    StringTokenizer entitiesToAdd = new StringTokenizer(entityAdderForm.getEntitiesToAdd(), ",");
	    // Both class lookups come before beginTransaction, so the ClassNotFoundException handler
	    // never has a transaction to roll back.
	    Class c = Class.forName("ca.mcgill.mcb.bias.hibernate."+entityAdderForm.getType());
	    request.setAttribute("type", entityAdderForm.getType());
	    request.setAttribute("pathlength", "ca.mcgill.mcb.bias.hibernate.".length());
            Class pc = Class.forName("ca.mcgill.mcb.bias.hibernate."+entityAdderForm.getParentType());

	    // Start database connection.
            session = getHibernateSession(request);
            if ( session == null )
            {
                errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.notlogged"));
                saveErrors(request,errors);
                return mapping.findForward("logon");
            }
	    sessionFactory = session.getSessionFactory();

	    // countTokens counts tokens not yet read, so work happens only while some property still
	    // lacks an id; for example, ids "5" with entities "a,b,c" gives 1 < 3. Otherwise no
	    // transaction is opened and only type, pathlength and task reach the view.
	    if (selectedIds.countTokens()<entitiesToAdd.countTokens())
	    {
		// Start transaction.
		tx = session.beginTransaction();

		// Post-filled entities.
		while(selectedIds.hasMoreTokens())
		{
		    String entityToAdd = entitiesToAdd.nextToken();
		    String selectedId = selectedIds.nextToken();
		    selectedEntities.put(entityToAdd, selectedId);

                    Class thisEntityReturnedClass = sessionFactory.getClassMetadata(pc).getPropertyType(entityToAdd).getReturnedClass();
		    object = getObjectByIdentifier(new Integer(selectedId), thisEntityReturnedClass, session, errors);
		    objectData = parseHibernateObjectData(request, sessionFactory, object, thisEntityReturnedClass);
		    // Strips the 29-character package prefix, so the prefix followed by "Sample" becomes
		    // "Sample".
		    String entityType = thisEntityReturnedClass.getName().substring("ca.mcgill.mcb.bias.hibernate.".length());
		    selectedEntityTypes.put(entityToAdd, entityType);
		    entityObjectData.put(entityToAdd, objectData);
		}
		request.setAttribute("entityObjectData", entityObjectData);
		request.setAttribute("selectedEntities", selectedEntities);
		request.setAttribute("selectedEntityTypes", selectedEntityTypes);

		// Next entity to be added.
		String thisEntityToAdd = entitiesToAdd.nextToken();
		Class thisEntityReturnedClass;
		// An unknown property name makes getPropertyType throw HibernateException. It is caught
		// here so the message can name the property and the parent type instead of giving the
		// generic Hibernate error.
		try
		{
		    thisEntityReturnedClass = sessionFactory.getClassMetadata(pc).getPropertyType(thisEntityToAdd).getReturnedClass();
		}
		catch (HibernateException he)
		{
                    he.printStackTrace();
                    if (tx!=null)
                    {
                        tx.rollback();
                    }
                    errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.property.not_found", thisEntityToAdd, entityAdderForm.getParentType()));
		    return(redirectToViewPage(mapping, request, errors, entityAdderForm.getViewPage(), "entityadder"));
		}
		// The step only accepts an entity whose class matches the property's returned class
		// exactly; any other class, a subclass included, is rejected and the transaction rolled
		// back.
		if (!c.equals(thisEntityReturnedClass))
		{
                    if (tx!=null)
                    {
                        tx.rollback();
                    }
		    errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.class_not_found",c));
		    return(redirectToViewPage(mapping, request, errors, entityAdderForm.getViewPage(), "entityadder"));
		}
		Integer id = entityAdderForm.getId();
		// The form id identifies the entity chosen in this step.
		object = getObjectByIdentifier(id, c, session, errors);

		// Set values to html tag entitiesToAdd. Continue to process query string tokens.
		if (object!=null)
		{
		    request.setAttribute("object", object);
		    System.out.println("EntityAdder: Hibernate class is '"+c.getName()+"for parent "+pc.getName()+"' and selected ids is set to '"+entityAdderForm.getSelectedIds()+"' ("+entityAdderForm.getEntitiesToAdd()+").");
		    // Appends rather than replaces: "5" with id 9 becomes "5,9", and an empty list becomes
		    // just "9".
		    if (entityAdderForm.getSelectedIds() != null && entityAdderForm.getSelectedIds().length() != 0)
		    {
			entityAdderForm.setSelectedIds(entityAdderForm.getSelectedIds() + ","+ id);
		    }
		    else
		    {
			entityAdderForm.setSelectedIds(id.toString());
		    }

		    // Parse values to html tags for next entityToAdd.
		    objectData = parseHibernateObjectData(request, sessionFactory, object, c);
		    request.setAttribute("objectData", objectData);

		    // Set children object type for next/current entitiesToAdd encapsulating url
		    // Only if there are entities on the queue
		    if (selectedIds.countTokens()<entitiesToAdd.countTokens())
		    {
			// Find next entity type.
			String nextEntityToAdd = entitiesToAdd.nextToken();
			Class nextEntityClass = sessionFactory.getClassMetadata(pc).getPropertyType(nextEntityToAdd).getReturnedClass();
			String nextEntityType = nextEntityClass.getName().substring("ca.mcgill.mcb.bias.hibernate.".length());
			request.setAttribute("nextEntityType", nextEntityType);
			request.setAttribute("nextEntityToAdd", nextEntityToAdd);
		    }
		}
		tx.commit();
	    }
        }
        catch (ClassNotFoundException cnfe)
        {
	    cnfe.printStackTrace();
            errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.class_not_found",cnfe.getMessage()));
        }
	catch (HibernateException he)
        {
	    he.printStackTrace();
	    if (tx!=null)
	    {
		tx.rollback();
	    }
	    errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.hibernate", he));
        }
        catch (Exception e)
        {
	    e.printStackTrace();
	    if (tx!=null)
	    {
		tx.rollback();
	    }
	    return mapping.findForward("error");
        }
	// Set on success and on the class-not-found and Hibernate error paths alike; only the generic
	// exception path skips it.
	request.setAttribute("task", "entityAdder");
	return(redirectToViewPage(mapping, request, errors, entityAdderForm.getViewPage(), "entityadder"));
    }
}
