/*
 * Shows an entity of a requested type by id and, when the form is confirmed, deletes it; either
 * way the request is filled with the entity and its parsed metadata for the view page. The short
 * type name is resolved against the entity package and the object is loaded through
 * getObjectByIdentifier. One Hibernate transaction spans the load, the optional delete and the
 * metadata parsing. A bad type becomes a page error; any other exception rolls back and forwards
 * to the generic error page.
 */
package ca.mcgill.mcb.bias.website.common.action;

import ca.mcgill.mcb.bias.website.common.form.DeleteForm;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.metadata.ClassMetadata;

/**
 * This class handles the deletion of a Hibernate object.
 */
public class DeleteAction extends BaseAction {

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) {

    Session session = null;
    SessionFactory sessionFactory = null;
    DeleteForm deleteForm = (DeleteForm) form;
    Class entityClass = null;
    ActionMessages errors = new ActionMessages();
    ActionMessages messages = new ActionMessages();
    Integer id = null;
    Object object = null;
    Transaction tx = null;

    try {

      // This runs before the transaction begins, which is why the ClassNotFoundException handler
      // has nothing to roll back.
      entityClass = Class.forName("ca.mcgill.mcb.bias.hibernate." + deleteForm.getType());
      request.setAttribute("type", deleteForm.getType());
      request.setAttribute("pathlength", "ca.mcgill.mcb.bias.hibernate.".length());

      session = getHibernateSession(request);
      if (session == null) {
        errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
            "error.notlogged"));
        saveErrors(request, errors);
        // No transaction exists yet, so the early return leaves nothing open.
        return mapping.findForward("logon");
      }
      tx = session.beginTransaction();

      // We find this object in the database
      id = deleteForm.getId();
      // The result may be null; the parsing further down is skipped in that case.
      object = getObjectByIdentifier(id, entityClass, session, errors);
      request.setAttribute("object", object);

      // Unconfirmed requests only load and show the object; confirmed ones flush the delete and
      // commit the JDBC connection right away, before the rest of the request is built.
      if (deleteForm.getConfirm()) {
        // The user has confirmed the deletion
        session.delete(object);
        session.flush();
        session.connection().commit();

        messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("delete.confirmed", id));
      }

      // Metadata is read after the delete, so a confirmed request still parses the removed
      // instance held in memory and the page can show what was deleted.
      sessionFactory = session.getSessionFactory();

      // We get the Hibernate metadata for this object
      ClassMetadata classMetadata = sessionFactory.getClassMetadata(entityClass);
      request.setAttribute("classMetadata", classMetadata);
      
      if (object != null) {
        Map<String, Map<String, ?>> objectData = 
          parseHibernateObjectData(request, sessionFactory, object, entityClass);
      
        // An empty result leaves objectData unset rather than storing an empty map.
        if (!objectData.isEmpty()) {
          request.setAttribute("objectData", objectData);
        }
      }

      tx.commit();
      
    } catch (ClassNotFoundException cnfe) {
      // The type provided as a parameter is incorrect
      cnfe.printStackTrace();

      errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
          "error.class_not_found", "ca.mcgill.mcb.bias.hibernate."
              + deleteForm.getType()));

      saveErrors(request, errors);
      
    } catch (Exception e) {
      e.printStackTrace();

      // tx is null when the failure occurs before beginTransaction, for example inside
      // getHibernateSession.
      if (tx != null) {
        tx.rollback();
      }

      // Anything else is unexpected and should be dealt with the generic error page
      return mapping.findForward("error");
    }

    // The log line is written only for confirmed requests.
    if (deleteForm.getConfirm()) {
      System.out.println("Deleting: Hibernate class is '" + entityClass.getName() + "' and id is set to '"
          + id + "'.");
    }

    if (!messages.isEmpty()) {
      saveMessages(request, messages);
    }

    return redirectToViewPage(mapping, request, errors, deleteForm.getViewPage(), "delete");
  }
}
