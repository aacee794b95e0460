/*
 * Removes one or several entities of the type named in the form from the clipboard through
 * removeObjectFromClipboard, first checking that each id still loads an object. An ids array takes
 * precedence over the single id. For a single id, the object's parsed data is also exposed to the
 * view. Each miss, whether in the database or on the clipboard, adds its own error without
 * stopping the remaining ids.
 */
package ca.mcgill.mcb.bias.website.common.action;

import ca.mcgill.mcb.bias.website.common.form.RemoveFromClipboardForm;

import java.util.Map;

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

public class RemoveFromClipboardAction extends BaseAction
{
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
			         HttpServletRequest request,
			         HttpServletResponse response) {
        Session session       = null;
	SessionFactory sessionFactory = null;
	RemoveFromClipboardForm removeFromClipboardForm = (RemoveFromClipboardForm) form;
	ActionMessages errors = new ActionMessages();
	Object object = null;
	Transaction tx        = null;

	try
        {
	    // Resolved before the transaction begins, so the ClassNotFoundException handler has
	    // nothing to roll back and rebuilds the full class name for its message.
	    Class c = Class.forName("ca.mcgill.mcb.bias.hibernate."+removeFromClipboardForm.getType());
	    request.setAttribute("type", removeFromClipboardForm.getType());
	    request.setAttribute("pathlength", "ca.mcgill.mcb.bias.hibernate.".length());

	    // Start database connection.
            session = getHibernateSession(request);
            if ( session == null )
            {
                errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.notlogged"));
                saveErrors(request,errors);
                return mapping.findForward("logon");
            }
	    sessionFactory = session.getSessionFactory();
	    tx = session.beginTransaction();

	    // Remove one or several objects from the clipboard.
	    Integer[] ids = removeFromClipboardForm.getIds();
	    Integer   id = removeFromClipboardForm.getId();
	    // When both are set, only ids is processed and id is ignored.
	    if (ids != null)
	    {
		// Several objects to be removed.
		for (int i=0;i<ids.length;i++)
		{
		    object = getObjectByIdentifier(ids[i], c, session, errors);
		    // The clipboard is only touched for ids that still load an object. For example, ids
		    // {4, 9} where 9 no longer exists removes 4 and reports error.object.notfound for 9.
		    if (object!=null)
		    {
			// A false result adds error.clipboard.removeobjectnotfound, and the loop continues
			// with the next id.
			if (!removeObjectFromClipboard(request, c, ids[i]))
			{
			    errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.clipboard.removeobjectnotfound", c.getName(), ids[i]));
			}
		    }
		    else
		    {
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.object.notfound", c.getName(), ids[i]));
		    }
		}
	    }
	    else if (id != null)
	    {
		// Only one object to be removed.
		object = getObjectByIdentifier(id, c, session, errors);
		if (object!=null)
		{
		    // Remove from clipboard. If not found, notify.
		    if (!removeObjectFromClipboard (request, c, id))
		    {
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.clipboard.removeobjectnotfound", c.getName(), id));
		    }

		    // Parsed even when clipboard removal failed, since the object itself was found.
		    Map objectData = parseHibernateObjectData(request, sessionFactory, object, c);
		    request.setAttribute("objectData", objectData);
		}
		else
		{
		    errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.object.notfound", c.getName(), id));
		}
	    }
	    // Logs the single id, which is null when the ids array was used.
	    System.out.println("Removing from clipboard: Hibernate class is '"+c.getName()+"' (id="+id+").");
	    // Commits even when individual ids produced errors.
	    tx.commit();
        }
        catch (ClassNotFoundException cnfe)
        {
	    cnfe.printStackTrace();
            errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.class_not_found","ca.mcgill.mcb.bias.hibernate."+removeFromClipboardForm.getType()));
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
	return(redirectToViewPage(mapping, request, errors, removeFromClipboardForm.getViewPage(), "removefromclipboard"));
    }
}
