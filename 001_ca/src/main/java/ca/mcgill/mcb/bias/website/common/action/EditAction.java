package ca.mcgill.mcb.bias.website.common.action;

import ca.mcgill.mcb.bias.website.common.form.EditForm;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.hibernate.HibernateException;
import org.hibernate.JDBCException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.metadata.ClassMetadata;

/**
 * This class handles the edition of a Hibernate object.
 */
public class EditAction extends BaseAction {

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

    Session session = null;
    SessionFactory sessionFactory = null;
    EditForm editForm = (EditForm) form;
    Class entityClass = null;
    ActionMessages errors = new ActionMessages();
    ActionMessages messages = new ActionMessages();
    Object object = null;
    Transaction tx = null;
    
    Map<String, Map<String, ?>> objectData;

    try {
      
      // We find the Hibernate class
      entityClass = Class.forName("ca.mcgill.mcb.bias.hibernate." + editForm.getType());
      request.setAttribute("type", editForm.getType());
      request.setAttribute("pathlength", "ca.mcgill.mcb.bias.hibernate.".length());

      session = getHibernateSession(request);
      if (session == null) {
        errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.notlogged"));
        saveErrors(request, errors);
        return mapping.findForward("logon");
      }
      tx = session.beginTransaction();
      sessionFactory = session.getSessionFactory();

      // We get the Hibernate metadata for this object
      ClassMetadata classMetadata = sessionFactory.getClassMetadata(entityClass);
      request.setAttribute("classMetadata", classMetadata);
      
      // We find the object in the database
      Integer id = editForm.getId();
      object = getObjectByIdentifier(id, entityClass, session, errors);
      
      if (!editForm.getConfirm()) {
        // We are asked to display the form so that the user can enter the information
        
        request.setAttribute("confirm", false);

        if (object != null) {
          request.setAttribute("object", object);
                  
          // Now we parse the Hibernate metadata
          Map<String, Map<String, ?>> currentObjectData = 
            parseHibernateObjectData(request, sessionFactory, object, entityClass);

          if (!currentObjectData.isEmpty()) {
            request.setAttribute("objectData", currentObjectData);
          }
          setSelectedEntitiesToRequest(request, editForm);
        }
       
      } else {
        // We're asked to persist the object
        
        request.setAttribute("confirm", true);
        
        // We parse the Hibernate metadata
        Map<String, Map<String, ?>> currentObjectData = 
          parseHibernateObjectData(request, sessionFactory, object, entityClass);

        // We transfer the data from the HTML form to the Hibernate object
        saveFormValuesToHibernateObject(currentObjectData, classMetadata,
            session, errors, editForm, object);
        
        if (!errors.isEmpty()) {
          // We found errors with the form parameters, so we cannot save this object in the database
          saveErrors(request, errors);
          session.refresh(object);
          tx.rollback();
          
          // Now we parse the Hibernate metadata
          currentObjectData = 
              parseHibernateObjectData(request, sessionFactory, object, entityClass);
    
          // We fill the request with this data so that it can be reused
          request.setAttribute("objectData", currentObjectData);
          request.setAttribute("confirm", false);
          
          return redirectToViewPage(mapping, request, errors,
              editForm.getViewPage(), "edit");

        } else {
          // Everything seems fine with this form, so we save the object in the database
          session.save(object);
          session.flush();
          session.refresh(object);
          session.connection().commit();
          
          request.setAttribute("object", object);

          // Now we parse the Hibernate metadata
          currentObjectData = 
              parseHibernateObjectData(request, sessionFactory, object, entityClass);

          // We fill the request with this data so that it can be reused
          request.setAttribute("objectData", currentObjectData);
                    
          messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("edit.confirmed", id));
        }
      }

      tx.commit();
      
    } catch (ClassNotFoundException cnfe) {
      // The type provided as a parameter is incorrect
      cnfe.printStackTrace();

      if (tx != null) {
        tx.rollback();
      }

      errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
          "error.class_not_found", "ca.mcgill.mcb.bias.hibernate."
              + editForm.getType()));
      
    } catch (JDBCException jdbce) {
      // A JDBC exception has been thrown
      jdbce.printStackTrace();
      
      if (tx != null) {
        tx.rollback();
      }

      session.refresh(object);
      request.setAttribute("object", object);

      // Now we parse the Hibernate metadata
      objectData = 
          parseHibernateObjectData(request, sessionFactory, object, entityClass);
      
      if (!objectData.isEmpty()) {
        request.setAttribute("objectData", objectData);
      }
      request.setAttribute("confirm", false);

      // We have to show Hibernate errors to the user
      errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
          "error.hibernate", jdbce.getSQLException().getMessage()));
    
    } catch (HibernateException he) {
      // A Hibernate exception has been thrown
      he.printStackTrace();

      if (tx != null) {
        tx.rollback();
      }

      session.refresh(object);
      request.setAttribute("object", object);

      // Now we parse the Hibernate metadata
      objectData = 
          parseHibernateObjectData(request, sessionFactory, object, entityClass);
      
      if (!objectData.isEmpty()) {
        request.setAttribute("objectData", objectData);
      }
      request.setAttribute("confirm", false);

      // We have to show Hibernate errors to the user
      errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
          "error.hibernate", he));

    } catch (Exception e) {
      e.printStackTrace();

      if (tx != null) {
        tx.rollback();
      }

      // Anything else is unexpected and should be dealt with the generic error page
      return mapping.findForward("error");
    }

    if (editForm.getConfirm() && entityClass != null) {
      System.out.println("Editing: Hibernate class is '" + entityClass.getName() + "'.");
    }

    if (!messages.isEmpty()) {
      saveMessages(request, messages);
    }

    return redirectToViewPage(mapping, request, errors, editForm.getViewPage(), "edit");
  }
}
