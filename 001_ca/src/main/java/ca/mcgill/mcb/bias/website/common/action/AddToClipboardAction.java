/*
 * Handles a request that puts one or more stored objects on the clipboard inside one Hibernate
 * transaction. The form's type is turned into a class in the hibernate package. Each id is loaded
 * with getObjectByIdentifier and then passed to addObjectToClipboard, and each failure adds a
 * global error message. A list of ids takes priority over a single id, and only the single-id path
 * also parses the object's data for the view. No session sends the user to the logon forward, an
 * unexpected exception goes to the error forward, and every other outcome goes through
 * redirectToViewPage with the collected errors.
 */
package ca.mcgill.mcb.bias.website.common.action;

import ca.mcgill.mcb.bias.website.common.form.AddToClipboardForm;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;

/**
 * Action that adds one or more BIAS objects to the clipboard.
 */
public class AddToClipboardAction extends BaseAction {

    public ActionForward execute(ActionMapping mapping, ActionForm form,
			 HttpServletRequest request, HttpServletResponse response) {
 
      // Extract attributes and parameters we will need
      Session session = null;
      SessionFactory sessionFactory = null;
      AddToClipboardForm addToClipboardForm = (AddToClipboardForm) form;
      ActionMessages errors = new ActionMessages();
      Object object = null;
      Transaction tx = null; 

      try {

          // Class.forName runs before any session or transaction exists, so its
          // ClassNotFoundException handler below needs no rollback.
          Class hibernateClass = Class.forName("ca.mcgill.mcb.bias.hibernate." + addToClipboardForm.getType());
	  request.setAttribute("type", addToClipboardForm.getType());
          // The prefix is 29 characters long, so dropping the first 29 characters of a full class
          // name gives back the form's type.
          request.setAttribute("pathlength", "ca.mcgill.mcb.bias.hibernate.".length());
          
          // Open a session, and begin a transaction
	  session = getHibernateSession(request);
	  // This path returns the logon forward instead of going through redirectToViewPage, so the
	  // error has to be saved here directly.
	  if (session == null) {
	      errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.notlogged"));
	      saveErrors(request, errors);
	      return (mapping.findForward("logon"));
	  }
	  sessionFactory = session.getSessionFactory();
	  tx = session.beginTransaction();

	  Integer[] ids = addToClipboardForm.getIds();
	  Integer id = addToClipboardForm.getId();
	  // If both ids and id are null, nothing is loaded, but the empty transaction is still
	  // committed.
	  if (ids != null) {
	      
	      for (int i = 0; i < ids.length; i++) {
		  object = getObjectByIdentifier(ids[i], hibernateClass, session, errors);
		  if (object != null) {
		      // A false result only records an already-added error, and the loop goes on to the
		      // next id, so one bad id does not stop the others.
		      if (!addObjectToClipboard(request, hibernateClass, ids[i])) {
			  errors.add(ActionErrors.GLOBAL_MESSAGE,
				     new ActionMessage("error.clipboard.alreadyadded",
						       hibernateClass.getName(), ids[i]));
		      }
		  } else {
		      errors.add(ActionErrors.GLOBAL_MESSAGE,
				 new ActionMessage("error.object.notfound",
						   hibernateClass.getName(), ids[i]));
		  }
	      }
	      
	  } else if (id != null) {  // Single entity to add to clipboard	
	      object = getObjectByIdentifier(id, hibernateClass, session, errors);
	      if (object != null) {
		  if (!addObjectToClipboard(request, hibernateClass, id)) {    
		      errors.add(ActionErrors.GLOBAL_MESSAGE,
				 new ActionMessage("error.clipboard.alreadyadded",
						   hibernateClass.getName(), id));
		  }
		  // The data is parsed even when the object was already on the clipboard, so the view can
		  // still show it.
		  Map<String, Map<String, ?>> objectData = parseHibernateObjectData(request, sessionFactory, object, hibernateClass);
		  request.setAttribute("objectData", objectData);
	      } else {
		  errors.add(ActionErrors.GLOBAL_MESSAGE,
			     new ActionMessage("error.object.notfound",
					       hibernateClass.getName(), id));
	      }
	  }
	  // In the list path this prints whatever getId holds, which can be null.
	  System.out.println("Adding to clipboard: Hibernate class is '" + hibernateClass.getName() + "' (id=" + id + ").");
	  
	  // Commit the transaction
	  tx.commit();
      } catch (ClassNotFoundException cnfe) {
          cnfe.printStackTrace();
          errors.add(ActionErrors.GLOBAL_MESSAGE,
                     new ActionMessage("error.class_not_found", "ca.mcgill.mcb.bias.hibernate." + addToClipboardForm.getType()));
      } catch (HibernateException he) {
          he.printStackTrace();
          // tx is still null if the exception came before beginTransaction, so the null check
          // prevents a second exception here.
          if (tx != null) tx.rollback();
          errors.add(ActionErrors.GLOBAL_MESSAGE,
                     new ActionMessage("error.hibernate", he));
      } catch (Exception e) {
	  e.printStackTrace();
	  if (tx != null) tx.rollback();
	  // This return skips redirectToViewPage, so any errors collected so far are not shown.
	  return (mapping.findForward("error"));
      }

      // Forward control to the specified success URI 
      return (redirectToViewPage(mapping, request, errors, addToClipboardForm.getViewPage(), "addtoclipboard"));

    }
}
