/*
 * Adds loaded child objects to a collection-valued property of a parent object and saves the
 * change in one Hibernate transaction. The child type and the parent type both come from the form
 * and are resolved as classes in the hibernate package. The parent is loaded by parentId, and the
 * children by the childId array or, if that is null, by the single id. The property's collection
 * is read through the session factory's class metadata, extended with the children that were
 * found, written back the same way, and committed. A missing session sends the user to the logon
 * forward, an unexpected exception goes to the error forward, and otherwise control goes to
 * redirectToViewPage with the collected errors.
 */
package ca.mcgill.mcb.bias.website.common.action;

import ca.mcgill.mcb.bias.website.common.form.ChangeCollectionForm;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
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

/**
 * Action that adds one or more BIAS objects to a collection property of a parent object.
 */
public class AddToCollectionAction extends BaseAction {
 
    public ActionForward execute(ActionMapping mapping, ActionForm form,
 			 		 
         					 HttpServletRequest request, HttpServletResponse response) {
 
      // Extract attributes and parameters we will need
      Session session = null;
      SessionFactory sessionFactory = null;
      ChangeCollectionForm addToCollectionForm = (ChangeCollectionForm) form;
      Class hibernateClass = null;
      Class parentClass = null;
      ActionMessages errors = new ActionMessages();
      ActionMessages messages = new ActionMessages();
      // Only the children that getObjectByIdentifier actually returns are collected here, so ids
      // that are not found are left out of the add.
      List objects = new LinkedList();
      Object object = null;
      Object parentObject = null;
      Transaction tx = null; 

      try {

          String className = "ca.mcgill.mcb.bias.hibernate." + addToCollectionForm.getType();
          hibernateClass = Class.forName(className);
	  request.setAttribute("type", addToCollectionForm.getType());
          request.setAttribute("pathlength", "ca.mcgill.mcb.bias.hibernate.".length());

          // Open a session, and begin a transaction
	  session = getHibernateSession(request);
	  if (session == null) {
	      errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.notlogged"));
	      saveErrors(request, errors);
	      return (mapping.findForward("logon"));
	  }
	  tx = session.beginTransaction();
	  sessionFactory = session.getSessionFactory();

      String parentClassName = "ca.mcgill.mcb.bias.hibernate." + addToCollectionForm.getParentType();
      // The parent class is resolved after the transaction has begun, which is why the
      // ClassNotFoundException handler must roll back.
      parentClass = Class.forName(parentClassName);
      Integer parentId = addToCollectionForm.getParentId();
      String parentProperty = addToCollectionForm.getParentProperty();
      
      parentObject = getObjectByIdentifier(addToCollectionForm.getParentId(), parentClass, session, errors);
      // The loaded parent is put on the request for the view exactly as returned.
      request.setAttribute("parentObject", parentObject);

      // A non-null childId array takes priority, and the single id is used only when the array is
      // absent.
      if (addToCollectionForm.getChildId() != null) {
          // Multiple objects to add
          Integer[] childId = addToCollectionForm.getChildId();
          for (int i = 0; i < childId.length; i++) {
              object = getObjectByIdentifier(childId[i], hibernateClass, session, errors);
              if (object != null) objects.add(object);
          }
      } else {
          // Single object to add     
          object = getObjectByIdentifier(addToCollectionForm.getId(), hibernateClass, session, errors);
          if (object != null) objects.add(object);
	      // Only the single-object path sets this attribute, and it can be null when the id was
	      // not found.
	      request.setAttribute("object", object);
          
      }

      // Modify the parent property
      Collection parentPropertyCollection = (Collection) 
        sessionFactory.getClassMetadata(parentClass).getPropertyValue(parentObject, parentProperty, EntityMode.POJO);
    
      // If the mapped collection is a Set, a child that is already present is not added again; a
      // List would take it a second time.
      parentPropertyCollection.addAll(objects);
      
      // The same collection instance is written back through the metadata, and the change reaches
      // the database when the transaction commits.
      sessionFactory.getClassMetadata(parentClass).setPropertyValue(parentObject, parentProperty, parentPropertyCollection, EntityMode.POJO);
      
      // Commit the transaction
      tx.commit();
      // This is printed after the commit, so it appears only when the whole add succeeded.
      System.out.println("Adding to collection: Hibernate class is '" + hibernateClass.getName() + "'. Parent type '" + parentClassName + "', id '" + parentId + "' and property '" + parentProperty + "'.");

      } catch (ClassNotFoundException cnfe) {
          cnfe.printStackTrace();
          // tx can be null only if the exception came from the first Class.forName, before
          // beginTransaction.
          if (tx != null) tx.rollback();
          errors.add(ActionErrors.GLOBAL_MESSAGE,
                     new ActionMessage("error.class_not_found", cnfe.getMessage()));
      } catch (HibernateException he) {
          he.printStackTrace();
          if (tx != null) tx.rollback();
          errors.add(ActionErrors.GLOBAL_MESSAGE,
                     new ActionMessage("error.hibernate", he));
      } catch (Exception e) {
	      e.printStackTrace();
	      if (tx != null) {
	          tx.rollback();
	      }
	      // Returning here skips redirectToViewPage, so errors collected before the exception are
	      // dropped.
	      return (mapping.findForward("error"));
      }

      if (!messages.isEmpty()) {
          saveMessages(request, messages);
      }
      // Forward control to the specified success URI 
      return (redirectToViewPage(mapping, request, errors, addToCollectionForm.getViewPage(), "addtocollection"));

    }
}
