/*
 * Loads several existing child entities by id, writes submitted property values onto each, and
 * appends them to a collection property of a parent entity, all in one Hibernate transaction. The
 * child and parent classes come from form type names under the hibernate package. The parent
 * collection is read and written back through the parent's class metadata. If loading or filling
 * the children records any error, the transaction rolls back before the parent is touched;
 * otherwise the collection grows and the transaction commits. Every outcome except an unexpected
 * exception returns to the edittocollection forward, with errors saved to the request.
 */
package ca.mcgill.mcb.bias.website.common.action;

import ca.mcgill.mcb.bias.website.common.form.ChangeCollectionForm;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.hibernate.EntityMode;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.metadata.ClassMetadata;

public class EditToCollectionAction extends BaseAction
{
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) {
        Session session       = null;
        SessionFactory sessionFactory = null;
        ChangeCollectionForm editToCollectionForm = (ChangeCollectionForm) form;
        Class c               = null;
        Class pc              = null;
        ActionMessages errors = new ActionMessages();
        ActionMessages messages = new ActionMessages();
        List objects = new LinkedList(); // New objects to be added to an other's collection.
        Object object		  = null;
	Object parentObject		  = null;
	Transaction tx            = null;

        try
        {
	    // Initialize attributes.
            String className = "ca.mcgill.mcb.bias.hibernate."+editToCollectionForm.getType();
            // A type name with no matching class throws ClassNotFoundException here, before any
            // transaction exists, so that handler finds tx still null.
            c = Class.forName(className);
	    request.setAttribute("type", editToCollectionForm.getType());
	    // Stores the length of the package prefix, 29 characters; substring(29) of a full
	    // hibernate class name leaves the bare type name, as EntityAdderAction does with the same
	    // prefix.
	    request.setAttribute("pathlength", "ca.mcgill.mcb.bias.hibernate.".length());

	    // Start database connection.
	    session = getHibernateSession(request);
            // A null session is reported as error.notlogged and sent to logon before any
            // transaction is opened.
            if ( session == null )
            {
                errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.notlogged"));
                saveErrors(request,errors);
                return mapping.findForward("logon");
            }
            tx = session.beginTransaction();
	    sessionFactory = session.getSessionFactory();

	    // Parse object properties from request.
	    ClassMetadata classMetadata = sessionFactory.getClassMetadata(c);
	    // Parsed once with a null object and then reused for every child in the loop below.
	    Map objectData = parseHibernateObjectData (request, sessionFactory, null, c);

	    // Get parent.
            className = "ca.mcgill.mcb.bias.hibernate."+editToCollectionForm.getParentType();
	    // Unlike the child class, this lookup runs after beginTransaction, which is why the
	    // ClassNotFoundException handler rolls back when tx is set.
	    pc = Class.forName(className);
	    Integer parentId = editToCollectionForm.getParentId();
	    String parentProperty = editToCollectionForm.getParentProperty();
	    parentObject  = getObjectByIdentifier(editToCollectionForm.getParentId(), pc, session, errors);
	    request.setAttribute("parentObject", parentObject);

	    // Parse arrays for each hibernate object (several properties of several objects are passed).
	    StringTokenizer st = new StringTokenizer(editToCollectionForm.getChildProperty(),",");
	    List childProperties = new LinkedList();
	    while (st.hasMoreTokens())
	    {
		childProperties.add(st.nextToken());
	    }
	    Integer childId[] = editToCollectionForm.getChildId();
	    String childValue[] = editToCollectionForm.getChildValue();
	    editToCollectionForm.getChildProperty();
	    if (childValue != null && childId != null)
	    {
		// Stops at the shorter array: with three ids and two value strings, only the first two
		// children are updated and the third id is ignored.
		for (int i = 0; i < childValue.length && i < childId.length; i++)
		{
		    // childValue[i] is split the same way as the property list, so a value containing a
		    // comma becomes two tokens and an empty entry disappears.
		    StringTokenizer stvalues = new StringTokenizer(editToCollectionForm.getChildValue()[i],",");
		    List childValues = new LinkedList();
		    while (stvalues.hasMoreTokens())
		    {
			childValues.add(stvalues.nextToken());
		    }

		    // The same errors container is handed to the loader and the saver, so anything they
		    // record is caught by the check after the loop.
		    object				    = getObjectByIdentifier(childId[i], c, session, errors);
		    saveValuesToHibernateObject(objectData, classMetadata, errors, childProperties, childValues, object, session);
		    objects.add(object);
		}
	    }

	    // Rolling back here keeps changes to the loaded children from being committed and leaves
	    // the parent collection unchanged.
	    if (!errors.isEmpty())
	    {
		tx.rollback();
		saveErrors(request,errors);
		return(mapping.findForward("edittocollection"));
	    }

	    // Add object to collection.
	    Collection parentPropertyCollection = (Collection) sessionFactory.getClassMetadata(pc).getPropertyValue(parentObject, parentProperty, EntityMode.POJO);
	    parentPropertyCollection.addAll(objects);
	    sessionFactory.getClassMetadata(pc).setPropertyValue(parentObject, parentProperty, parentPropertyCollection, EntityMode.POJO);
  	    tx.commit();

            // Log
            System.out.println("Editing to collection: Hibernate class is '"+c.getName()+"'. Parent type '"+className+"', id '"+parentId+"' and property '"+parentProperty+"'.");
        }
        catch (ClassNotFoundException cnfe)
        {
	    cnfe.printStackTrace();
            if (tx!=null)
            {
                tx.rollback();
            }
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
	    // Any other exception skips the edittocollection page and goes to the error forward
	    // without saving the collected errors.
	    e.printStackTrace();
	    if (tx!=null)
	    {
		tx.rollback();
	    }
            return mapping.findForward("error");
        }

        // Report any messages we have discovered back to the original form
        if (!messages.isEmpty())
        {
            saveMessages(request, messages);
        }
        saveErrors(request,errors);
        return(mapping.findForward("edittocollection"));
    }
}
